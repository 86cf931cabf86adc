/*
 * Binds rows of users in a follow list and lets the viewer follow or unfollow each user through
 * the static calls in FollowApi. Status strings "0", "1" and "2" pick the button icon. A
 * successful request updates the shared dataList, rebinds every row and broadcasts refresh actions
 * so other screens reload. The row that belongs to the signed-in user is blanked. The host should
 * call setOwnerId and setSourceType before rows are tapped, because the response handlers read
 * both fields.
 */
package com.lanratix.weitac.circle.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FollowAdapter extends BaseQuickAdapter {


    private Context context;
    /**
     * Same list reference as the one given to the base adapter, so edits here change what the
     * adapter shows.
     */
    private List<BeanFollow.DataBean> dataList;
    /**
     * 0 未关注 1 已关注 2 特别关注
     * */
    private int status;
    /**
     * Compared with App.getUid() in the response handlers to tell whether the viewer is looking at
     * their own list.
     */
    private String ownerId;
    /**
     * Read only in the response handlers: "1" drops unfollowed rows from the list, and "2" sends
     * the fans refresh broadcast.
     */
    private String sourceType;


    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public FollowAdapter(Context context, List<BeanFollow.DataBean> dataList) {
        super(R.layout.item_interested, dataList);
        this.context = context;
        this.dataList = dataList;
    }

    public void setSourceType(String s){
        sourceType = s;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindFollowItem(helper, (BeanFollow.DataBean) item);

    }

  @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    protected void bindFollowItem(final BaseViewHolder helper, final BeanFollow.DataBean item) {

        //取自定义控件的ID
        if (!App.getUid().equals(item.getFollow_userid())) { //排除掉自己
            final ImageView circleImg = helper.getView(R.id.focus_img);
            final ImageView followImg = helper.getView(R.id.ic_focus);
            final TextView descrip = helper.getView(R.id.focus_context);
            final TextView followName = helper.getView(R.id.focus_name);
            //图片
            ImageLoader2.getInstance().loadImage(context, item.getFollow_headpic(), circleImg, ImageOptions.defaultOptions());

            circleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the avatar opens that user's personal page.
                    MyPersonalActivity.openPage(context,item.getFollow_userid());
                }
            });

            followName.setText(item.getFollow_name());
            descrip.setText(item.getFollow_descrip());
            // The status is parsed on every bind. A non-numeric value throws NumberFormatException
            // here, and any number other than 0, 1 or 2 falls back to the not-followed icon.
            status = Integer.parseInt(item.getFollow_status());
            if (status == 0) {
                followImg.setImageResource(R.mipmap.n_guanzhu);
            } else if (status == 1) {
                followImg.setImageResource(R.mipmap.y_guanzhu);
            } else if (status == 2) {
                followImg.setImageResource(R.mipmap.ic_inter_attention);
            } else {
                followImg.setImageResource(R.mipmap.n_guanzhu);
            }
          // The position is captured at bind time and used by the click handlers to index
          // dataList. notifyDataSetChanged after each change rebinds rows, which captures the
          // position again.
          final int position = getViewHolderPosition(helper);
            //不是自己，点击关注按钮
            followImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Work continues only when redirectToLoginIfNeeded returns false. The button
                    // is then disabled so repeated taps send no duplicate requests, and both the
                    // response path and the error path enable it again.
                    if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                        followImg.setEnabled(false);
                        //1未关注状态点击事件
                        if (dataList.get(position).getFollow_status().equals("0")) {

                            // Empty newsType and contentType are passed, so FollowApi sends
                            // news_type "8".
                            FollowApi.followUser(dataList.get(position).getFollow_userid(),"", "", new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("FollowAdapter", "onResponse: setOnClickListener:关注" + response);
                                    // On the viewer's own list, a newly followed user is marked
                                    // "2". The icon and the fans broadcast change only when
                                    // sourceType is "2". The count goes up by one, so "10" becomes
                                    // "11".
                                    if (App.getUid().equals(ownerId)) {
                                        dataList.get(position).setFollow_status("2");
                                        dataList.get(position).setUser_count(String.valueOf(Integer.parseInt(item.getUser_count())+ 1));
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (item.getFollow_userid().equals(dataList.get(i).getFollow_userid())) {
                                                if ((sourceType).equals("2")) {//是否来自特关页面
                                                    dataList.get(i).setFollow_status("2");
                                                    followImg.setImageResource(R.mipmap.ic_inter_attention);
                                                    CommonUtils.sendBroadcastAction(context, CommonUtils.REFRESH_FANS_ACTION);
                                                }
                                            }
                                        }
                                    } else {

                                        // On another user's list, every row with the same
                                        // follow_userid is set to "1" and shows the followed icon.
                                        dataList.get(position).setFollow_status("1");
                                        dataList.get(position).setUser_count(String.valueOf(Integer.parseInt(item.getUser_count())+ 1));
                                        //还需要判断一下，把数据重新set一下让rv展示
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (item.getFollow_userid().equals(dataList.get(i).getFollow_userid())) {
                                                dataList.get(i).setFollow_status("1");
                                                followImg.setImageResource(R.mipmap.y_guanzhu);
                                            }
                                        }
                                    }
                                    followImg.setEnabled(true);
                                    // Rebinds all rows so each icon matches its updated status,
                                    // then tells other screens that follow data changed.
                                    notifyDataSetChanged();
                                    CommonUtils.sendBroadcastAction(context, CommonUtils.REFRESH_FOLLOW_ACTION);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On failure only the button is enabled again; the status and
                                    // count in dataList stay as they were.
                                    followImg.setEnabled(true);
                                    Log.d("FollowAdapter", "onError: setOnClickListener:关注" + e.getMessage());
                                }
                            });
                        }

                        //2. 已关注/特别关注点击事件
                        if (dataList.get(position).getFollow_status().equals("1") || dataList.get(position).getFollow_status().equals("2")) {

                            FollowApi.unfollowUser(dataList.get(position).getFollow_userid(),new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("FollowAdapter", "onResponse: setOnClickListener:取消" + response);
                                    // On the viewer's own list, unfollowing sets the status to "0"
                                    // and lowers the count by one, so "11" becomes "10".
                                    if (App.getUid().equals(ownerId)) {
                                        dataList.get(position).setFollow_status("0");
                                        dataList.get(position).setUser_count(String.valueOf(Integer.parseInt(item.getUser_count()) - 1));
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (item.getFollow_userid().equals(dataList.get(i).getFollow_userid())) {
                                                dataList.get(i).setFollow_status("0");
                                                if ((sourceType).equals("1")) {
                                                    // Removing at i shifts the next row into index i,
                                                    // and i-- makes the loop check that row again. For
                                                    // example, with matches at 3 and 4, row 4 moves to 3
                                                    // and is still visited.
                                                    removeItem(i);
                                                    i--;
                                                }
                                                if ((sourceType).equals("2")) {
                                                    CommonUtils.sendBroadcastAction(context, CommonUtils.REFRESH_FANS_ACTION);
                                                }
                                            }
                                        }
                                    } else {
                                        // On another user's list, every matching row goes back to
                                        // "0" with the not-followed icon, and no rows are removed.
                                        dataList.get(position).setFollow_status("0");
                                        dataList.get(position).setUser_count(String.valueOf(Integer.parseInt(item.getUser_count()) - 1));
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (item.getFollow_userid().equals(dataList.get(i).getFollow_userid())) {
                                                dataList.get(i).setFollow_status("0");
                                                followImg.setImageResource(R.mipmap.n_guanzhu);
                                            }
                                        }
                                    }
                                    followImg.setEnabled(true);
                                    notifyDataSetChanged();
                                    CommonUtils.sendBroadcastAction(context, CommonUtils.REFRESH_FOLLOW_ACTION);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    followImg.setEnabled(true);
                                    Log.d("FollowAdapter", "onError: setOnClickListener:取消" + e.getMessage());
                                }
                            });
                        }

                    }
                }
            });
        } else {
            // The own row is fully cleared: image, text and listeners. A recycled view therefore
            // keeps no other user's content or click handlers.
            ImageView selfImg = helper.getView(R.id.focus_img);
            selfImg.setImageDrawable(null);
            selfImg.setOnClickListener(null);
            ImageView selfFollowImg = helper.getView(R.id.ic_focus);
            selfFollowImg.setImageDrawable(null);
            selfFollowImg.setOnClickListener(null);
            TextView selfName = helper.getView(R.id.focus_name);
            selfName.setText("");
            TextView selfDescrip = helper.getView(R.id.focus_context);
            selfDescrip.setText("");
        }
    }
    /**
     * Removes the row from dataList, the list the base adapter also holds, and animates only that
     * position out.
     */
    public void removeItem(int position){
        dataList.remove(position);
        notifyItemRemoved(position);
    }
}
