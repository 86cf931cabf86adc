/*
 * Shows one dynamic post with its likes and comments, and lets the user comment on it, reply to a
 * comment, share it or report it. onCreate shows the serialized bean from the intent as a
 * placeholder row through EnjoyDetAdapter, registers a broadcast receiver and posts a detail
 * request. showDetail then turns the JSON reply into one head row plus comment rows and installs a
 * new MyEnjoyDetAdapter in its place. Load-more requests append later comment pages to that
 * adapter. detailData holds the parsed detail, and the click handlers and appendComments read it,
 * so they depend on showDetail having parsed a detail that was not deleted.
 */
package com.lanratix.weitac.server.view;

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
import com.lanratix.weitac.server.adapter.EnjoyDetAdapter;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDynamicDetActivity extends BaseActivity implements View.OnClickListener, MyEnjoyDetAdapter.NoCommClickListener {

    /**
     * Filled only when the "type" extra is 2, to open a reply dialog aimed at one existing
     * comment.
     */
    private String userId, comId, targetId, targetName;
    /**
     * The "isShow" extra; if it is non-empty and the loaded detail has no comments, showDetail
     * opens the comment dialog by itself.
     */
    private String showFlag;
    private ServerDynamicBean dynamicBean;
    /**
     * Holds the intent bean once initData adds it; it is the only data EnjoyDetAdapter shows.
     */
    private List<ServerDynamicBean> dynamicList = new ArrayList<>();
    private EnjoyDetAdapter adapter;
    /** shows the loaded detail: its head, then its comments */
    private MyEnjoyDetAdapter detailAdapter;
    private int dynamicTid;//文章id
    private int commentType;//评论类型
    /**
     * The first comments arrive inside the detail reply (getPinglun), so loadComments starts at
     * page 2 and moves on one page after each "success" reply.
     */
    private int pageIndex = 2;
    private RefreshListReceiver refreshReceiver;
    /**
     * Set by RefreshListReceiver and never cleared here, so every detail load after the first
     * broadcast also sends the comment count back through sendPraiseBroadcast.
     */
    private boolean refreshRequested;
    /**
     * Null until showDetail parses a detail whose tid is not empty; the share, comment-bar and
     * no-comment handlers and appendComments all dereference it.
     */
    private BeanEnjoyDet.DataBean detailData;

    /**
     * These view fields are assigned by ServerDynamicDetActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.linear_enjoy_details_comm)
    LinearLayout mLinearEnjoyDetailsComm;
    @BindView(R.id.tv_circle_fk)
    TextView mTvCircleFk;
    @BindView(R.id.recy_enjoy_details)
    RefreshView mRecyEnjoyDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enjoydet);

        ButterKnife.bind(this);

        // Pull-down and pull-up start disabled, and the comment bar and share icon start hidden;
        // showDetail decides later whether the comment bar appears.
        mRecyEnjoyDetails.setPDEnable(false);
        mRecyEnjoyDetails.setPUEnable(false);
        mLinearEnjoyDetailsComm.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);

        // The bean extra is required: without it the next line throws, and getSec_dynamic_id must
        // parse as an int or parseInt throws NumberFormatException.
        dynamicBean = (ServerDynamicBean) getIntent().getSerializableExtra("serverDynamicBean");

        dynamicBean.setItemType(1);

        dynamicTid = Integer.parseInt(dynamicBean.getSec_dynamic_id());


        // If no "c_type" is present, getInt returns 0, and that 0 is sent as the comment type.
        commentType = getIntent().getExtras().getInt("c_type");

        //type 为 2 时回复指定用户
        int type = getIntent().getExtras().getInt("type");
        showFlag = getIntent().getStringExtra("isShow");
        // A reply dialog opens only when uid, com_id and target_id are all non-empty; users who
        // are not logged in are redirected and onCreate returns at once, so no receiver, list or
        // detail request is set up.
        if (type == 2) {
            userId = getIntent().getExtras().getString("uid");
            comId = getIntent().getExtras().getString("com_id");
            targetId = getIntent().getExtras().getString("target_id");
            targetName = getIntent().getExtras().getString("targetName");
            commentType = getIntent().getExtras().getInt("c_type");
            if (!userId.equals("") && !comId.equals("") && !targetId.equals("")) {
                if (CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                // Replying as the same uid as the comment's author is refused with a toast instead
                // of a dialog.
                if (App.getUid().equals(userId)) {
                    toast("不能给自己评论");
                } else {
                    InteractionUtils.showCommentDialog(getContext(), userId, dynamicTid + "", comId, targetId, targetId, "回复" + targetName + ":", "1", "");
                }
            }

        }

        // The receiver is registered before the first request, so a broadcast that arrives while
        // it is in flight starts another detail load.
        registerRefreshReceiver();

        // Until the detail reply replaces the adapter, the list shows the intent bean as a single
        // type-1 row.
        initData("");

        loadDetail(commentType);


        setClickListener();

        //埋点
        DeviceUtils2.sendBuriedPoint(getContext(), dynamicTid + "", UrlConfig.postDetailUrl, "2", "0");
        CommonUtils.sendAppLog(getContext(), "click", "q", dynamicTid + "", UrlConfig.postDetailUrl,
                "0");
    }

    @Override
    public void refreshNet() {

    }

    @Override
    public void initData(String data) {
        super.initData(data);
        adapter = new EnjoyDetAdapter(dynamicList);
        mRecyEnjoyDetails.setPDEnable(false);
        mRecyEnjoyDetails.setAdapter(adapter);
        mRecyEnjoyDetails.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int i) {

            }

            @Override
            public void onLoadMore(SuperList superList, int i) {
                loadComments();
            }
        });

        // In the onCreate path this bean is never null here, because onCreate has already called
        // setItemType on it.
        if (dynamicBean != null) {
            dynamicList.add(dynamicBean);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Fills only the bean extra, which carries the dynamic's id; c_type and type are left unset.
     */
    public static void start(Context context, ServerDynamicBean dynamicBean) {
        Intent intent = new Intent(context, ServerDynamicDetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serverDynamicBean", dynamicBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 加载详情数据
     */
    public void loadDetail(int type) {
        // Posts tid, c_type and system_data. A reply goes to showDetail; an error shows its
        // message. Both paths dismiss the progress dialog.
        OkHttpUtils.post().url(UrlConfig.postDetailUrl)
                .addParams("tid", String.valueOf(dynamicTid))
                .addParams("c_type", String.valueOf(type))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleDetailResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast(e.getMessage());
                        dismissProgress();
                        Log.e("flag--乐享", "error " + e.getMessage());
                    }

                    public void handleDetailResponse(String response, int id) {
                        Log.e("flag--乐享", "onResponse: " + response);
                        dismissProgress();
                        showDetail(response, id);
                    }


                });
    }

    /**
     * 加载评价接口
     */
    private void loadComments() {
        // Asks for page pageIndex of this dynamic's comments, 15 at a time; for example, the first
        // load-more asks for page 2.
        OkHttpUtils.post().url(UrlConfig.commentsGetUrl)
                .addParams("tzid", dynamicTid + "")
                .addParams("page", pageIndex + "")
                .addParams("count", "15")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleCommentsResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyEnjoyDetails.stopRefresh();
                        toast(e.getMessage());
                    }

                    public void handleCommentsResponse(String response, int id) {
                        Log.d("loadComm", "loadComm==" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.optString("msg");
                            // Only a "success" msg advances the page and appends rows; any other
                            // msg leaves pageIndex as it is, so the same page is asked for next
                            // time.
                            if (msg.equals("success")) {
                                pageIndex++;
                                appendComments(response);
                            }

                        } catch (JSONException e1) {
                            // A reply that is not valid JSON is only logged; no rows change and
                            // the page does not advance.
                            e1.printStackTrace();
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
     * Makes the view focusable and focuses it, then asks the input method to show the soft
     * keyboard for it, with no show flags.
     */
    public void openInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: back closes the screen, the comment bar opens a comment on the
        // post, and share opens the share sheet.
        if (v == null) return;
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.linear_enjoy_details_comm:
                // Users who are not logged in are sent to login and nothing else happens.
                if (CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    return;
                }
                String userId = App.getUid();
                // Comments on the post itself: both comment-id arguments are "0", the target is
                // the post author's uid, and the post's commenting flag goes last.
                InteractionUtils.showCommentDialog(getContext(), userId, detailData.getDetail().getTid()
                        + "", "0", "0", detailData.getDetail().getUid() + "", "", "1", detailData.getDetail().getIspinglun());
                break;
            case R.id.share:
                // The link carries the post tid, the current uid and share=1; for example, tid 42
                // and uid 7 give "?tid=42&userid=7&share=1" after the base URL.
                String url = UrlConfig.communityDetailNormalUrl + "?tid=" + detailData.getDetail().getTid()
                        + "&userid=" + App.getUid() + "&share=1";
                String name = detailData.getDetail().getName();
                String content = detailData.getDetail().getContent();
                String thumUrl = "";
                // The first thumbnail becomes the share image; if the post has no thumbnails, the
                // image URL stays empty.
                if (detailData.getDetail().getThumb().size() > 0) {
                    thumUrl = detailData.getDetail().getThumb().get(0).getUrl();
                }
                // Empty post text is replaced by a fixed title string.
                String txt = TextUtils.isEmpty(content) ? "资讯详情" : content;
                SharePopupWindow mShare = new SharePopupWindow(getContext(), name, txt, url, thumUrl, "0", detailData.getDetail().getUid() + "",
                        "3","2", new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The report callback only shows a toast with the result; it does not
                        // change any state on this screen.
                        handleReportResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("举报失败");
                    }

                    public void handleReportResponse(String response, int id) {

                        toast("举报成功");
                    }


                });
                mShare.setShareType("2");
                mShare.showAtBottom();
                break;
        }
    }

    /**
     * Parses the detail reply. A tid that is empty marks the content as deleted; otherwise the
     * reply is rebuilt as list rows of type 1 (head), 2 (comment) and 4 (no comments).
     */
    public void showDetail(String response, int id) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                // With no "data" object, nothing changes and the placeholder row stays.
                return;
            }
            JSONObject detail = data.optJSONObject("detail");
            String tid = detail.optString("tid");
            // Deleted state: a notice appears, the share icon and comment bar are hidden, and
            // detailData stays as it was.
            if (TextUtils.isEmpty(tid)) {
                mTvCircleFk.setVisibility(View.VISIBLE);
                mTvCircleFk.setText("内容已删除");
                mShare.setVisibility(View.INVISIBLE);
                mLinearEnjoyDetailsComm.setVisibility(View.GONE);
                dismissProgress();
            } else {
                // The same reply is parsed a second time with Gson, and its fields are copied one
                // by one into the adapter's EnjoyDetModel types.
                BeanEnjoyDet bean = new Gson().fromJson(response, BeanEnjoyDet.class);
                detailData = bean.getData();

                List<EnjoyDetModel> items = new ArrayList<>();
                EnjoyDetModel item = new EnjoyDetModel();
                EnjoyDetModel.BeanHead head = new EnjoyDetModel.BeanHead();

                BeanEnjoyDet.DataBean.DetailBean detailBean = detailData.getDetail();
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

                List<EnjoyDetModel.BeanHead.ThumbBean> thumbList = new ArrayList<>();
                int thumbLength = detailBean.getThumb().size();
                for (int i = 0; i < thumbLength; i++) {
                    String u = detailBean.getThumb().get(i).getUrl();
                    EnjoyDetModel.BeanHead.ThumbBean thumb = new EnjoyDetModel.BeanHead.ThumbBean();
                    thumb.setUrl(u);
                    thumbList.add(thumb);
                }
                head.setThumb(thumbList);

                List<EnjoyDetModel.BeanHead.ZanListBean> zanList = new ArrayList<>();
                int zanLength = detailBean.getZan_list().size();
                for (int i = 0; i < zanLength; i++) {
                    BeanEnjoyDet.DataBean.DetailBean.ZanListBean zan = detailBean.getZan_list().get(i);
                    EnjoyDetModel.BeanHead.ZanListBean zan2 = new EnjoyDetModel.BeanHead.ZanListBean();
                    zan2.setName(zan.getName());
                    zan2.setZan_time(zan.getZan_time());
                    zan2.setZanhead_thumb(zan.getZanhead_thumb());
                    zan2.setUser_id(zan.getUser_id());
                    zanList.add(zan2);
                }
                head.setZan_list(zanList);
                head.setIspinglun(detailBean.getIspinglun());
                head.setIszan(detailBean.isIszan());

                item.setHeads(head);
                // 设置类型为1
                item.setEnjoy_type(1);

                items.add(item);
                // Commenting flag "2" means comments are not allowed, so the comment bar stays
                // hidden; otherwise it shows, as detailData is set for its click.
                mLinearEnjoyDetailsComm.setVisibility(detailBean.getIspinglun().equals("2") ? View.GONE : View.VISIBLE);

                // The count covers only comments in the detail reply; pages added later by
                // loadComments are not counted.
                int commNum = detailData.getDetail().getPinglun().size();
                // Only after a load started by the broadcast receiver is the fresh count
                // broadcast.
                if (refreshRequested) {
                    CommonUtils.sendPraiseBroadcast(this, CommonUtils.REFRESH_ITEM_KEY, dynamicTid + "", "", commNum + "");
                }

                // One type-2 row per comment, and each row's note carries the post's commenting
                // flag.
                if (commNum > 0) {
                    for (int n = 0; n < commNum; n++) {
                        List<BeanEnjoyDet.DataBean.DetailBean.PinglunBean> commList = detailData.getDetail().getPinglun();
                        EnjoyDetModel item2 = new EnjoyDetModel();
                        EnjoyDetModel.CommentBody body = new EnjoyDetModel.CommentBody();
                        body.setComId(commList.get(n).getCom_id());
                        body.setComment(commList.get(n).getComment());
                        body.setTime(commList.get(n).getTime());
                        body.setPraiseNums(commList.get(n).getParise_nums());
                        body.setUid(commList.get(n).getUid());
                        body.setName(commList.get(n).getName());
                        body.setHeadPic(commList.get(n).getHead_pic());
                        body.setCommentTargetId(commList.get(n).getComment_target_id());
                        body.setCommentTargetHeadPic(commList.get(n).getComment_target_head_pic());
                        body.setCommentTargetName(commList.get(n).getComment_target_name());
                        body.setIszan(commList.get(n).iszan());
                        body.setNote(detailData.getDetail().getIspinglun());
                        item2.setBodys(body);
                        // 设置类型为2
                        item2.setEnjoy_type(2);
                        items.add(item2);
                    }


                } else {
                    // With no comments, a single type-4 row takes their place.
                    EnjoyDetModel model = new EnjoyDetModel();
                    model.setEnjoy_type(4);
                    items.add(model);


                    //没有评论时自动弹出评论框
                    if (!detailBean.getIspinglun().equals("0")) {
                        if (!TextUtils.isEmpty(showFlag)) {
                            String userId = App.getUid();
                            InteractionUtils.showCommentDialog(getContext(), userId, detailData.getDetail().getTid()
                                    + "", "0", "0", detailData.getDetail().getUid() + "", "", "1", detailData.getDetail().getIspinglun());
                        }
                    }
                }
                // The parsed head and comments take the place of the intent bean's row.
                detailAdapter = new MyEnjoyDetAdapter(getContext(), dynamicTid, "2");
                // Registers this activity so that onNoCommClick receives the adapter's no-comment
                // clicks.
                detailAdapter.setNoCommListener(this);
                detailAdapter.addItems(items);
                mRecyEnjoyDetails.setAdapter(detailAdapter);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 解析下一页评论
     */
    public void appendComments(String response) {
        // Builds rows of type 2 for one further page of comments and adds them to detailAdapter,
        // so showDetail must already have run.
        List<EnjoyDetModel> items = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(response);
            // getJSONObject and each get* call below throw when a key is missing or has the wrong
            // type; the catch then drops the whole page, because rows are added only after the
            // loop.
            JSONObject data = obj.getJSONObject("data");
            JSONArray commList = data.optJSONArray("pinglun");
            // A missing or empty "pinglun" array means no more pages: loading stops and nothing is
            // added.
            if (commList == null) {
                mRecyEnjoyDetails.stopRefresh();
                return;
            }
            int length = commList.length();
            if (length <= 0) {
                mRecyEnjoyDetails.stopRefresh();
                return;
            }
            for (int i = 0; i < commList.length(); i++) {
                JSONObject commObj = commList.optJSONObject(i);

                int comId = commObj.getInt("com_id");
                String comment = commObj.getString("comment");
                String time2 = commObj.getString("time");
                int praiseNums = commObj.getInt("parise_nums");
                int uid2 = commObj.getInt("uid");
                String commentTargetId = commObj.getString("comment_target_id");
                String name2 = commObj.getString("name");
                String headPic = commObj.getString("head_pic");
                String commentTargetHeadPic = commObj.getString("comment_target_head_pic");
                String commentTargetName = commObj.getString("comment_target_name");
                boolean iszan2 = commObj.getBoolean("iszan");

                EnjoyDetModel detail = new EnjoyDetModel();
                EnjoyDetModel.CommentBody body = new EnjoyDetModel.CommentBody();
                body.setComId(comId);
                body.setComment(comment);
                body.setTime(time2);
                body.setPraiseNums(praiseNums);
                body.setUid(uid2);
                body.setName(name2);
                body.setHeadPic(headPic);
                body.setCommentTargetId(commentTargetId);
                body.setCommentTargetHeadPic(commentTargetHeadPic);
                body.setCommentTargetName(commentTargetName);
                body.setIszan(iszan2);
                // The post's current commenting flag is copied into each appended row, as
                // showDetail does.
                body.setNote(detailData.getDetail().getIspinglun());
                detail.setBodys(body);
                // 设置类型为2
                detail.setEnjoy_type(2);
                items.add(detail);

                mRecyEnjoyDetails.stopRefresh();
            }
            detailAdapter.addItems(items);
        } catch (JSONException e1) {
            e1.printStackTrace();
            dismissProgress();
        }
    }

    //注册广播接受者
    public void registerRefreshReceiver() {
        // Listens only for ENJOY_VIDEO_DETAIL_ACTION; the registration is undone in onDestroy.
        IntentFilter mFilter = new IntentFilter(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION);
        refreshReceiver = new RefreshListReceiver();
        registerReceiver(refreshReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerRefreshReceiver in onCreate.
        super.onDestroy();
        //销毁广播接受者
        unregisterReceiver(refreshReceiver);
    }

    /**
     * A matching broadcast marks that a refresh was asked for and reloads the detail with the same
     * comment type as before.
     */
    public class RefreshListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION)) {
                refreshRequested = true;
                //刷新数据：请求网络接口
                loadDetail(commentType);
            }
        }
    }

    @Override
    public void onNoCommClick() {
        if (CommonUtils.redirectToLoginIfNeeded(getContext())) {
            return;
        }
        if (detailData.getDetail().getIspinglun().equals("2")) {
            toast("不允许评论");
            return;
        }
        InteractionUtils.showCommentDialog(getContext(), App.getUid(), detailData.getDetail().getTid()
                + "", "0", "0", detailData.getDetail().getUid() + "", "", "1", detailData.getDetail().getIspinglun());
    }
}
