/*
 * Shows one category's posts in a paged list and handles taps on each post. onCreate builds a
 * BeanList over circleItems with a CircleListAdapter and loads the first page through
 * CircleApi.getCircleList. Pull-to-refresh reloads page 1 and replaces the items, and load-more
 * appends the page picked by pageCount. circleItems is the one list the adapter reads, so every
 * loader changes it in place and then calls notifyDataSetChanged. The category comes from the
 * "tztype" intent extra through getTztype, and itemClickListener routes share, like, comment,
 * detail and picture taps by view id.
 */
package com.lanratix.weitac.dyna.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanBirdEye;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.presenter.CircleListAdapter;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.comm.view.ActivityComm;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.view.ActivityPublish;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ListActivity;
import com.lanratix.weitac.weitac.bean.BeanList;

import java.util.ArrayList;
import java.util.List;

import com.brinetec.share.ShareHelper;

public class ActivityDyna extends ListActivity {

    /**
     * Screen description for ListActivity: title, divider, adapter and touch handler are all set
     * on it in onCreate before it is passed to setBean.
     */
    BeanList list = new BeanList(); // 话题列表
    /**
     * The adapter is built over this same list object, so loaders clear and fill it in place and
     * then notify the adapter instead of assigning a new list.
     */
    List<WarpCircleList> circleItems = new ArrayList<>(); // 话题列表
    CircleApi circleModel = new CircleApi();


    /**
     * The title becomes the list title, and tztype is the category id, which must parse as an int
     * because getTztype's result always goes through Integer.parseInt.
     */
    public static void start(Context context, String title, String tztype) {
        Intent intent = new Intent(context, ActivityDyna.class);
        intent.putExtra("title", title);
        intent.putExtra("tztype", tztype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list.setTitle(getIntent().getStringExtra("title"));
        // A 10dp divider between posts, coloured from the theme attribute cl_list_divi.
        list.setDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(10.0F))
                .color(getAttrColor(R.attr.cl_list_divi))
                .build());
        list.setAdapter(new CircleListAdapter(getContext(), circleItems));

