/*
 * Shows one post's detail page: loadDetail posts the post id to the detail endpoint, and
 * showDetail turns the reply into rows for MyEnjoyDetAdapter (one header, then either comment rows
 * or a single no-comment row). Each load-more asks loadComments for the next page, and
 * showComments appends it. The fields data and page are shared across these steps. data is set
 * only by a showDetail call for a post that still exists, and every comment, share and no-comment
 * action reads it. page goes back to 2 on each detail load and advances after each successful
 * comment page. A broadcast receiver reloads the detail, and a reply launch can open the reply
 * dialog straight away.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyDet;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.presenter.MyEnjoyDetAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * @desc:乐享详情
 */
public class EnjoyDetActivity extends BaseActivity implements View.OnClickListener, MyEnjoyDetAdapter.NoCommClickListener {

    @BindView(R.id.back)
    ImageView mBack;//title左侧返回按钮
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;//分享按钮
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;//标题
    @BindView(R.id.linear_enjoy_details_comm)
    LinearLayout mLinearEnjoyDetailsComm;//点击弹出输入框，评论按钮
    @BindView(R.id.tv_circle_fk)
    TextView mTvCircleFk;//已被删除了
    @BindView(R.id.recy_enjoy_details)
    RefreshView mRecyEnjoyDetails;
    private MyEnjoyDetAdapter adapter;//乐享适配器
    /**
     * uid, comId, targetId and targetName are filled only when the launch extras carry type 2, and
     * are read only in onCreate to open the reply dialog.
     */
    private String uid;
    private int tid;//	帖子id
    private String comId;
    private String targetId;
    private String targetName;//targetName 被评论人的名字
    /**
     * Next comment page to request. It starts at 2 and is reset to 2 after every detail load,
     * since the detail reply already carries its own comment list. It advances only when a page
     * comes back with msg "success".
     */
    private int page = 2;

