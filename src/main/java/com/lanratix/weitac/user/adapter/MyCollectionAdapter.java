/*
 * Lists collected items in a RecyclerView, picking one of several row layouts per item.
 * getItemViewType turns each item's numeric type, plus shipinlayout for types 2 and 4, into a view
 * type. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the
 * row to one bind method. That method fills text, images, label flag and divider, and attaches
 * tap, long-press and delete handlers. A tap opens a screen chosen by type. A delete tap posts a
 * request through deleteCollection and removes the row locally at once. Every row reads the shared
 * items list and the deleteMode flag when it is bound.
 */
package com.lanratix.weitac.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.server.view.NewServerDetailedActivity;
import com.lanratix.weitac.user.bean.BeanCollect;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseListAdapter2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 我的收藏的适配器
 */

public class MyCollectionAdapter extends BaseListAdapter2<BeanCollect.DataBean> {

    /**
     * Used for image loading and for most screen launches from click handlers; the success toast
     * in deleteCollection goes through getContext() instead.
     */
    private Context context;

    /**
     * Backing list for every position: the item count, the view type and each bind read from it.
     * It must only change through addItems, clearItems or removeItem, which also refresh the list
     * view.
     */
    private List<BeanCollect.DataBean> items;


    /**
     * Read when a row is bound, to show or hide its delete icon; changing it does not redraw rows
     * already on screen.
     */
    private boolean deleteMode;


    /**
     * Every row's long-press handler calls this with no null check, so it has to be set before the
     * user can long-press a row.
     */
    private ItemLongClickListener longClickListener;

