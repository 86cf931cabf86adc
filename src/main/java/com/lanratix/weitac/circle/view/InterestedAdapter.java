/*
 * Binds each row of a list of users who can be followed: the name (highlighted against the current
 * keyword), the description, the avatar and a follow icon chosen from the row's follow_status.
 * Tapping the avatar opens that user's page. Tapping the icon, once
 * CommonUtils.redirectToLoginIfNeeded returns false, calls FollowApi to follow or unfollow. On a
 * "200" status in the response it changes the icon, writes the new status into the row's bean and
 * broadcasts refresh actions for the follow and fans lists. setKeyword only stores the keyword, so
 * it shows on rows bound after it is set.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.TextHighlighter;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class InterestedAdapter extends BaseQuickAdapter<BeanFollow.DataBean,BaseViewHolder> {

    /**
     * Read by highlightName on each bind; null or empty means names are shown without
     * highlighting.
     */
    private String keyword;
    private EnjoyModel model=new EnjoyModel();
    /**
     * Sends the follow and unfollow requests from the icon click handler.
     */
    private FollowApi presenter;
    /**
     * Passed to the login check and used to look up the highlight colour.
     */
    private Context context;

    public InterestedAdapter(Context context,FollowApi presenter, List<BeanFollow.DataBean> data) {
        super(R.layout.item_interested, data);
        this.context = context;
        this.presenter=presenter;
    }

    /**
     * BaseQuickAdapter calls convert once per row it binds; all the binding work is delegated to
     * bindItem.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BeanFollow.DataBean item) {
        bindItem(baseViewHolder,item);
    }

    protected void bindItem(final BaseViewHolder holder, final BeanFollow.DataBean item){

        highlightName((TextView) holder.getView(R.id.focus_name),item.getFollow_name());
        holder.setText(R.id.focus_context,item.getFollow_descrip());
        ImageLoader2.getInstance().loadImage(mContext, item.getFollow_headpic(),(ImageView) holder.getView(R.id.focus_img), ImageOptions.defaultOptions());
        holder.setOnClickListener(R.id.focus_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPersonalActivity.openPage(mContext,item.getFollow_userid());
            }
        });

        // Icon per status: "0" gives n_guanzhu, "1" gives y_guanzhu and "2" gives
        // ic_inter_attention; any other value leaves the icon image as it was before.
        if(item.getFollow_status().equals("0")) {
            holder.setImageResource(R.id.ic_focus, R.mipmap.n_guanzhu);
        } else if(item.getFollow_status().equals("1")) {
            holder.setImageResource(R.id.ic_focus, R.mipmap.y_guanzhu);
        } else if(item.getFollow_status().equals("2")) {
            holder.setImageResource(R.id.ic_focus, R.mipmap.ic_inter_attention);
        }

        holder.setOnClickListener(R.id.ic_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts only when CommonUtils.redirectToLoginIfNeeded returns false.
                if(!CommonUtils.redirectToLoginIfNeeded(context)) {
                    // The status is read at click time, not bind time, so successive taps
                    // alternate. For example, "0" sends followUser and on success becomes "1", so
                    // the next tap sends unfollowUser.
                    if (item.getFollow_status().equals("0")) {
                        presenter.followUser(item.getFollow_userid(), "", "", new StringCallback() {

                            // A failed request leaves both the icon and the stored status
                            // unchanged.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("InterestedAdapter", "response==>" + response);
                                try {
                                    // A body that is not JSON, or has no "data" object, throws
                                    // JSONException and is only logged. optString gives an empty
                                    // string when status is absent, so only an explicit "200"
                                    // changes the row.
                                    org.json.JSONObject jsonObject =new org.json.JSONObject(response);
                                    if(jsonObject.getJSONObject("data").optString("status").equals("200")){
                                        // The icon and the bean are updated together, so a later
                                        // rebind of this row shows the same state.
                                        holder.setImageResource(R.id.ic_focus, R.mipmap.y_guanzhu);
                                        item.setFollow_status("1");
                                        // Both the follow list and the fans list are told to
                                        // refresh, since a follow changes both.
                                        CommonUtils.sendBroadcastAction(mContext, CommonUtils.REFRESH_FOLLOW_ACTION);
                                        CommonUtils.sendBroadcastAction(mContext, CommonUtils.REFRESH_FANS_ACTION);
                                    }
                                }  catch (JSONException e) {
                                    Log.d("InterestedAdapter", "onResponse: exception:" + e.getMessage());
                                }
                            }
                        });
                    } else if(item.getFollow_status().equals("1") || item.getFollow_status().equals("2")) {
                        // Statuses "1" and "2" both unfollow, and success always stores "0". A row
                        // that was "2" therefore comes back as "0", and its next tap follows.
                        presenter.unfollowUser(item.getFollow_userid(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    org.json.JSONObject jsonObject2 = new org.json.JSONObject(response);
                                    // Uses the same success rule as the follow path: "data.status"
                                    // must equal "200".
                                    if(jsonObject2.getJSONObject("data").optString("status").equals("200")){
                                        holder.setImageResource(R.id.ic_focus, R.mipmap.n_guanzhu);
                                        item.setFollow_status("0");
                                        CommonUtils.sendBroadcastAction(mContext, CommonUtils.REFRESH_FANS_ACTION);
                                        CommonUtils.sendBroadcastAction(mContext, CommonUtils.REFRESH_FOLLOW_ACTION);
                                    }
                                } catch (JSONException e) {
                                    Log.d("InterestedAdapter", "onResponse: exception:" + e.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null or empty name becomes "", so setText always gets a string. With a keyword set,
     * TextHighlighter colours the matches with search_key_tv.
     */
    private void highlightName(final TextView v,String name){
        if(TextUtils.isEmpty(name))
            name="";
        if(TextUtils.isEmpty(keyword))
            v.setText(name);
        else
            v.setText(TextHighlighter.highlight(name,keyword,context.getResources().getColor(R.color.search_key_tv)));
    }

}
