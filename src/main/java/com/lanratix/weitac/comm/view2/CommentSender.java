/*
 * Posts replies to comments through HomeModel and reflects the result in a CommentListAdapter.
 * sendComment shows a progress dialog, posts the reply and then parses the JSON response. On
 * status "200" the comment's ispinglun decides the outcome: "1" shows a success toast and inserts
 * a locally built comment at the top through addLocalComment, and "3" shows a waiting-for-review
 * toast. The static postComment forwards straight to HomeModel with the caller's own callback and
 * touches no adapter.
 */
package com.lanratix.weitac.comm.view2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.cusviews.MyWebView;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.weitac.App;

import org.json.JSONException;

public class CommentSender {
    /**
     * 提取出来的发布新闻评论的方法
     */
    public void sendComment(final Context context, final BeanLsModel.BeanItemComm comm, final String content,
                            String commentType, final MyWebView webView, final CommentListAdapter adapter, String newsId, String contentId, String itemContentType) {
        // The dialog is dismissed on both paths: in fai, and at the start of handleSendResult.
        final Dialog dialog = CommonUtils.createProgressDialog(context);
        dialog.show();
        HomeModel model = new HomeModel();
        model.postComment(new RequestCallback() {
            @Override
            public void suc(Object data) {
                // suc is expected to receive the raw response string, so the data is cast.
                handleSendResult((String) data);
            }

            @Override
            public void fai(int status, String errMsg) {
                dialog.dismiss();
                Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
            }

            public void handleSendResult(String response) {
                dialog.dismiss();
                try {
                    // A response without a "data" object returns quietly, with no toast.
                    org.json.JSONObject json = new org.json.JSONObject(response).optJSONObject("data");
                    if (json == null) return;
                    String status = json.optString("status");
                    // optString yields "" when "pinglun_id" is absent, and that value becomes the
                    // local comment's com_id.
                    String commentId = json.optString("pinglun_id");
                    // Any status other than "200", or an ispinglun other than "1" or "3", ends
                    // without a message.
                    if (status.equals("200")) {
                        if (comm.getIspinglun().equals("1")) {
                            Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                            addLocalComment(content, comm, adapter, commentId);
                        }

                        if (comm.getIspinglun().equals("3")) {
                            Toast.makeText(context, "评论成功,等待审核", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, commentType, content, comm.getIspinglun(), comm.getUid(), comm.getCom_id(), contentId, newsId, "3", itemContentType, comm.getContent_id());
    }

    /**
     * 添加本地评论
     */
    public void addLocalComment(String content, BeanLsModel.BeanItemComm comm, CommentListAdapter adapter, String commentId) {
        // Builds the reply from the logged-in user's id, avatar and name, the current time, and
        // zero praise and reply counts. Item type 1 makes CommentListAdapter render it with the
        // comment layout.
        BeanLsModel model = new BeanLsModel();
        BeanLsModel.BeanItemComm comms = new BeanLsModel.BeanItemComm();
        comms.setUid(App.getUid());
        comms.setHead_pic(App.getUserInfo().getUicon());
        comms.setName(App.getUserInfo().getUname());
        comms.setComment(content);
        comms.setTime(TimeFormatUtils.formatCurrentDateTime(System.currentTimeMillis()));
        comms.setIszan("0");
        comms.setPraise_nums("0");
        comms.setCom_id(commentId);
        // An empty target id never equals a non-empty adapter userId, so the inserted row shows
        // the "name : " reply prefix for the replied-to author.
        comms.setComment_target_id("");
        comms.setComment_target_head_pic("");
        comms.setComment_target_name(comm.getName());
        comms.setComment_count("0");
        comms.setIspinglun(comm.getIspinglun());
        comms.setNews_id(comm.getNews_id());
        model.setItemComm(comms);
        model.setItemType(1);
        adapter.insertComment(0, model);
    }


    /**
     * 发布评论
     */
    public static void postComment(Activity context, final String content, final BeanLsModel.BeanItemComm comm, String commentType, String newsId, String contentId,
                                   RequestCallback callback) {
        // A second call within the fast-click window returns without posting, and the callback is
        // never invoked.
        if (DeviceUtils2.isFastDoubleClick()) return;
        CustomToast customToast = new CustomToast(context, (ViewGroup) context.findViewById(R.id.toast_custom_parent));
        customToast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
        customToast.getMessageView().setTextColor(Color.parseColor("#999999"));
        HomeModel model = new HomeModel();
        model.postComment(callback, comm.getNews_id() + "", commentType, comm.getIspinglun(), comm.getUid(), comm.getCom_id(), content, newsId, "3", contentId, comm.getContent_id());
    }
}