    public void setOnItemLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;

    }

    /**
     * Stores the flag only. Visible rows keep their old delete-icon state until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    // 最近一次算出的 view type，未知类型时沿用
    public static int lastViewType = 0;

    /**
     * The list starts empty, so getItemCount reports 0 until addItems is called.
     */
    public MyCollectionAdapter(Context context) {
        super(context);
        this.context = context;
        items = new ArrayList<>();

    }

    /**
     * Inflates one layout per view type, as produced by getItemViewType. View types 1 and 2 share
     * one layout but use different holder classes; only the simple holder also finds rev_simple,
     * so it can hide the picture block. Any view type not listed leaves viewHolder null and
     * returns it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View newView = getInflater().inflate(R.layout.activity_my_colle_txt_pic, parent, false);
                viewHolder = new SimplePicViewHolder(newView);
                break;

            case 2:
                View txtPic = getInflater().inflate(R.layout.activity_my_colle_txt_pic, parent, false);
                viewHolder = new TxtPicViewHolder(txtPic);

                break;
            // 98 only comes from getItemViewType, for item types 2 or 4 whose shipinlayout is "1".
            case 98:
                View txtBig = getInflater().inflate(R.layout.activity_my_colle_big_pic, parent, false);
                viewHolder = new MyBigViewHolder(txtBig);

                break;
            // The notice and loop holders keep no view references and their bind methods do
            // nothing, so these rows show the layout as inflated.
            case 3:
                View txtNoice = getInflater().inflate(R.layout.item_notice_for_list, parent, false);
                viewHolder = new NoticeViewHolder(txtNoice);

                break;
            case 4:
                View txtTopic = getInflater().inflate(R.layout.item_home_news_topic, parent, false);
                viewHolder = new MyFourViewHolder(txtTopic);

                break;
            case 5:
                View txtLoop = getInflater().inflate(R.layout.item_home_loop, parent, false);
                viewHolder = new LoopViewHolder(txtLoop);

                break;
            case 6:
                View txtArray = getInflater().inflate(R.layout.item_home_colle_array_img, parent, false);
                viewHolder = new MySixViewHolder(txtArray);

                break;
            default:
                break;

        }

        return viewHolder;
    }

    /**
     * Binds view type 1, reached by item types 1 and 99. Text, picture and label are set from the
     * item at position. The tap, long-press and delete handlers capture newsId, type, modelType
     * and content_id at bind time, but a tap re-reads items at the same position when it opens a
     * screen.
     */
    private void bindNews(RecyclerView.ViewHolder viewHolder, final int position, TimeFormatUtils timeUtils) {
        final SimplePicViewHolder simplePicRC = (SimplePicViewHolder) viewHolder;
        simplePicRC.title.setText(items.get(position).getTitle());
        // A time that is empty or "0" leaves the date text as it was; any other value is formatted
        // with the month-day pattern. Each bind method that sets a date uses this same check.
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            if (!items.get(position).getTime().equals("0")) {
                simplePicRC.date.setText(timeUtils.formatTimestamp(items.get(position).getTime(), TimeFormatUtils.monDayFormat));
            }

        }


        simplePicRC.from.setText(items.get(position).getSource());
        String url = items.get(position).getThumb();
        Log.d("thumb", "MyCollectionAdapter bindNews: " + url);
        // An empty thumb hides the whole rev_simple block instead of loading an image. A non-empty
        // one loads the image and shows the block again, which matters when the holder last showed
        // a row without a picture.
        if (!url.isEmpty()) {
            ImageLoader2.getInstance().loadImage(context, url, simplePicRC.simplePic, ImageOptions.defaultOptions());
            simplePicRC.simpleLayout.setVisibility(View.VISIBLE);

        } else {
            simplePicRC.simpleLayout.setVisibility(View.GONE);
        }

        // This layout is shared with the view type 2 row, which shows a video flag, so the flag is
        // hidden explicitly here.
        simplePicRC.videoFlag.setVisibility(View.GONE);
        final String url1 = items.get(position).getUrl();
        setLabelFlag(items.get(position), simplePicRC.tagIcon);

        // Only the last row hides its divider, and INVISIBLE keeps the divider's space. With 5
        // items only position 4 loses it. The else branch restores the divider on recycled
        // holders.
        if (position == items.size() - 1) {
            simplePicRC.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            simplePicRC.viewDivider.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the news id into a String for the detail screen, the long-press
        // callback and the delete request.
        final String newsId = items.get(position).getNews_id() + "";
        final int type = items.get(position).getType();
        final int modelType = items.get(position).getModel_type();
        final String content_id = items.get(position).getContent_id();
        // A row without a url gets no tap handler. The else branch clears any listener left over
        // from the row this holder showed before.
        if (url1 != null) {
            simplePicRC.convertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that DeviceUtils2.isFastDoubleClick reports are ignored, so a quick double
                    // tap does not open the screen twice.
                    if (DeviceUtils2.isFastDoubleClick()) {
                        return;
                    }
                    // Item type 1 with modelType 3 opens NewServerDetailedActivity by news id.
                    // Type 1 with any other modelType is converted by toHomeNew and opened in
                    // TvImgActivity. Other types fall through to the type 99 check.
                    if (type == 1) {
                        if (modelType == 3) {
                            NewServerDetailedActivity.start(getContext(), newsId);
                        } else {
                            BeanHomeNew homeNew = toHomeNew(items.get(position));
                            TvImgActivity.start(context, homeNew);
                        }

                    }

                    if (type == 99) {
                        // Type 99 opens the web screen on the stored url, with the user id from
                        // App.getUid() and fixed token and share parameters appended. It passes
                        // the description, the thumb, the value 99 and the news id as a string.
                        WebActivity.startNewsWeb(context, url1 + "?&userid=" + App.getUid() + "&token=applinzi&share=0", items.get(position).getDescrip(), items.get(position).getThumb(), 99, "" + items.get(position).getNews_id());

                    }
                }
            });
        } else {
            simplePicRC.convertLayout.setOnClickListener(null);
        }

        if (deleteMode) {
            simplePicRC.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            simplePicRC.deleteIcon.setVisibility(View.GONE);
        }
        // Returning true consumes the long press, so no tap is delivered after it. This row passes
        // its real modelType; every other row kind passes -1, and every row passes 1 as
        // content_type.
        simplePicRC.convertLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(simplePicRC.convertLayout, position, newsId, type, 1, content_id, modelType);
                return true;
            }
        });
        // The delete request type is derived from the item: type 1 with modelType 3 sends 3, type
        // 1 with any other modelType sends 1, and type 99 sends 3. For example, an item of type 1
        // and modelType 3 calls deleteCollection(newsId, 3, content_id).
        simplePicRC.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                if (type == 1) {
                    if (modelType == 3) {
                        deleteCollection(newsId, 3, content_id);
                    } else {
                        deleteCollection(newsId, 1, content_id);
                    }

                }
                if (type == 99) {
                    deleteCollection(newsId, 3, content_id);
                }
                // The row is removed locally right away, whatever the type and without waiting for
                // the server reply; a failed request is only logged by deleteCollection.
                removeItem(position);


            }
        });
    }

    /**
     * Builds the bean for TvImgActivity. Only item type 1 copies fields, and it appends to the url
     * the same userid, token and share query that the web screen gets; any other type returns an
     * empty bean. Its only caller is the type 1 tap branch.
     */
    private BeanHomeNew toHomeNew(BeanCollect.DataBean bean) {
        int type = bean.getType();
        BeanHomeNew beanHomeNew = new BeanHomeNew();
        if (type == 1) {
            beanHomeNew.setUrl(bean.getUrl() + "?&userid=" + App.getUid() + "&token=applinzi&share=0");
            beanHomeNew.setDescrip(bean.getDescrip());
            beanHomeNew.setThumb(bean.getThumb());
            beanHomeNew.setNews_id(bean.getNews_id());
            beanHomeNew.setTitle(bean.getTitle());
            beanHomeNew.setContent_id(bean.getContent_id());
            beanHomeNew.setContent_type(bean.getContent_type());
        }
        return beanHomeNew;

    }

    /**
     * Binds view type 2, reached by item types 2 and 4 whose shipinlayout is empty or not "1". It
     * always loads the thumb and sets the video flag image. A tap copies the item into a
     * BeanHomeNew for LsActivity.
     */
    private void bindTxtPic(RecyclerView.ViewHolder viewHolder, final int position, TimeFormatUtils timeUtils) {
        final TxtPicViewHolder txtPicRC = (TxtPicViewHolder) viewHolder;
        txtPicRC.title.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            if (!items.get(position).getTime().equals("0")) {
                txtPicRC.date.setText(timeUtils.formatTimestamp(items.get(position).getTime(), TimeFormatUtils.monDayFormat));
            }
        }

        txtPicRC.from.setText(items.get(position).getSource());

        ImageLoader2.getInstance().loadImage(context, items.get(position).getThumb(), txtPicRC.simplePic, ImageOptions.defaultOptions());
        txtPicRC.videoFlag.setImageResource(R.mipmap.ic_video_flag);
        final String url = items.get(position).getUrl();
        setLabelFlag(items.get(position), txtPicRC.tagIcon);

        if (position == items.size() - 1) {
            txtPicRC.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            txtPicRC.viewDivider.setVisibility(View.VISIBLE);
        }
        final String newsId = items.get(position).getNews_id() + "";
        final int type = items.get(position).getType();
        final String user_id = App.getUserInfo().getUid();

        final String content_id = items.get(position).getContent_id();
        if (url != null) {
            txtPicRC.convertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils2.isFastDoubleClick()) {
                        return;
                    }
                    // Only item types 2 and 4 open LsActivity. The bean copies the title, thumb,
                    // time, description, type, urls, source, label, duration and content ids.
                    if (type == 2 || type == 4) {
                        BeanHomeNew homeNew = new BeanHomeNew();

                        homeNew.setNews_id(items.get(position).getNews_id());
                        homeNew.setTitle(items.get(position).getTitle());
                        homeNew.setThumb(items.get(position).getThumb());
                        // An empty time becomes 0. Any other value goes through Long.parseLong,
                        // which throws NumberFormatException for a non-numeric string such as
                        // "abc". The big-picture and picture-set taps use the same conversion.
                        if (!TextUtils.isEmpty(items.get(position).getTime())) {
                            homeNew.setTime(Long.parseLong(items.get(position).getTime()));
                        } else {
                            homeNew.setTime(0);

                        }
                        homeNew.setDescrip(items.get(position).getDescrip());
                        homeNew.setType(items.get(position).getType() + "");
                        homeNew.setGourl(items.get(position).getGourl());
                        homeNew.setUrl(items.get(position).getUrl());
                        homeNew.setSource(items.get(position).getSource());
                        homeNew.setLabel(items.get(position).getLabel());
                        homeNew.setDuration(items.get(position).getDuration());
                        homeNew.setContent_id(items.get(position).getContent_id());
                        homeNew.setContent_type(items.get(position).getContent_type());
                        LsActivity.start(getContext(), homeNew);
                    }
                }
            });
        }

        if (deleteMode) {
            txtPicRC.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            txtPicRC.deleteIcon.setVisibility(View.GONE);
        }


        txtPicRC.convertLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press passes -1 in place of a modelType for this row kind.
                longClickListener.onItemLongClick(txtPicRC.convertLayout, position, newsId, type, 1, content_id, -1);
                return true;
            }
        });
        txtPicRC.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                // A server delete with type 1 is sent only for item types 2 and 4; the local
                // removal below happens either way.
                if (type == 2 || type == 4) {
                    deleteCollection(newsId, 1, content_id);
                }
                removeItem(position);

            }
        });

    }

    /**
     * Binds view type 98, the big-picture variant of item types 2 and 4. It mirrors bindTxtPic,
     * except that item_big_video receives the tap and long press, icdelete is the delete icon, and
     * there is no video flag view.
     */
    private void bindBigPic(RecyclerView.ViewHolder viewHolder, final int position, TimeFormatUtils timeUtils) {
        final MyBigViewHolder bigRC = (MyBigViewHolder) viewHolder;
        bigRC.big_title.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            if (!items.get(position).getTime().equals("0")) {
                bigRC.big_date.setText(timeUtils.formatTimestamp(items.get(position).getTime(), TimeFormatUtils.monDayFormat));
            }
        }

        bigRC.big_from.setText(items.get(position).getSource());

        ImageLoader2.getInstance().loadImage(context, items.get(position).getThumb(), bigRC.big_pic, ImageOptions.defaultOptions());
        final String url = items.get(position).getUrl();
        setLabelFlag(items.get(position), bigRC.big_flag);

        if (position == items.size() - 1) {
            bigRC.viewItem_big_div.setVisibility(View.INVISIBLE);
        } else {
            bigRC.viewItem_big_div.setVisibility(View.VISIBLE);
        }
        final String newsId = items.get(position).getNews_id() + "";
        final int type = items.get(position).getType();
        final String user_id = App.getUserInfo().getUid();

        final String content_id = items.get(position).getContent_id();
        if (url != null) {
            bigRC.item_big_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils2.isFastDoubleClick()) {
                        return;
                    }
                    if (type == 2 || type == 4) {
                        BeanHomeNew homeNew = new BeanHomeNew();

                        homeNew.setNews_id(items.get(position).getNews_id());
                        homeNew.setTitle(items.get(position).getTitle());
                        homeNew.setThumb(items.get(position).getThumb());
                        if (!TextUtils.isEmpty(items.get(position).getTime())) {
                            homeNew.setTime(Long.parseLong(items.get(position).getTime()));
                        } else {
                            homeNew.setTime(0);

                        }

                        homeNew.setDescrip(items.get(position).getDescrip());
                        homeNew.setType(items.get(position).getType() + "");
                        homeNew.setGourl(items.get(position).getGourl());
                        homeNew.setUrl(items.get(position).getUrl());
                        homeNew.setSource(items.get(position).getSource());
                        homeNew.setLabel(items.get(position).getLabel());
                        homeNew.setDuration(items.get(position).getDuration());
                        homeNew.setContent_id(items.get(position).getContent_id());
                        homeNew.setContent_type(items.get(position).getContent_type());
                        LsActivity.start(getContext(), homeNew);
                    }
                }
            });
        }

        if (deleteMode) {
            bigRC.icdelete.setVisibility(View.VISIBLE);
        } else {
            bigRC.icdelete.setVisibility(View.GONE);
        }

        bigRC.item_big_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(bigRC.item_big_video, position, newsId, type, 1, content_id, -1);
                return true;
            }
        });
        bigRC.icdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                if (type == 2 || type == 4) {
                    deleteCollection(newsId, 1, content_id);
                }
                removeItem(position);

            }
        });

    }

    /**
     * View type 3 rows have nothing to fill, since NoticeViewHolder holds no views.
     */
    private void bindNotice(RecyclerView.ViewHolder viewHolder, int position, TimeFormatUtils timeUtils) {
    }

    /**
     * Binds view type 4, reached by item type 5. The picture is loaded from getUrl rather than the
     * thumb. A tap opens the item's gourl through WebActivity.startWebUrlNoShare.
     */
    private void bindTopic(RecyclerView.ViewHolder viewHolder, final int position, TimeFormatUtils timeUtils) {
        final MyFourViewHolder topicRC = (MyFourViewHolder) viewHolder;
        topicRC.mTitle.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            if (!items.get(position).getTime().equals("0")) {
                topicRC.mDate.setText(timeUtils.formatTimestamp(items.get(position).getTime(), TimeFormatUtils.monDayFormat));
            }
        }

        topicRC.mFrom.setText(items.get(position).getSource());

        ImageLoader2.getInstance().loadImage(context, items.get(position).getUrl(), topicRC.mPic, ImageOptions.defaultOptions());
        topicRC.divider.setVisibility(View.VISIBLE);
        final String url = items.get(position).getUrl();
        setLabelFlag(items.get(position), topicRC.mFlag);

        if (position == items.size() - 1) {
            topicRC.divider.setVisibility(View.INVISIBLE);
        } else {
            topicRC.divider.setVisibility(View.VISIBLE);
        }
        final String newsId = items.get(position).getNews_id() + "";
        final int type = items.get(position).getType();
        final String content_id = items.get(position).getContent_id();

        final String user_id = App.getUserInfo().getUid();
        if (url != null) {
            topicRC.mItemTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils2.isFastDoubleClick()) {
                        return;
                    }
                    if (type == 5) {
                        /*专题相关*/

                        WebActivity.startWebUrlNoShare(context, items.get(position).getGourl());

                    }
                }
            });
        }

        if (deleteMode) {
            topicRC.icdelete.setVisibility(View.VISIBLE);
        } else {
            topicRC.icdelete.setVisibility(View.GONE);
        }
        topicRC.mItemTopic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(topicRC.mItemTopic, position, newsId, type, 1, content_id, -1);
                return true;
            }
        });
        topicRC.icdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                // Item type 5 is deleted on the server with request type 1.
                if (type == 5) {
                    deleteCollection(newsId, 1, content_id);
                }
                removeItem(position);
            }
        });
    }

    /**
     * View type 5 rows, from item type 6, are left as inflated.
     */
    private void bindLoop(RecyclerView.ViewHolder viewHolder, int position, TimeFormatUtils timeUtils) {
    }

    /**
     * Binds view type 6, reached by item type 7, showing up to three pictures from the image set.
     * getImage_set() must return a list, because its size is read unconditionally.
     */
    private void bindPicArray(RecyclerView.ViewHolder viewHolder, final int position, TimeFormatUtils timeUtils) {
        final MySixViewHolder arrayRC = (MySixViewHolder) viewHolder;
        arrayRC.mTitle.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            if (!items.get(position).getTime().equals("0")) {
                arrayRC.mDate.setText(timeUtils.formatTimestamp(items.get(position).getTime(), TimeFormatUtils.monDayFormat));
            }
        }

        // This row always hides home_del; deletion goes through mIconCollectionDelete below.
        arrayRC.home_del.setVisibility(View.GONE);

        arrayRC.mFrom.setText(items.get(position).getSource());
        final String url = items.get(position).getUrl();
        final int image_size = items.get(position).getImage_set().size();
        setLabelFlag(items.get(position), arrayRC.mFlag);

        // Visibility is reset before the branches because a recycled holder may still carry
        // INVISIBLE or GONE from a row with fewer pictures.
        arrayRC.mLinearPhotos.setVisibility(View.VISIBLE);
        arrayRC.mPic2.setVisibility(View.VISIBLE);
        arrayRC.mPic3.setVisibility(View.VISIBLE);
        // One picture fills mPic1, and two fill mPic1 and mPic2; the unused slots turn INVISIBLE
        // so the filled ones keep their place. Three or more pictures load only the first three.
        // An empty set hides the whole photo strip.
        if (image_size == 1) {
            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(0), arrayRC.mPic1, ImageOptions.defaultOptions());
            arrayRC.mPic2.setVisibility(View.INVISIBLE);
            arrayRC.mPic3.setVisibility(View.INVISIBLE);

        } else if (image_size == 2) {
            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(0), arrayRC.mPic1, ImageOptions.defaultOptions());

            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(1), arrayRC.mPic2, ImageOptions.defaultOptions());
            arrayRC.mPic3.setVisibility(View.INVISIBLE);
        } else if (image_size >= 3) {
            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(0), arrayRC.mPic1, ImageOptions.defaultOptions());

            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(1), arrayRC.mPic2, ImageOptions.defaultOptions());

            ImageLoader2.getInstance().loadImage(context, items.get(position).getImage_set().get(2), arrayRC.mPic3, ImageOptions.defaultOptions());

        } else {
            arrayRC.mLinearPhotos.setVisibility(View.GONE);
        }
        arrayRC.mviewDivider.setVisibility(View.VISIBLE);
        if (position == items.size() - 1) {
            arrayRC.mviewDivider.setVisibility(View.INVISIBLE);
        } else {
            arrayRC.mviewDivider.setVisibility(View.VISIBLE);
        }
        final String newsId = items.get(position).getNews_id() + "";
        final int type = items.get(position).getType();
        final String content_id = items.get(position).getContent_id();

        final String user_id = App.getUserInfo().getUid();
        if (url != null) {
            arrayRC.mItemArrayHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils2.isFastDoubleClick()) {
                        return;
                    }
                    // Only item type 7 opens GraphicActivity, with a bean copied field by field as
                    // in bindTxtPic.
                    if (type == 7) {
                        BeanHomeNew homeNew = new BeanHomeNew();

                        homeNew.setNews_id(items.get(position).getNews_id());
                        homeNew.setTitle(items.get(position).getTitle());
                        homeNew.setThumb(items.get(position).getThumb());
                        if (!TextUtils.isEmpty(items.get(position).getTime())) {
                            homeNew.setTime(Long.parseLong(items.get(position).getTime()));
                        } else {
                            homeNew.setTime(0);

                        }

                        homeNew.setDescrip(items.get(position).getDescrip());
                        homeNew.setType(items.get(position).getType() + "");
                        homeNew.setGourl(items.get(position).getGourl());
                        homeNew.setUrl(items.get(position).getUrl());
                        homeNew.setSource(items.get(position).getSource());
                        homeNew.setLabel(items.get(position).getLabel());
                        homeNew.setDuration(items.get(position).getDuration());
                        homeNew.setContent_id(items.get(position).getContent_id());
                        homeNew.setContent_type(items.get(position).getContent_type());
                        GraphicActivity.open(context, homeNew);
                    }
                }
            });
        }
        if (deleteMode) {
            arrayRC.mIconCollectionDelete.setVisibility(View.VISIBLE);

        } else {
            arrayRC.mIconCollectionDelete.setVisibility(View.GONE);

        }

        arrayRC.mItemArrayHolder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(arrayRC.mItemArrayHolder, position, newsId, type, 1, content_id, -1);
                return true;
            }
        });
        arrayRC.mIconCollectionDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                // Item type 7 is deleted on the server with request type 1 before the row is
                // removed locally.
                if (type == 7) {
                    deleteCollection(newsId, 1, content_id);
                }
                removeItem(position);

            }
        });
    }

    /**
     * Recomputes the view type for the position, which also updates lastViewType, then dispatches
     * to the matching bind method with a fresh TimeFormatUtils. View types 3 and 5 bind nothing,
     * and unknown view types are ignored.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        TimeFormatUtils timeUtils = new TimeFormatUtils();
        switch (viewType) {
            case 1:
                /*收藏- news列表模式*/
                bindNews(viewHolder, position, timeUtils);
                break;
            case 2:
                /*收藏- news图文*/
                bindTxtPic(viewHolder, position, timeUtils);
                break;
            case 98:
                /*收藏- news大图文*/
                bindBigPic(viewHolder, position, timeUtils);
                break;
            case 3:
                /*通告*/
                bindNotice(viewHolder, position, timeUtils);
                break;
            case 4:
                /*专题*/
                bindTopic(viewHolder, position, timeUtils);
                break;
            case 5:
                /*轮播*/
                bindLoop(viewHolder, position, timeUtils);

                break;
            case 6:
                /*图集*/
                bindPicArray(viewHolder, position, timeUtils);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a flag icon for five known label strings, each mapped to its own mipmap; an empty
     * label or any other text hides the flag. Visibility is set to VISIBLE before the switch, so
     * the default branch has to undo it.
     */
    private void setLabelFlag(BeanCollect.DataBean dataBean, ImageView mFlag) {
        if (TextUtils.isEmpty(dataBean.getLabel())) {
            mFlag.setVisibility(View.GONE);

        } else {
            mFlag.setVisibility(View.VISIBLE);
            String label = dataBean.getLabel();
            switch (label) {

                case "热门":
                    mFlag.setImageResource(R.mipmap.ic_flag_top);
                    break;
                case "视频":
                    mFlag.setImageResource(R.mipmap.ic_flag_video);

                    break;
                case "直播":
                    mFlag.setImageResource(R.mipmap.ic_flag_ls);

                    break;
                case "专题":
                    mFlag.setImageResource(R.mipmap.ic_news_type_topic);

                    break;
                case "广告":
                    mFlag.setImageResource(R.mipmap.ic_flag_ads);

                    break;
                default:
                    mFlag.setVisibility(View.GONE);
                    break;
            }

        }
    }

    // 取消收藏
    public void deleteCollection(String id, int type, String c_id) {
        // Posts the removal with the news id, the request type, a fixed c_type of "1" and system
        // data; a null or empty c_id is sent as an empty content_id. The call is asynchronous and
        // never touches items, so callers remove the row themselves. The reply counts as success
        // only when its data object has result 200, which shows a toast. A body that is not JSON
        // or lacks data throws JSONException, which is caught and printed. Transport errors are
        // only logged.
        String contentId = TextUtils.isEmpty(c_id) ? "" : c_id;
        OkHttpUtils
                .post()
                .url(UrlConfig.deleteCollectUrl)

                .addParams("id", id)
                .addParams("content_id", contentId)
                .addParams("type", String.valueOf(type))
                .addParams("c_type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()

                .execute(new StringCallback() {
                    @Override

                    public void onError(Call call, Exception e, int id) {

                        Log.e("xx", "onError: " + e.getMessage());
                    }

                    @Override

                    public void onResponse(String response, int id) {

                        Log.e("xx", "onError: " + response.toString().trim());

                        try {

                            org.json.JSONObject json = new org.json.JSONObject(response);

                            // optInt yields 0 when result is missing, so such a reply shows no
                            // toast.
                            int re = json.getJSONObject("data").optInt("result");

                            if (re == 200) {

                                // getContext() must be an Activity whenever it is non-null,
                                // because the toast helper receives it cast to Activity.
                                if (getContext() != null) {
                                    InteractionUtils.showToast("删除成功", ((Activity) getContext()));
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * A null items list would count as 0, though the constructor always creates one.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Maps the item's type through its decimal string: 1 or 99 give 1; 2 or 4 give 98 when
     * shipinlayout is "1" and 2 otherwise; 3 gives 3, 5 gives 4, 6 gives 5 and 7 gives 6. Any
     * other type keeps lastViewType from the previous call. That field is static, so the carried
     * value is shared by every adapter instance and is 0 before any match. Example: type 4 with
     * shipinlayout "0" yields 2 and is bound by bindTxtPic.
     */
    @Override
    public int getItemViewType(int position) {
        String type = String.valueOf(items.get(position).getType());

        if (String.valueOf(1).equals(type) || String.valueOf(99).equals(type)) {

            lastViewType = 1;

        } else if (String.valueOf(2).equals(type) || String.valueOf(4).equals(type)) {

            if (!TextUtils.isEmpty(items.get(position).getShipinlayout())) {
                if (items.get(position).getShipinlayout().equals("1")) {
                    lastViewType = 98;
                } else {
                    lastViewType = 2;
                }
            } else {
                lastViewType = 2;

            }
        } else if (String.valueOf(3).equals(type)) {

            lastViewType = 3;

        } else if (String.valueOf(5).equals(type)) {

            lastViewType = 4;

        } else if (String.valueOf(6).equals(type)) {
            lastViewType = 5;

        } else if (String.valueOf(7).equals(type)) {

            lastViewType = 6;

        }

        return lastViewType;
    }

    /**
     * Appends to the current list instead of replacing it, then redraws every row; a null list
     * makes ArrayList.addAll throw NullPointerException.
     */
    @Override
    public void addItems(List<BeanCollect.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at 0.
     */
    @Override
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside 0 to size-1 throws IndexOutOfBoundsException. The full
     * notifyDataSetChanged rebinds every row, which gives the remaining rows handlers with their
     * shifted positions. After removing position 2 of 5, the row that was at 3 is rebound as 2.
     */
    @Override
    public void removeItem(int positon) {
        this.items.remove(positon);
        notifyDataSetChanged();
    }

    /**
     * Placeholder holder for view type 5 rows; it looks up no views.
     */
    class LoopViewHolder extends RecyclerView.ViewHolder {

        public LoopViewHolder(View itemView) {
            super(itemView);

        }
    }

    class MySixViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_collection_delete)
        ImageView mIconCollectionDelete;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.pic1)
        ImageView mPic1;
        @BindView(R.id.pic2)
        ImageView mPic2;
        @BindView(R.id.pic3)
        ImageView mPic3;
        @BindView(R.id.linear_photos)
        LinearLayout mLinearPhotos;
        @BindView(R.id.flag)
        ImageView mFlag;
        @BindView(R.id.from)
        TextView mFrom;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.item_array_img)
        RelativeLayout mItemArrayImg;
        @BindView(R.id.view_divider)
        View mviewDivider;
        @BindView(R.id.item_array_holder)
        LinearLayout mItemArrayHolder;
        @BindView(R.id.home_del)
        ImageView home_del;

        public MySixViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for view type 3 rows; it keeps no views.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {

        public NoticeViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for view type 4 rows, filled by ButterKnife.bind. divider is a TextView here, and the
     * view at view_divider in the layout must match that.
     */
    class MyFourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_topic)
        LinearLayout mItemTopic;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.pic)
        ImageView mPic;
        @BindView(R.id.flag)
        ImageView mFlag;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.from)
        TextView mFrom;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.view_divider)
        TextView divider;
        @BindView(R.id.icon_collection_delete)
        ImageView icdelete;

        public MyFourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for view type 2, filled by plain findViewById casts. It shares its layout with
     * SimplePicViewHolder but does not look up rev_simple. A missing id leaves the field null
     * instead of failing here.
     */
    class TxtPicViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView from;
        private TextView date;
        private ImageView videoFlag;
        private ImageView simplePic;
        private TextView viewDivider;
        private RelativeLayout convertLayout;
        private ImageView deleteIcon;
        private ImageView tagIcon;

        public TxtPicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            from = (TextView) itemView.findViewById(R.id.from);
            date = (TextView) itemView.findViewById(R.id.date);
            videoFlag = (ImageView) itemView.findViewById(R.id.video_flag);
            simplePic = (ImageView) itemView.findViewById(R.id.simple_pic);
            viewDivider = (TextView) itemView.findViewById(R.id.view_divider);
            convertLayout = (RelativeLayout) itemView.findViewById(R.id.rev_convertView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.icon_collection_delete);
            tagIcon = (ImageView) itemView.findViewById(R.id.ic_tag);
        }
    }

    /**
     * Holder for view type 98 rows, filled by ButterKnife.bind from activity_my_colle_big_pic.
     */
    class MyBigViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.big_flag)
        ImageView big_flag;
        @BindView(R.id.big_title)
        TextView big_title;

        @BindView(R.id.big_from)
        TextView big_from;
        @BindView(R.id.big_date)
        TextView big_date;
        @BindView(R.id.viewItem_big_div)
        View viewItem_big_div;
        @BindView(R.id.icon_collection_delete)
        ImageView icdelete;
        @BindView(R.id.item_big_video)
        LinearLayout item_big_video;
        @BindView(R.id.big_pic)
        ImageView big_pic;

        public MyBigViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for view type 1 rows. It is like TxtPicViewHolder but also keeps rev_simple, so
     * bindNews can hide the picture block.
     */
    class SimplePicViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView from;
        private TextView date;
        private ImageView simplePic;
        private TextView viewDivider;
        private RelativeLayout convertLayout;
        private ImageView deleteIcon;
        private ImageView videoFlag;
        private ImageView tagIcon;
        private RelativeLayout simpleLayout;

        public SimplePicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            from = (TextView) itemView.findViewById(R.id.from);
            date = (TextView) itemView.findViewById(R.id.date);
            simplePic = (ImageView) itemView.findViewById(R.id.simple_pic);
            viewDivider = (TextView) itemView.findViewById(R.id.view_divider);
            convertLayout = (RelativeLayout) itemView.findViewById(R.id.rev_convertView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.icon_collection_delete);
            videoFlag = (ImageView) itemView.findViewById(R.id.video_flag);
            tagIcon = (ImageView) itemView.findViewById(R.id.ic_tag);
            simpleLayout = (RelativeLayout) itemView.findViewById(R.id.rev_simple);
        }
    }

    /**
     * Receives long presses on any bound row, with the pressed view, the position, and the item's
     * news id, type and content id as captured at bind time. content_type is always 1 from this
     * adapter. modelType is the item's real value only for view type 1 rows and -1 otherwise.
     */
    public interface ItemLongClickListener {
        void onItemLongClick(View v, int position, String newsId, int type, int content_type, String content_id, int modelType);
    }

}