    //启动本页面，回复评论
    public void startForReply(Context context, int tid, String uid, String comId, String targetId, String targetName) {
        Intent intent = new Intent(context, EnjoyDetActivity.class);
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        args.putInt("type", 2);//标记
        args.putString("uid", uid);
        args.putString("com_id", comId);
        args.putString("target_id", targetId);
        args.putString("targetName", targetName);
        args.putInt("c_type", 1);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * The c_type extra, sent unchanged to the detail endpoint on every load, including reloads
     * from refreshNet and the receiver; a launch without it gives 0.
     */
    private int commentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoydet);
        ButterKnife.bind(this);
        // getExtras() must be non-null here, which holds for launches through start, startWithShow
        // and startForReply because each puts a bundle.
        tid = getIntent().getExtras().getInt("tid");
        commentType = getIntent().getExtras().getInt("c_type");
        int type = getIntent().getExtras().getInt("type");
        // isShow is set only by startWithShow. A non-empty value makes showDetail open the comment
        // dialog on its own when the post has no comments and ispinglun is not "0".
        showFlag = getIntent().getStringExtra("isShow");
        if (type == 2) {
            uid = getIntent().getExtras().getString("uid");
            comId = getIntent().getExtras().getString("com_id");
            targetId = getIntent().getExtras().getString("target_id");
            targetName = getIntent().getExtras().getString("targetName");
            commentType = getIntent().getExtras().getInt("c_type");
            // uid, comId and targetId must all be non-empty, and non-null because equals is called
            // on them, before a reply dialog is offered; otherwise the page just loads normally.
            if (!uid.equals("") && !comId.equals("") && !targetId.equals("")) {
                // When redirectToLoginIfNeeded reports true, onCreate returns here, before the receiver is
                // registered and before anything loads.
                if (CommonUtils.redirectToLoginIfNeeded(EnjoyDetActivity.this))
                    return;
                // Replying to one's own comment is refused with a toast. Otherwise targetId is
                // passed as both target arguments, and the prompt is "回复" plus the name, e.g.
                // targetName "X" gives "回复X:".
                if (App.getUid().equals(uid)) {
                    toast("不能给自己评论");
                } else {
                    //回复信息
                    InteractionUtils.showCommentDialog(getContext(), uid, "" + tid, comId, targetId, targetId, "回复" + targetName + ":"
                            , "1", "");
                }
            }
        }
        // The receiver is registered first, and initData creates the adapter that showDetail later
        // fills; the two analytics calls then report one detail view for this open.
        registerRefreshReceiver();
        initData("");
        loadDetail(commentType);
        setClickListener();
        //获取详情统计
        DeviceUtils2.sendBuriedPoint(getContext(), tid + "", UrlConfig.postDetailUrl, "2", "0");
        CommonUtils.sendAppLog(getContext(), "click", "q", tid + "", UrlConfig.postDetailUrl, "0");
    }

    @Override
    public void refreshNet() {
        loadDetail(commentType);
        //获取详情统计
        DeviceUtils2.sendBuriedPoint(getContext(), tid + "", UrlConfig.postDetailUrl, "2", "0");
        CommonUtils.sendAppLog(getContext(), "click", "q", tid + "", UrlConfig.postDetailUrl, "0");
    }

    private String showFlag;

    //启动本页面
    public static void start(Context context, int tid, int commentType) {
        Intent intent = new Intent(context, EnjoyDetActivity.class);
        Bundle args = new Bundle();
        args.putInt("type", 1);//标记
        args.putInt("tid", tid);
        args.putInt("c_type", commentType);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Same as start, but flag travels as isShow; see showFlag in onCreate.
     */
    public static void startWithShow(Context context, int tid, int commentType, String flag) {
        Intent intent = new Intent(context, EnjoyDetActivity.class);
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putInt("tid", tid);
        args.putString("isShow", flag);
        args.putInt("c_type", commentType);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void initData(String data) {
        super.initData(data);
        adapter = new MyEnjoyDetAdapter(getContext(), tid, "2");
        adapter.setNoCommListener(this);
        mRecyEnjoyDetails.setPDEnable(false);//禁用下拉刷新
        mRecyEnjoyDetails.setAdapter(adapter);
        mRecyEnjoyDetails.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int currentPage) {

            }

            @Override
            public void onLoadMore(SuperList superList, int currentPage) {
                loadComments();//加载更多
            }
        });
    }

    /**
     * 加载详情数据
     */
    public void loadDetail(int comType) {
        OkHttpUtils
                .post()
                .url(UrlConfig.postDetailUrl)
                .addParams("tid", String.valueOf(tid))
                .addParams("c_type", String.valueOf(comType))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EnjoyDetActivity.this.toast(e.getMessage());
                        Log.e("flag--乐享", "error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("flag--乐享", "onResponse: " + response);
                        showDetail(response, id);
                    }
                });

    }

    /**
     * 加载评论信息
     */
    private void loadComments() {
        OkHttpUtils
                .post()
                .url(UrlConfig.commentsGetUrl)
                .addParams("tzid", String.valueOf(data.getDetail().getTid()))//帖子id
                .addParams("page", page + "")//page  page
                .addParams("count", "15")//pagesize
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EnjoyDetActivity.this.toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("loadComm", "loadComm==" + response);
                        try {
                            org.json.JSONObject result = new org.json.JSONObject(response);
                            String flag = result.optString("msg");
                            // Only msg equal to "success" counts; any other reply is dropped
                            // without touching the list.
                            if (flag.equals("success")) {
                                page++;
                                showComments(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mLinearEnjoyDetailsComm.setOnClickListener(this);
    }

    /**
     * 显示键盘
     *
     * @param editText 编辑框控件
     */
    public void openInput(View editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Context context = editText.getContext();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.linear_enjoy_details_comm://评论
                    // Comments on the post itself: comId and target id are "0", the post author's
                    // uid is the target, and the post's ispinglun is passed along. Nothing happens
                    // while the user is not logged in or no detail has loaded.
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext()) && data != null && data.getDetail() != null) {
                        String userId = App.getUid();
                        InteractionUtils.showCommentDialog(getContext(), userId, data.getDetail().getTid() + "", "0", "0",
                                data.getDetail().getUid() + "", "", "1", data.getDetail().getIspinglun());
                    }
                    break;
                case R.id.share:
                    if (data != null && data.getDetail() != null) {
                        // The share link is the detail page with tid, the viewer's uid and
                        // share=1, e.g. tid 42 and uid 7 give "?tid=42&userid=7&share=1". The post
                        // name is the title and its content is the text, with "资讯详情" when empty.
                        // The first thumbnail is the icon, or "" when there are none. The callback
                        // only toasts the result of the popup's report action.
                        String url = UrlConfig.communityDetailNormalUrl + "?tid=" + data.getDetail().getTid() + "&userid=" + App.getUid() + "&share=1";
                        String shareTitle = data.getDetail().getName();
                        String shareUrl = data.getDetail().getContent();
                        String shareIcon = data.getDetail().getThumb().size() > 0 ? data.getDetail().getThumb().get(0).getUrl() : "";
                        SharePopupWindow shareWindow = new SharePopupWindow(getContext(), shareTitle, (TextUtils.isEmpty(shareUrl) ? "资讯详情" : shareUrl), url, shareIcon, "0", data.getDetail().getUid() + "", "3", "2", new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                toast("举报失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                toast("举报成功");
                            }
                        });
                        shareWindow.setShareType("2");
                        shareWindow.showAtBottom();
                    }
                    break;
            }
        }
    }

    private BeanEnjoyDet.DataBean data;

    /**
     * The tid is read with org.json first. An empty or missing tid marks the post as deleted: the
     * deleted notice shows, sharing and commenting are hidden, and data keeps its previous value.
     * Otherwise Gson parses the same text, data is replaced, and a new row list is built and
     * swapped into the adapter.
     */
    public void showDetail(String json, int id) {
        try {

            org.json.JSONObject jsonObject1 = new org.json.JSONObject(json);
            org.json.JSONObject dataJson = jsonObject1.optJSONObject("data");
            org.json.JSONObject detail = dataJson.optJSONObject("detail");
            EnjoyDetModel.BeanHead.ZanListBean zanListBean;
            String detailTid = detail.optString("tid");
            if (TextUtils.isEmpty(detailTid)) {
                mTvCircleFk.setVisibility(View.VISIBLE);
                mTvCircleFk.setText("内容已删除");
                mShare.setVisibility(View.INVISIBLE);
                mLinearEnjoyDetailsComm.setVisibility(View.GONE);
            } else {
                BeanEnjoyDet bean = new Gson().fromJson(json, BeanEnjoyDet.class);
                List<EnjoyDetModel> listEnjoyDetModel = new ArrayList<>();
                // The header row (enjoy_type 1) copies the detail fields, thumbnails and like list
                // from the Gson beans into EnjoyDetModel's own nested types.
                EnjoyDetModel model = new EnjoyDetModel();
                EnjoyDetModel.BeanHead head = new EnjoyDetModel.BeanHead();
                data = bean.getData();
                BeanEnjoyDet.DataBean.DetailBean detailBean = data.getDetail();
                head.setTid(detailBean.getTid());
                head.setUid(detailBean.getUid());
                head.setTztype_id(detailBean.getTztype_id());
                head.setContent(detailBean.getContent());
                head.setZan_number(detailBean.getZan_number());
                head.setTime(detailBean.getTime());
                head.setName(detailBean.getName());
                head.setHead_pic(detailBean.getHead_pic());
                head.setCount(detailBean.getCount());
                head.setFollow_status(detailBean.getFollow_status());
                List<EnjoyDetModel.BeanHead.ThumbBean> listThumb = new ArrayList<>();
                for (int i = 0; i < detailBean.getThumb().size(); i++) {
                    String url = detailBean.getThumb().get(i).getUrl();
                    EnjoyDetModel.BeanHead.ThumbBean thumbBean = new EnjoyDetModel.BeanHead.ThumbBean();
                    thumbBean.setUrl(url);
                    listThumb.add(thumbBean);
                }
                head.setThumb(listThumb);
                List<EnjoyDetModel.BeanHead.ZanListBean> listZanListBean = new ArrayList<>();
                for (int j = 0; j < detailBean.getZan_list().size(); j++) {
                    BeanEnjoyDet.DataBean.DetailBean.ZanListBean listBean = detailBean.getZan_list().get(j);
                    zanListBean = new EnjoyDetModel.BeanHead.ZanListBean();
                    zanListBean.setName(listBean.getName());
                    zanListBean.setZan_time(listBean.getZan_time());
                    zanListBean.setZanhead_thumb(listBean.getZanhead_thumb());
                    zanListBean.setUser_id(listBean.getUser_id());
                    listZanListBean.add(zanListBean);
                }
                head.setZan_list(listZanListBean);
                head.setIspinglun(detailBean.getIspinglun());
                head.setIszan(detailBean.isIszan());
                model.setHeads(head);
                model.setEnjoy_type(1);//表示详情数据
                listEnjoyDetModel.add(model);
                // ispinglun "2" hides the comment bar; no branch in this method shows it again.
                if (detailBean.getIspinglun().equals("2")) {//2：不可评论
                    mLinearEnjoyDetailsComm.setVisibility(View.GONE);

                }
                int comSize = data.getDetail().getPinglun().size();
                // fromRefresh is set by RefreshListReceiver and never cleared in this class. After
                // the first broadcast, every later detail load announces the post id and its
                // comment count, e.g. tid 42 with 3 comments sends "42" and "3".
                if (fromRefresh) CommonUtils.sendPraiseBroadcast(this, CommonUtils.REFRESH_ITEM_KEY, tid + "", "", comSize + "");
                if (comSize > 0) {
                    // Each comment becomes an enjoy_type 2 row that carries the post's ispinglun
                    // as its note; 3 comments give 1 header plus 3 comment rows.
                    for (int k = 0; k < comSize; k++) {//评论信息
                        List<BeanEnjoyDet.DataBean.DetailBean.PinglunBean> listPinglunBean = data.getDetail().getPinglun();
                        EnjoyDetModel commentModel = new EnjoyDetModel();
                        EnjoyDetModel.CommentBody body = new EnjoyDetModel.CommentBody();
                        body.setComId(listPinglunBean.get(k).getCom_id());
                        body.setComment(listPinglunBean.get(k).getComment());
                        body.setTime(listPinglunBean.get(k).getTime());
                        body.setPraiseNums(listPinglunBean.get(k).getParise_nums());
                        body.setUid(listPinglunBean.get(k).getUid());
                        body.setName(listPinglunBean.get(k).getName());
                        body.setHeadPic(listPinglunBean.get(k).getHead_pic());
                        body.setCommentTargetId(listPinglunBean.get(k).getComment_target_id());
                        body.setCommentTargetHeadPic(listPinglunBean.get(k).getComment_target_head_pic());
                        body.setCommentTargetName(listPinglunBean.get(k).getComment_target_name());
                        body.setIszan(listPinglunBean.get(k).iszan());
                        body.setNote(data.getDetail().getIspinglun());

                        commentModel.setBodys(body);
                        commentModel.setEnjoy_type(2);//表示评论数据
                        listEnjoyDetModel.add(commentModel);
                    }
                } else {//发表评论
                    EnjoyDetModel commentModel = new EnjoyDetModel();
                    commentModel.setEnjoy_type(4);
                    listEnjoyDetModel.add(commentModel);
                    if (!detailBean.getIspinglun().equals("0") && !TextUtils.isEmpty(showFlag)) {
                        String userId = App.getUid();
                        InteractionUtils.showCommentDialog(getContext(), userId, data.getDetail().getTid() + "", "0", "0",
                                data.getDetail().getUid() + "", "", "1", data.getDetail().getIspinglun());
                    }
                }

                // Resetting page and clearing before adding replaces the whole list, so the next
                // load-more asks for page 2 again.
                page = 2;
                adapter.clearItems();
                adapter.addItems(listEnjoyDetModel);//加载数据
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载评论数据
     */
    public void showComments(String json) {
        List<EnjoyDetModel> listEnjoyDetModel = new ArrayList<>();
        EnjoyDetModel model;
        try {
            org.json.JSONObject jsonObject1 = new org.json.JSONObject(json);
            org.json.JSONObject dataJson = jsonObject1.getJSONObject("data");
            org.json.JSONArray comments = dataJson.optJSONArray("pinglun");
            if (comments == null) {
                mRecyEnjoyDetails.stopRefresh();
                return;
            }
            int numComment = comments.length();
            if (numComment <= 0) {
                mRecyEnjoyDetails.stopRefresh();
                return;
            }
            for (int i = 0; i < numComment; i++) {
                org.json.JSONObject ens = comments.getJSONObject(i);
                int com_id = ens.getInt("com_id");
                String comment = ens.getString("comment");
                String time = ens.getString("time");
                int parise_nums = ens.getInt("parise_nums");
                int uid = ens.getInt("uid");
                String comment_target_id = ens.getString("comment_target_id");
                String name = ens.getString("name");
                String head_pic = ens.getString("head_pic");
                String comment_target_head_pic = ens.getString("comment_target_head_pic");
                String comment_target_name = ens.getString("comment_target_name");
                boolean iszan = ens.getBoolean("iszan");

                model = new EnjoyDetModel();
                EnjoyDetModel.CommentBody body = new EnjoyDetModel.CommentBody();
                body.setComId(com_id);
                body.setComment(comment);
                body.setTime(time);
                body.setPraiseNums(parise_nums);
                body.setUid(uid);
                body.setName(name);
                body.setHeadPic(head_pic);
                body.setCommentTargetId(comment_target_id);
                body.setCommentTargetHeadPic(comment_target_head_pic);
                body.setCommentTargetName(comment_target_name);
                body.setIszan(iszan);
                // The note comes from data, so this needs a detail loaded by showDetail.
                body.setNote(data.getDetail().getIspinglun());
                model.setBodys(body);
                model.setEnjoy_type(2);//表示评论数据
                listEnjoyDetModel.add(model);
            }
            adapter.addItems(listEnjoyDetModel);
            mRecyEnjoyDetails.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RefreshListReceiver refreshReceiver;//刷新广播
    private boolean fromRefresh;//由刷新广播触发

    //注册界面刷新广播
    public void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION);
        refreshReceiver = new RefreshListReceiver();
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }


    @Override
    public void onNoCommClick() {
        if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
            if (data.getDetail().getIspinglun().equals("2")) {
                toast("不允许评论");
            } else {
                InteractionUtils.showCommentDialog(getContext(), App.getUid(), data.getDetail().getTid() + "", "0", "0",
                        data.getDetail().getUid() + "", "", "1", data.getDetail().getIspinglun());
            }
        }
    }

    /**
     * Inner class so it can reach the activity's fields. For its action it marks later loads as
     * refresh-driven and reloads the detail with the launch c_type.
     */
    public class RefreshListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION)) {
                fromRefresh = true;
                loadDetail(commentType);
            }
        }
    }

}
