/*
 * Shows one picture-set item passed in as a serialized BeanHomeNew. onCreate logs the view and
 * builds a GraphicPresenter, which reports back through the IGraphicView methods viewSetData,
 * setnonExistent and setCommCallback. viewSetData stores the loaded ImgTvBean in the bean field,
 * fills in the author row and counters, then calls setRecommend. setRecommend fetches related
 * items and only then builds the GraphicAdapter for the pager; setLin then wires the captions.
 * onClick handles back, share, comment, collect, like and follow. Their network callbacks write
 * iscollect, iszan, zan and follow_status back into bean, so later taps act on the current state
 * rather than on what was first loaded.
 */
package com.lanratix.weitac.graphic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.comm.view.NewCommActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.graphic.bean.GraphicItemBean;
import com.lanratix.weitac.graphic.bean.ImgTvBean;
import com.lanratix.weitac.graphic.presenter.CustomScrollView;
import com.lanratix.weitac.graphic.presenter.GraphicAdapter;
import com.lanratix.weitac.graphic.presenter.GraphicPresenter;
import com.lanratix.weitac.graphic.presenter.IGraphicView;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Handles its own button taps in onClick and receives presenter results through IGraphicView.
 */
public class GraphicActivity extends BaseActivity implements View.OnClickListener, IGraphicView {

    @BindView(R.id.icon_login_back)
    ImageView icon_login_back;

    @BindView(R.id.btn_share)
    ImageView btn_share;

    @BindView(R.id.view_open_comm)
    TextView view_open_comm;

    @BindView(R.id.btn_comm)
    ImageView btn_comm;

    /**
     * The field name differs from the view id; the generated binding maps R.id.btn_coll onto
     * btnColl.
     */
    @BindView(R.id.btn_coll)
    ImageView btnColl;

    @BindView(R.id.btn_good)
    ImageView btn_good;

    @BindView(R.id.view_comm_count)
    TextView view_comm_count;

    @BindView(R.id.view_coll_count)
    TextView view_coll_count;

    @BindView(R.id.view_good_count)
    TextView view_good_count;

    @BindView(R.id.tv)
    TextView tv;

    /**
     * Pager over the item's images; its adapter is assigned only after the recommendation request
     * finishes.
     */
    @BindView(R.id.graphic_pager_img)
    ChildViewPager graphic_pager_img;

    /**
     * Scroll view that holds the caption; it is hidden on pages past the thumbnails and when the
     * adapter reports a hide tap.
     */
    @BindView(R.id.scrollView)
    CustomScrollView mScrollView;

    /**
     * Made visible by setnonExistent when the presenter reports no data.
     */
    @BindView(R.id.tv_non_existent)
    TextView tvNonExistent;

    @BindView(R.id.news_Focus)
    ImageView news_Focus;

    @BindView(R.id.graphic_icon)
    RoundedImageView graphic_icon;

    @BindView(R.id.graphic_name)
    TextView graphic_name;

    @BindView(R.id.graphic_time)
    TextView graphic_time;

    @BindView(R.id.graphic_source_type)
    TextView graphic_source_type;
    /**
     * Starts as an empty ImgTvBean and is replaced by viewSetData; onClick checks getData() for
     * null so taps made before loading are handled.
     */
    private ImgTvBean bean = new ImgTvBean();
    private GraphicAdapter adapter;
    /**
     * Created on the first collect tap and reused for later add or remove requests.
     */
    private CircleApi circleModel;
    GraphicPresenter presenter;
    /**
     * The launch item read from the intent; its news id, content id and content type key every
     * request this screen makes.
     */
    private BeanHomeNew dyna;

