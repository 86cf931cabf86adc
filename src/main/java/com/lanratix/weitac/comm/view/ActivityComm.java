/*
 * Shows a paged list of comments for the item whose id arrives in the launching intent, and lets
 * the user like or unlike each comment. onCreate configures a BeanList with the adapter, divider,
 * title and refresh handlers, passes it to setBean and requests page 0. Loaded rows build up in
 * the shared comments list, which handleComments refills before notifying the adapter. A row click
 * picks praiseComment or cancelPraise from the comment's iszan flag; each posts to the server,
 * then flips the flag and adjusts the like count on the clicked comment before redrawing the list.
 */
package com.lanratix.weitac.comm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanStatus;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.comm.net.CommentListRequest;
import com.lanratix.weitac.comm.view2.CommentItemAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ListActivity;
import com.lanratix.weitac.weitac.bean.BeanList;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityComm extends ListActivity {
    /**
     * Configured once in onCreate; the like and unlike callbacks redraw its adapter after changing
     * a comment.
     */
    final BeanList commList = new BeanList();
    /**
     * Sent as the type parameter of like and unlike requests: 3 when the intent's type extra is 1,
     * otherwise 4.
     */
    private int commType = 3;
    /**
     * Rows loaded so far, in the order pages arrived; handed to the adapter and refilled in place
     * by handleComments, which then notifies the adapter.
     */
    List<BeanComm> comments = new ArrayList<>();
    CircleApi circleModel = new CircleApi();
    /**
     * Performs the comment list request; loadComments receives its result as a WarpComm.
     */
    CommentListRequest commModel=new CommentListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commList.setAdapter(new CommentItemAdapter(getContext(), comments));
        commList.setDecoration(
                new DividerBuilder(getContext())
                        .color(getAttrColor(R.attr.cl_list_divi))
                        .size(DensityUtils.dp2px(1.0F))
                        .build()
        );
        commList.setTitle("评论");
        commList.setFingerEvent(new ItemClickListener() {
            @Override
            public void onRefresh(SuperList l, int pageNum) {
                super.onRefresh(l, pageNum);
                loadComments(l, commList, 0);
            }

            @Override
            public void onLoadMore(SuperList l, int pageNum) {
                super.onLoadMore(l, pageNum);
                // Paging assumes 20 comments per page, so a count that is not a multiple of 20
                // means the last page came back short and there is nothing more to fetch. For
                // example, 45 rows stop here, while 40 rows request page 2.
                if (comments.size() % 20 != 0) {
                    if (l != null)
                        l.stopRefresh();
                    return;
                }
                loadComments(l, commList, comments.size() / 20);
            }

            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (v.getId() == R.id.view_back) {
                    finish();
                }
            }
        });

        ((CommentItemAdapter) commList.getAdapter()).setItemHandler(new ItemClickListener() {
            @Override
            public void onItemClick(View u, Object v, int pos) {
                super.onItemClick(u, v, pos);
                if (!DeviceUtils2.isFastDoubleClick()) {
                    final BeanComm comm = (BeanComm) v;

                    // Any type extra other than 1, including a missing one that defaults to -1,
                    // maps to 2.
                    int type = getIntent().getIntExtra("type", -1) == 1 ? 1 : 2;

                    if (type == 1) {
                        commType = 3;
                    } else {
                        commType = 4;
                    }
                    // The row is disabled until the request answers, so repeated taps cannot send
                    // a second like or unlike for it; the response and error callbacks re-enable
                    // it.
                    u.setEnabled(false);
                    Log.d("comm.getIszan()", comm.getIszan());
                    // An iszan of "0" means the comment is not yet liked, so a like is sent; any
                    // other value sends an unlike.
                    if (comm.getIszan().equals("0")) {
                        praiseComment(u, comm, pos);
                    } else {
                        cancelPraise(u, comm, pos);
                    }

                }

            }
        });
        setBean(commList);
        // The first load passes no SuperList, so handleComments skips stopRefresh for it.
        loadComments(null, commList, 0);
    }

    @Override
    public void setupNavi(FrameLayout navi) {

    }



    private void loadComments(final SuperList l, final BeanList bean, final int page) {
        // Uses the same mapping as the click handler, though a missing extra defaults to 0 here;
        // both give type 2 for anything but 1.
        int type = getIntent().getIntExtra("type", 0) == 1 ? 1 : 2;

        if (type == 1) {
            commType = 3;
        } else {
            commType = 4;
        }
        // The intent's id fills both id arguments. Page and type are sent as strings, and page 0
        // is the first page.
        commModel.loadComments(new RequestCallback() {
            @Override
            public void suc(Object o) {
                handleComments((WarpComm) o);
            }

            public void handleComments(WarpComm comm) {
                if (l != null)
                    l.stopRefresh();

                // A null list leaves the current rows untouched. An empty list still goes through
                // the clear and notify steps, and the empty-state text shows only when no comments are loaded.
                if (comm.getList() != null) {
                    // Page 0 replaces the rows so a pull-to-refresh does not duplicate them; later
                    // pages append.
                    if (page == 0)
                        comments.clear();
                    comments.addAll(comm.getList());
                    bean.getAdapter().notifyDataSetChanged();
                    if (comments.isEmpty()) {
                        ((TextView) binding.getRoot().findViewById(R.id.tv_no_message)).setText("还没有任何评论信息哦");
                        binding.getRoot().findViewById(R.id.tv_no_message).setVisibility(View.VISIBLE);
                    } else {
                        binding.getRoot().findViewById(R.id.tv_no_message).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fai(int code, String message) {
                // A failure leaves the current rows and the empty-state text as they were. It only
                // ends the refresh and shows the server message.
                if (l!=null)l.finishRefresh();
                toast(message);
            }
        }, getIntent().getStringExtra("id"), getIntent().getStringExtra("id"), page + "", type + "");
    }


    /**
     * Launches this screen with the id whose comments to list and the type that decides 1 versus 2
     * for list requests and 3 versus 4 for commType.
     */
    public static void start(Context cxt, String aid, int type) {
        Intent go = new Intent();
        go.setClass(cxt, ActivityComm.class);
        go.putExtra("id", aid);
        go.putExtra("type", type);
        cxt.startActivity(go);
    }


    /**
     * pos indexes comments as it was when the row was clicked. The callback writes back to the
     * clicked comment itself.
     */
    private void praiseComment(final View u, final BeanComm comm, final int pos) {

        // Sends the like with the comment id, commType and the comment author's uid as target_id,
        // and carries the comment text in notice_content.
        OkHttpUtils
                .post()
                .addParams("id", String.valueOf(comm.getCom_id()))
                .addParams("type", commType + "")
                .addParams("c_type", String.valueOf(1))
                .addParams("notice_content", "赞了我的评论:" + comm.getComment())
                .addParams("notice_type", String.valueOf(2))
                .addParams("sources_from", "apply_xinwen_zanneirong")
                .addParams("url", getIntent().getStringExtra("id") + "")
                .addParams("target_id", comm.getUid())
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("news_type", "1")
                .url(UrlConfig.zanUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleZanResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("addZan+onError", String.valueOf(e.getMessage()));
                        u.setEnabled(true);
                    }

                    public void handleZanResponse(String response, int i) {
                        Log.d("addZan", response);
                        // The row is re-enabled before parsing, so a non-200 status or an
                        // unparsable body still leaves it clickable with its state unchanged.
                        u.setEnabled(true);
                        try {
                            // Only data.status decides success; the rest of the body is not read.
                            int status = new JSONObject(response).getJSONObject("data").getInt("status");

                            //点赞成功，给评论的返回值赋值
                            if (status == 200) {
                                comm.setIszan("1");
                                // Counts are kept as strings, so a praise_nums of "5" becomes "6".
                                String format = String.valueOf(Integer.parseInt(comm.getPraise_nums()) + 1);
                                comm.setPraise_nums(format);

                                // The clicked BeanComm is updated directly, then the whole adapter
                                // is redrawn.
                                commList.getAdapter().notifyDataSetChanged();
                                u.setEnabled(true);
                                toast("点赞成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    // 取消点赞
    private void cancelPraise(final View u, final BeanComm comm, final int pos) {
        // The unlike request identifies the user by the uid from App instead of sending a
        // target_id.
        String  userId= App.getUid();
        OkHttpUtils
                .post()
                .addParams("id", comm.getCom_id()+"")
                .addParams("type", commType+"")
                .addParams("uid", userId)
                .addParams("c_type", 1+"")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .url(UrlConfig.deleteZanUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleCancelResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        u.setEnabled(true);
                    }

                    public void handleCancelResponse(String response, int i) {
                        // Gson maps the reply onto BeanStatus, and success again means data.status
                        // equals 200.
                        BeanStatus status = new Gson().fromJson(response, BeanStatus.class);
                        if (status.getData().getStatus() == 200) {
                            u.setEnabled(true);
                            comm.setIszan("0");
                            // A count of "6" becomes "5", and the flag returns to "0" so the next
                            // click sends a like.
                            String format = String.valueOf(Integer.parseInt(comm.getPraise_nums()) - 1);
                            comm.setPraise_nums(format);

                            commList.getAdapter().notifyDataSetChanged();
                            u.setEnabled(true);
                            toast("取消点赞");
                        } else {
                            // A non-200 reply leaves the flag and the count unchanged.
                            u.setEnabled(true);
                            toast("取消点赞失败");
                        }

                    }
                });
    }


}