        // Refresh and load-more receive the SuperList that fired so they can stop its spinner; a
        // tap on view_back closes the screen.
        list.setFingerEvent(new ItemClickListener() {
            @Override
            public void onRefresh(SuperList v, int p) {
                super.onRefresh(v, p);
                refresh(v);
            }

            @Override
            public void onLoadMore(SuperList v, int p) {
                super.onLoadMore(v, p);
                loadMore(v);
            }

            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (v.getId() == R.id.view_back)
                    finish();
            }
        });
        ((CircleListAdapter) list.getAdapter()).setClickHandler(itemClickListener);
        setBean(list);

        // First load: circleItems is still empty here, so pageCount() gives 1 and page 1 is
        // appended; no SuperList is involved, so there is no spinner to stop.
        circleModel.getCircleList(Integer.parseInt(getTztype()), pageCount(), new RequestCallback() {
            @Override
            public void suc(Object data) {
                // The callback is raw, so the payload arrives as Object and is cast to the post
                // list.
                onCirclesLoaded((List<WarpCircleList>) data);
            }

            public void onCirclesLoaded(List<WarpCircleList> circleList) {
                circleItems.addAll(circleList);
                list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fai(int code, String message) {
                // On failure, the message from the request is shown as a toast and the list stays
                // as it was.
                toast(message);
            }
        });

    }

    /**
     * Adds nothing to the navigation frame on this screen.
     */
    @Override
    public void setupNavi(FrameLayout navi) {

    }

    @Override
    public void setupBody(FrameLayout frameLayout) {
        // The base body is set up first, then item_dyna_body is inflated and attached to the same
        // frame, so the publish button is found inside frameLayout.
        super.setupBody(frameLayout);
        LayoutInflater.from(getContext()).inflate(R.layout.item_dyna_body, frameLayout, true);
        frameLayout.findViewById(R.id.view_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the user was sent to log in, so publishing is not opened.
                if (CommonUtils.redirectToLoginIfNeeded(getContext())) return;
                // The new post is published into the same category as the list, using the numeric
                // tztype.
                ActivityPublish.start(getContext(), Integer.parseInt(getTztype()));
            }
        });


    }

    /**
     * 刷新数据
     */
    private void refresh(final SuperList list) {

        // Always asks for page 1, and on success clears circleItems before adding, so a refresh
        // replaces the rows instead of extending them.
        circleModel.getCircleList(Integer.parseInt(getTztype()), 1, new RequestCallback() {

            @Override
            public void suc(Object data) {
                onCirclesLoaded((List<WarpCircleList>) data);
            }

            public void onCirclesLoaded(List<WarpCircleList> circlessList) {
                circleItems.clear();
                circleItems.addAll(circlessList);
                // The parameter named list (the SuperList) shadows the BeanList field, so the
                // adapter is reached through ActivityDyna.this.list.
                ActivityDyna.this.list.getAdapter().notifyDataSetChanged();
                list.stopRefresh();
            }

            @Override
            public void fai(int code, String message) {
                toast(message);
                // The spinner is stopped on failure too, so a failed refresh does not leave it
                // running.
                list.stopRefresh();
            }
        });
    }

    /**
     * 载入数据
     */
    private void loadMore(final SuperList list) {
        // The page comes from pageCount: with 40 items the remainder is 0, giving 40/20+1 = 3;
        // with 45 items the remainder is 5, giving 45/20+2 = 4.
        circleModel.getCircleList(Integer.parseInt(getTztype()), pageCount(), new RequestCallback() {
            @Override
            public void suc(Object data) {
                onCirclesLoaded((List<WarpCircleList>) data);
            }

            public void onCirclesLoaded(List<WarpCircleList> circlesList) {
                // Appends without clearing, so earlier pages stay above the new one.
                circleItems.addAll(circlesList);
                ActivityDyna.this.list.getAdapter().notifyDataSetChanged();
                list.stopRefresh();
            }

            @Override
            public void fai(int code, String message) {
                toast(message);
                list.stopRefresh();
            }
        });
    }

    /**
     * Assumes 20 posts per page. lastPage first flags whether the size is an exact multiple of 20,
     * then is overwritten with the page number: 0 items give 1, 20 give 2, 45 give 4.
     */
    public int pageCount() {
        int lastPage = circleItems.size() % 20 == 0 ? 1 : 0;
        lastPage = lastPage == 0 ? circleItems.size() / 20 + 2 : circleItems.size() / 20 + 1;
        return lastPage;
    }

    public String getTztype() {
        String tztype = getIntent().getStringExtra("tztype");
        // An absent or empty extra falls back to "0", so parseInt in the loaders gets "0" instead
        // of null.
        return TextUtils.isEmpty(tztype) ? "0" : tztype;
    }

    /**
     * One listener shared by all rows through setClickHandler; the tapped view's id picks the
     * action, and the model argument is the adapter position used to index circleItems.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        // item_circle's row, like, comment and share report through onClick(v, position), its
        // pictures through onItemClick.
        @Override
        public void onClick(View v, Object m) {
            onItemClick(v, m);
        }

        @Override
        public void onItemClick(final View v, Object m) {
            // The position is unboxed from the Integer the adapter passes and indexes the current
            // contents of circleItems.
            final int position = (Integer) m;
            final WarpCircleList item = circleItems.get(position);
            switch (v.getId()) {
                case R.id.btn_share: // 分享话题
                    if (CommonUtils.redirectToLoginIfNeeded(v.getContext())) return;
                    Log.d("flag--", "ActivityDyna.java(itemClick:330)-->>share");
                    // type 0 marks a big post (BeanBirdEye); any other value makes title,
                    // thumbnails and id come from the small post (BeanDyna).
                    final boolean isBig = item.type == 0 ? true : false;
                    final List<BeanImg> images = isBig ? item.big.getThumb() : item.small.getThumb();
                    String title = isBig ? item.big.getContent() : item.small.getContent();
                    String summary = "";
                    // The first thumbnail is the share picture; a null or empty thumbnail list
                    // gives an empty string, and the summary is always empty.
                    String pic = (images == null || images.isEmpty()) ? "" : images.get(0).getUrl();
                    // The share link carries the big post's tid or the small post's id, plus the
                    // current user id from App.getUid().
                    String url = UrlConfig.lexiangDetailUrl + "?tid=" + (isBig ? item.big.getTid() : item.small.getId()) + "&userid=" + App.getUid();
                    // Once the user picks a platform, its name is sent with postShareLog.
                    ShareHelper.share(v.getContext(), title, summary, pic, url, null, new ShareHelper.PlatformCallback() {
                        @Override
                        public void onPlatformSelected(String platformName) {
                            InteractionUtils.postShareLog("2", "" + item.small.getTid(), "2", platformName);
                        }
                    });
                    break;
                // Tapping the row opens the post detail, the same as the bird-eye area below.
                case R.id.item_circle: // 进入话题详情
                    openDetail(item);
                    break;
                case R.id.item_bird_eye: // 进入话题详情
                    openDetail(item);
                    break;
                case R.id.good: // 点赞
                    if (CommonUtils.redirectToLoginIfNeeded(v.getContext())) return;
                    // The like view is disabled until the request answers, so repeated taps cannot
                    // send overlapping like or cancel calls; every suc and fai path enables it
                    // again.
                    v.setEnabled(false);
                    final boolean islike = item.type == 0 ? true : false;
                    // The current like state is read from the big or small post according to type,
                    // and decides between cancelling and liking.
                    boolean iszan = item.type == 0 ? item.big.iszan() == true : item.small.iszan() == true;
                    if (iszan) {
                        circleModel.cancelLike(String.valueOf(islike ? item.big.getTid() : item.small.getId()), new RequestCallback() {
                            @Override
                            public void suc(Object data) {
                                onCancelLikeSuccess((String) data);
                            }

                            public void onCancelLikeSuccess(String data) {
                                Toast.makeText(ActivityDyna.this, "取消点赞", Toast.LENGTH_SHORT).show();
                                if (islike) {
                                    // The row is read again by position when the answer arrives
                                    // and is changed in place: a count of "5" is parsed,
                                    // decremented and stored back as "4", with firstNonEmpty given
                                    // "0" as its second argument.
                                    BeanBirdEye bigDto = circleItems.get(position).big;
                                    bigDto.setIszan(false);
                                    int z = Integer.parseInt(LoadResultUtils.firstNonEmpty(bigDto.getZan_num(), "0"));
                                    bigDto.setZan_num(String.valueOf(--z));
                                } else {
                                    BeanDyna smallDto = circleItems.get(position).small;
                                    smallDto.setIszan(false);
                                    int z2 = Integer.parseInt(LoadResultUtils.firstNonEmpty(smallDto.getZan_number(), "0"));
                                    smallDto.setZan_number(String.valueOf(--z2));
                                }
                                // Redraws the rows so the cleared like state and the lower count
                                // show.
                                list.getAdapter().notifyDataSetChanged();
                                v.setEnabled(true);
                            }

                            @Override
                            public void fai(int code, String message) {
                                Log.e("取消点赞", "go:" + message);
                                v.setEnabled(true);
                            }
                        });
                    } else {
                        // Not yet liked: sends the post id chosen by type together with the small
                        // post's tid and uid.
                        circleModel.likeDynamic(String.valueOf(islike ? item.big.getTid() : item.small.getId()), item.small.getTid() + "", item.small.getUid() + "", "1", new RequestCallback() {

                            @Override
                            public void suc(Object data) {
                                onLikeSuccess((String) data);
                            }

                            public void onLikeSuccess(String data) {
                                Toast.makeText(ActivityDyna.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                if (islike) {
                                    BeanBirdEye bigDto = circleItems.get(position).big;
                                    bigDto.setIszan(true);
                                    // The same in-place update in the other direction: a count of
                                    // "5" becomes "6".
                                    int z = Integer.parseInt(LoadResultUtils.firstNonEmpty(bigDto.getZan_num(), "0"));
                                    bigDto.setZan_num(String.valueOf(++z));
                                } else {
                                    BeanDyna smallDto = circleItems.get(position).small;
                                    smallDto.setIszan(true);
                                    int z = Integer.parseInt(LoadResultUtils.firstNonEmpty(smallDto.getZan_number(), "0"));
                                    smallDto.setZan_number(String.valueOf(++z));
                                }
                                list.getAdapter().notifyDataSetChanged();
                                v.setEnabled(true);
                            }

                            @Override
                            public void fai(int code, String message) {
                                // A failed like shows no message; it only enables the view again.
                                v.setEnabled(true);
                            }
                        });
                    }
                    break;
                case R.id.comment:
                    // The big post passes its tid and the small post passes its id as text to the
                    // comment screen.
                    String tid = item.isBig() ? item.big.getTid() : "" + item.small.getId();
                    ActivityComm.start(v.getContext(), tid, 2);
                    break;

                // pic_0 to pic_8 map to picture indexes 0 to 8 of the small post's thumbnails; a
                // visible picture opens the viewer at that index (pic_3 opens index 3), while a
                // hidden one opens the post detail instead.
                case R.id.pic_0:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 0);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_1:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 1);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_2:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 2);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_3:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 3);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_4:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 4);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_5:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 5);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_6:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 6);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_7:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 7);
                    } else {
                        openDetail(item);
                    }
                    break;
                case R.id.pic_8:
                    if (v.getVisibility() == View.VISIBLE) {
                        PicDetailActivity.start(v.getContext(), item.small.getThumb(), 8);
                    } else {
                        openDetail(item);
                    }
                    break;
            }
        }
    };

    /**
     * Opens the detail screen with the small post's id, whatever the item's type.
     */
    private void openDetail(WarpCircleList item) {
        EnjoyDetActivity.start(getContext(), item.small.getId(), 1);
    }

}