    /**
     * Stores the item under the "beanHomeNew" key, which onCreate reads back with the same key.
     */
    public static void open(Context context, BeanHomeNew bhn) {
        Intent intent = new Intent();
        intent.putExtra("beanHomeNew", bhn);
        intent.setClass(context, GraphicActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity context start this screen; EXCLUDE_FROM_RECENTS keeps that task
     * out of the recents list.
     */
    public static void openPush(Context context, BeanHomeNew bhn) {
        Intent intent = new Intent();
        intent.putExtra("beanHomeNew", bhn);
        intent.setClass(context, GraphicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Requires the "beanHomeNew" extra, because dyna is dereferenced straight away to log the view
     * and build the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic);
        // Binding must come before the listener setup below, since that setup uses the bound
        // fields.
        ButterKnife.bind(this);
        dyna = (BeanHomeNew) getIntent().getSerializableExtra("beanHomeNew");
        // Numeric ids are joined to "" so they can be passed as Strings; the same pattern appears
        // throughout the class.
        DeviceUtils2.sendBuriedPoint(getContext(), "" + dyna.getNews_id(), UrlConfig.imageSetDetailUrl, "1", "" + dyna.getContent_id());
        presenter = new GraphicPresenter(getContext(), this, "" + dyna.getNews_id(), dyna.getContent_type());
        CommonUtils.sendAppLog(getContext(), "click", "i", "" + dyna.getNews_id(), UrlConfig.imageSetDetailUrl, "" + dyna.getContent_id());

        icon_login_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        view_open_comm.setOnClickListener(this);
        btn_comm.setOnClickListener(this);
        btnColl.setOnClickListener(this);
        btn_good.setOnClickListener(this);
        // Like and collect stay disabled until viewSetData knows iszan and iscollect, so a tap
        // cannot toggle an unknown state.
        btn_good.setEnabled(false);
        btnColl.setEnabled(false);
        news_Focus.setOnClickListener(this);
    }

    /**
     * Asks the presenter to load again; results come back through viewSetData or setnonExistent.
     */
    @Override
    public void refreshNet() {
        presenter.setViewData();
    }

    /**
     * Acts only on null data; a non-null argument leaves the screen as it is.
     */
    @Override
    public void setnonExistent(Object data) {
        if (data == null) {
            CommonUtils.reportNonExistent(getContext(), "" + dyna.getNews_id(), dyna.getContent_id(), "1");
            tvNonExistent.setVisibility(View.VISIBLE);
            btn_share.setVisibility(View.INVISIBLE);
            // Replaces the shared click handler on back with a plain finish, skipping onClick's
            // fast-click and data checks.
            icon_login_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Fetches related items for bean's content id. It is called only from viewSetData after
     * getData() has been checked, so the content id lookup has data. The pager gets an adapter on
     * success and on failure alike; setLin always runs afterwards, so adapter is never null when
     * setLin uses it.
     */
    public void setRecommend() {
        OkHttpUtils.post()
                .url(UrlConfig.imagesRecommendUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("content_id", "" + bean.getData().getContent_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the pager still shows the images, just with no
                        // recommendations.
                        adapter = new GraphicAdapter(getContext(), bean, mSlideBackLayout, null);
                        graphic_pager_img.setAdapter(adapter);
                        setLin();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setRecommend", "setRecommend:" + response);
                        Gson gson = new Gson();
                        GraphicItemBean itemBean = gson.fromJson(response, GraphicItemBean.class);
                        List<BeanHomeNew> list = itemBean.getData().getList();
                        // A null or empty list is passed to the adapter as null, the same as the
                        // error path.
                        if (list != null && list.size() > 0) {
                            adapter = new GraphicAdapter(getContext(), bean, mSlideBackLayout, list);
                            graphic_pager_img.setAdapter(adapter);
                        } else {
                            adapter = new GraphicAdapter(getContext(), bean, mSlideBackLayout, null);
                            graphic_pager_img.setAdapter(adapter);
                        }
                        setLin();
                    }
                });
    }

    /**
     * Writes the caption for the first image and updates it on every page change, in the form
     * "index/total. description". For example, with 5 thumbnails, selecting position 1 shows "2/5.
     * " followed by the second description. If there are no thumbnails, the initial caption is
     * left unchanged.
     */
    private void setLin() {
        if (bean.getData().getThumb_list().size() > 0) {
            tv.setText("1/" + bean.getData().getThumb_list().size() + ". " + bean.getData().getThumb_list().get(0).getThumb_descrip());
        }
        graphic_pager_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages at or past the thumbnail count have no caption, so the scroll view is
                // hidden there.
                if (position < bean.getData().getThumb_list().size()) {
                    tv.setText((position + 1) + "/" + bean.getData().getThumb_list().size() + ". " + bean.getData().getThumb_list().get(position).getThumb_descrip());
                    // The caption is shown again only if the adapter's isVisible flag allows it,
                    // so a caption hidden by a tap stays hidden while swiping.
                    if (adapter.isVisible) {
                        mScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter reports taps on a page; hide=true collapses the caption and false shows it.
        adapter.setClickListener(new GraphicAdapter.ClickListener() {
            @Override
            public void onItemClick(boolean hide) {
                if (hide) {
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mScrollView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Acts only when data and its news_id are present; otherwise nothing changes and like and
     * collect stay disabled. The parameter shadows the field and is copied into it, so the click
     * handlers and setRecommend read the loaded data.
     */
    @Override
    public void viewSetData(final ImgTvBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getNews_id() != null) {
            this.bean = bean;
            news_Focus.setVisibility(View.VISIBLE);
            // A follow_status of "0" shows the not-followed icon and any other non-empty value
            // shows the followed icon; an empty value keeps the layout's default icon.
            if (!TextUtils.isEmpty(bean.getData().getFollow_status())) {
                if (bean.getData().getFollow_status().equals("0")) {
                    news_Focus.setImageResource(R.mipmap.n_guanzhu);
                } else {
                    news_Focus.setImageResource(R.mipmap.y_guanzhu);
                }
            }
            ImageLoader2.getInstance().loadImage(getContext(), bean.getData().getUser_head_picture(), graphic_icon);
            graphic_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the author's profile requires a signed-in user;
                    // redirectToLoginIfNeeded returns true when it has sent the user to log in
                    // instead.
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        MyPersonalActivity.openPage(getContext(), bean.getData().getCreate_id());
                    }
                }
            });
            graphic_name.setText(bean.getData().getUser_name());
            // The source-type label is shown only for a non-empty value; otherwise it keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(bean.getData().getSource_type())) {
                graphic_source_type.setVisibility(View.VISIBLE);
                graphic_source_type.setText(bean.getData().getSource_type());
            }
            graphic_time.setText(TimeFormatUtils.formatRelativeTime(bean.getData().getTime()) + "    " + bean.getData().getSource());
            // iscollect and iszan arrive as numeric strings; only the value 1 shows the active
            // icon, and a non-numeric value makes Integer.valueOf throw.
            int isColl = Integer.valueOf(bean.getData().getIscollect());
            int isGood = Integer.valueOf(bean.getData().getIszan());
            btn_good.setEnabled(true);
            btnColl.setEnabled(true);
            btn_good.setImageResource(isGood == 1 ? R.mipmap.ic_nd_good_act : R.mipmap.ic_nd_good_neg);
            btnColl.setImageResource(isColl == 1 ? R.mipmap.ic_nd_coll_act : R.mipmap.ic_nd_coll_neg);
            int zan = bean.getData().getZan();
            // A like count of zero hides the number but keeps its space (INVISIBLE), whereas a
            // zero comment count below removes the view (GONE).
            if (zan == 0) {
                view_good_count.setVisibility(View.INVISIBLE);
            } else {
                view_good_count.setVisibility(View.VISIBLE);
                view_good_count.setText("" + zan);
            }

            // The comment count is a string compared with "0"; the text is set in both branches,
            // so it is ready if the view is shown later.
            if (!bean.getData().getPinglun().equals("0")) {
                view_comm_count.setVisibility(View.VISIBLE);
            } else {
                view_comm_count.setVisibility(View.GONE);
            }
            view_comm_count.setText(bean.getData().getPinglun());
            // Runs last because setRecommend reads the content id from the bean field assigned
            // above.
            setRecommend();
        }
    }

    /**
     * Called after a comment is posted. It parses the string count, adds one and stores it back,
     * e.g. "4" becomes "5". The string must be numeric.
     */
    @Override
    public void setCommCallback() {
        int count = Integer.valueOf(bean.getData().getPinglun());
        count++;
        bean.getData().setPinglun("" + count);
        if (!bean.getData().getPinglun().equals("0")) {
            view_comm_count.setVisibility(View.VISIBLE);
        } else {
            view_comm_count.setVisibility(View.GONE);
        }
        view_comm_count.setText(bean.getData().getPinglun());
    }

    @Override
    public void onClick(final View view) {
        // Taps inside the isFastClick window are dropped silently. Any handled tap other than back
        // needs loaded data, otherwise it shows a "data error, reopen this page" toast.
        if (!DeviceUtils2.isFastDoubleClick()) {
            // Before data loads, back still closes the screen; every other tap shows a toast and
            // stops.
            if (bean == null || bean.getData() == null) {
                if (view.getId() == R.id.icon_login_back) {
                    finish();
                    return;
                }
                toast("数据异常，请重新打开此页面");
                return;
            }
            // Share links use the news id and fall back to the content id when the news id is
            // empty.
            String id = bean.getData().getNews_id();
            if (TextUtils.isEmpty(id)) {
                if (!TextUtils.isEmpty("" + bean.getData().getContent_id())) {
                    id = "" + bean.getData().getContent_id();
                } else {
                    id = "";
                }
            }
            // Built on every tap but used only by share. For example, with id 123 it ends in
            // "news_id=123&userid=" plus the user id, then "&content_type=" plus the type and
            // "&share=1".
            String shareUrl = UrlConfig.staticHost + "/html/app/images-news-detail.html?" +
                    "news_id="
                    + id + "&" +
                    "userid=" + App.getUid() + "&" +
                    "content_type=" + dyna.getContent_type() + "&" +
                    "share=1";
            switch (view.getId()) {
                case R.id.icon_login_back:
                    finish();
                    break;
                case R.id.btn_share:
                    if (bean != null) {
                        // The first thumbnail's URL is preferred as the share image; the item's
                        // thumb is used when there are no thumbnails.
                        String shareIcon = bean.getData().getThumb();
                        if (bean.getData().getThumb_list() != null && bean.getData().getThumb_list().size() > 0) {
                            shareIcon = bean.getData().getThumb_list().get(0).getThumb_url();
                        }
                        String descrip = bean.getData().getDescrip();
                        // Empty descriptions are replaced with a fixed placeholder text so the
                        // share card always has one.
                        descrip = TextUtils.isEmpty(bean.getData().getDescrip()) ? "资讯详情" : descrip;
                        // The callback handed to SharePopupWindow only shows a toast for its
                        // request's success or failure.
                        new SharePopupWindow(getContext(), bean.getData().getTitle(), descrip, shareUrl, shareIcon, bean.getData().getNews_id(), bean.getData().getCreate_id(), "2", "1",new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                toast("举报失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                toast("举报成功");
                            }
                        }).showAtBottom();
                    }
                    break;
                case R.id.view_open_comm:
                    //打开评论对话框
                    if (!CommonUtils.redirectToLoginIfNeeded(view.getContext())) {
                        // Restricted accounts are blocked before any comment permission check.
                        if (App.getInstance().isRestrictedAccount()) {//权限，禁言，true为禁言
                            toast("该账户不允许评论");
                        } else {
                            if (bean != null){
                                // An ispinglun of "2" blocks commenting; the return leaves onClick
                                // entirely.
                                if (bean.getData().getIspinglun().equals("2")) {
                                    toast("不允许评论");
                                    return;
                                }
                            }
                                // The presenter gets the item's ispinglun along with its id;
                                // setCommCallback above updates the count afterwards.
                                presenter.setComm("" + dyna.getNews_id(), bean.getData().getIspinglun());
                        }
                    }
                    break;
                case R.id.btn_comm:
                    if (bean.getData() != null) {
                        // Copies the current comment permission into dyna so the comment list
                        // screen receives it.
                        dyna.setIspinglun(bean.getData().getIspinglun());
                    }
                    NewCommActivity.start(getContext(), dyna);
                    break;
                case R.id.btn_coll:
                    //收藏资讯
                    if (!CommonUtils.redirectToLoginIfNeeded(view.getContext())) {
                        if (App.getInstance().isRestrictedAccount()) {//权限，禁言，true为禁言
                            toast("该账户不允许收藏");
                        } else {
                            // The button is disabled for the duration of the request and
                            // re-enabled in both callbacks, so repeated taps cannot send
                            // overlapping requests.
                            btnColl.setEnabled(false);
                            if (bean != null) {
                                if (circleModel == null) {
                                    circleModel = new CircleApi();
                                }
                                // iscollect "0" adds a collect and anything else removes it; the
                                // local flag and icon change only on success, so a failure leaves
                                // the previous state.
                                if (bean.getData().getIscollect().equals("0")) {
                                    circleModel.addCollect("1", "" + dyna.getNews_id(), dyna.getContent_id(), new RequestCallback<Integer>() {
                                        @Override
                                        public void suc(Integer result) {
                                            toast("收藏成功");
                                            btnColl.setImageResource(R.mipmap.ic_nd_coll_act);
                                            bean.getData().setIscollect("1");
                                            btnColl.setEnabled(true);
                                        }

                                        @Override
                                        public void fai(int code, String msg) {
                                            toast("收藏失败");
                                            btnColl.setEnabled(true);
                                        }
                                    });
                                } else {
                                    circleModel.removeCollect("1", "" + dyna.getNews_id(), dyna.getContent_id(), new RequestCallback<Integer>() {
                                        @Override
                                        public void suc(Integer result) {
                                            toast("取消收藏");
                                            btnColl.setImageResource(R.mipmap.ic_nd_coll_neg);
                                            bean.getData().setIscollect("0");
                                            btnColl.setEnabled(true);
                                        }

                                        @Override
                                        public void fai(int code, String msg) {
                                            toast("取消收藏失败");
                                            btnColl.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
                case R.id.btn_good:
                    if (!CommonUtils.redirectToLoginIfNeeded(view.getContext())) {
                        if (App.getInstance().isRestrictedAccount()) {//权限，禁言，true为禁言
                            toast("该账户不允许点赞");
                        } else {
                            // Only an unliked item ("0") sends a request; there is no unlike path.
                            // An already liked item re-enables the button and shows a toast.
                            btn_good.setEnabled(false);
                            //点赞资讯
                            if (bean.getData().getIszan().equals("0")) {
                                new CircleApi().likeNewsContent(
                                        "" + dyna.getNews_id(), "1",
                                        "" + dyna.getNews_id(),
                                        bean.getData().getCreate_id(),
                                        "赞了我的组图：" + bean.getData().getTitle(), "7",
                                        dyna.getContent_id(), dyna.getContent_type(),
                                        new RequestCallback<String>() {
                                            @Override
                                            public void suc(String result) {
                                                toast("点赞成功");
                                                // view is the tapped btn_good, so this re-enables
                                                // the same button disabled above.
                                                view.setEnabled(true);
                                                bean.getData().setIszan("1");
                                                btn_good.setImageResource(R.mipmap.ic_nd_good_act);
                                                ImgTvBean.ItemImgTvBean data = bean.getData();
                                                // Local like count goes up by one on success, e.g. 7
                                                // becomes 8, and the count view is shown even if it
                                                // was hidden at zero.
                                                data.setZan(data.getZan() + 1);
                                                view_good_count.setVisibility(View.VISIBLE);
                                                view_good_count.setText("" + data.getZan());
                                            }

                                            @Override
                                            public void fai(int code, String msg) {
                                                view.setEnabled(true);
                                            }
                                        });
                            } else {
                                btn_good.setEnabled(true);
                                toast("您已赞过");
                            }
                        }
                    }
                    break;
                case R.id.news_Focus:
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        // Follow taps do nothing until follow_status has been loaded.
                        if (!TextUtils.isEmpty(bean.getData().getFollow_status())) {
                            if (App.getInstance().isRestrictedAccount()) {//权限，禁言，true为禁言
                                toast("当前账户不允许关注");
                            } else {
                                // Users cannot follow themselves; the signed-in uid is compared
                                // with the item's creator id.
                                if (!App.getUid().equals(bean.getData().getCreate_id())) {
                                    // The button is disabled during the request and re-enabled in
                                    // both callbacks of either branch.
                                    news_Focus.setEnabled(false);
                                    //0，未关注，1，已关注
                                    if (bean.getData().getFollow_status().equals("0")) {
                                        // Following sends dyna's type and content type along with
                                        // the creator id, while unfollowing sends only the creator
                                        // id.
                                        FollowApi.followUser(bean.getData().getCreate_id(), dyna.getType(), dyna.getContent_type(), new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                news_Focus.setEnabled(true);
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                news_Focus.setEnabled(true);
                                                toast("关注成功");
                                                // After a successful follow the creator id is
                                                // recorded through CommonUtils, and the icon and
                                                // local follow_status flip to followed.
                                                CommonUtils.recordFollowedUser(bean.getData().getCreate_id());
                                                news_Focus.setImageResource(R.mipmap.y_guanzhu);
                                                bean.getData().setFollow_status("1");
                                            }
                                        });
                                    } else {
                                        FollowApi.unfollowUser(bean.getData().getCreate_id(), new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                news_Focus.setEnabled(true);
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                news_Focus.setEnabled(true);
                                                bean.getData().setFollow_status("0");
                                                toast("取消关注");
                                                news_Focus.setImageResource(R.mipmap.n_guanzhu);
                                            }
                                        });
                                    }
                                } else {//自己不能关注自己
                                    toast("不能自己关注自己");
                                }
                            }
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }
}
