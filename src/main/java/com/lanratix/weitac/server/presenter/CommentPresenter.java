/*
 * Drives the comment section of a service detail: it fetches pages of comments, opens an input
 * dialog whose confirm button posts a comment, and sends likes on comments. Every server result
 * goes back to the single CommentActionListener given at construction. Each request goes through
 * HttpManager's POST builder, and the library's callback forwards the string body to a local
 * handleResponse. Paging state lives in currentPage, which only loadComments reads and advances.
 * showCommentDialog leads into sendComment only after the user enters non-empty text.
 */
package com.lanratix.weitac.server.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.server.bean.ServerCommentBean;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CommentPresenter {

    /**
     * Receives all results; likeComment checks it for null first, while loadComments and
     * sendComment call it directly.
     */
    private CommentActionListener commentView;
    /**
     * Next page number to request, starting at 1; loadComments(0, ...) resets it, and it advances
     * only after a page with a non-null list arrives.
     */
    private int currentPage = 1;
    private Gson gson = new Gson();

    public CommentPresenter(CommentActionListener commentView) {
        this.commentView = commentView;
    }

    /**
     * 加载评论（分页）
     * @param page 为 0 时从第一页重新加载
     */
    public void loadComments(final int page, ServerDetailedBean.ServerDetailedItem item) {

        // The page argument only decides the reset: the request always sends currentPage, and page
        // itself is passed back unchanged to onCommentsLoaded. Example: loadComments(0, item)
        // sends page=1 and, on success, currentPage becomes 2; a following loadComments(2, item)
        // then sends page=2.
        if (page == 0){
            currentPage = 1;
        }

        // Asks for 15 comments per page for the item's sec_id, which is sent under the key
        // serc_id.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceGetCommentUrl)
                .addParams("serc_id", item.getSec_id())
                .addParams("page", currentPage + "")
                .addParams("counts", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // A failed request is only logged: the listener gets no call and currentPage stays
                // as it was, so the next load asks for the same page again.
                Log.d("setServerCommentData","Exception:"+e.getMessage());
            }

            public void handleResponse(String response, int id) {
                Log.d("setServerCommentData","setServerCommentData:"+response);
                // The body is parsed as a ServerCommentBean whose data holds the list of comments.
                ServerCommentBean commentbean = gson.fromJson(response, ServerCommentBean.class);
                List<ServerCommentBean> mCommentList= commentbean.getData();
                // A null list skips both the listener and the page advance; an empty but non-null
                // list still counts as a page and moves currentPage on.
                if (mCommentList != null) {
                    commentView.onCommentsLoaded(page, mCommentList);
                    currentPage++;
                }
            }
        });
    }

    /**
     * 弹出评论对话框
     */
    public void showCommentDialog(Activity activity, final ServerDetailedBean.ServerDetailedItem item, final String targetCommentId, final String targetId, final String fatherCommentId, final String subCommentId){

        // The dialog built by CommonUtils is cast to CommentDialog, so that helper must return one
        // for findView to be available.
        final CommentDialog dialog = (CommentDialog) CommonUtils.createPublishDialog(activity);

        dialog.show();
        final EditText inputText = (EditText) dialog.findView(R.id.view_input);
        View cancel = dialog.findView(R.id.view_cancle);
        View ok = dialog.findView(R.id.view_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm posts only non-empty text; with an empty input nothing is sent and the dialog
        // stays open. The request starts before dismiss, and its result reaches the listener
        // through sendComment's callback, not here.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = inputText.getEditableText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    Log.d("comment_target_id", "comment_target_id:" + targetCommentId );
                    sendComment(item, comment, targetCommentId, targetId, fatherCommentId, subCommentId);
                    dialog.dismiss();
                }
            }
        });

        // new Handler() binds to the calling thread's looper, so this method must run on a looper
        // thread such as the UI thread; the keyboard for the input is requested 300 ms after
        // show().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(inputText);
            }
        }, 300);
    }

    /**
     * 发送评论
     */
    public void sendComment(ServerDetailedBean.ServerDetailedItem item, String comment, String targetCommentId, String targetId, String fatherCommentId, String subCommentId){
        // Posts the comment with the item's sec_id, its class id and the four target and parent
        // ids exactly as given. sec_id is also reused as content_id and url, and the notice and
        // type fields are fixed values.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceCommentUrl)
                .addParams("sec_id", item.getSec_id())
                .addParams("sec_class_id",item.getSec_class_id())
                .addParams("comment", comment)
                .addParams("comment_target_id", targetCommentId)
                .addParams("fcommentid", fatherCommentId)
                .addParams("subcommentid", subCommentId)
                .addParams("content_id", item.getSec_id())
                .addParams("target_id", targetId)
                .addParams("notice_content", "评论了我的评论")
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_fuwu_pinglun")
                .addParams("url", item.getSec_id())
                .addParams("type", "6")
                .addParams("c_type", "1")
                .addParams("news_type", "6")
                .addParams("content_type", "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // Failures are only logged; onComplete is not called.
                Log.d("setCommentData", "response:" + e.getMessage());
            }

            public void handleResponse(String response, int id) {
                Log.d("setCommentData", "response:" + response);
                // Success is decided by a substring test: any body that contains the text 200
                // anywhere triggers onComplete, and otherwise the listener hears nothing.
                if (response.contains("200")) {
                    commentView.onComplete();
                }
            }
        });
    }

    /**
     * 评论点赞
     * @param bean 点赞的评论
     * @param po 点赞的评论在列表中的位置
     */
    public void likeComment(final ServerCommentBean bean , final int po) {
        // Likes the comment by its com_id, which is used as sec_id, content_id and url, and sends
        // the comment's uid as target_id; sec_type and the type fields are fixed for comment
        // likes.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceZanUrl)
                .addParams("sec_id", bean.getCom_id())
                .addParams("sec_class_id","")
                .addParams("sec_type","2")
                .addParams("content_id", bean.getCom_id())
                .addParams("target_id", bean.getUid())
                .addParams("notice_content", "赞了我的评论")
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_fuwu_zanneirong")
                .addParams("url", bean.getCom_id())
                .addParams("type", "5")
                .addParams("c_type", "1")
                .addParams("news_type", "5")
                .addParams("content_type", "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // A transport failure is reported through onRetry.
                Log.d("setCommentData", "Exception:" + e.getMessage());
                if (commentView != null)
                    commentView.onRetry();
            }

            public void handleResponse(String response, int id) {
                Log.d("setCommentData", "response:" + response);
                // Any response body, whatever its content, is reported through onError with the
                // caller's position po, so the listener gets back the list position of the liked
                // comment.
                if (commentView != null)
                    commentView.onError(po);
            }
        });
    }
}
