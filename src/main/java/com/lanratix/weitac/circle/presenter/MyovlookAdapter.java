/*
 * Shows a list of posts as rows with a title, the first thumbnail, a like count and a collect
 * count, plus tap handlers for liking, collecting, sharing and opening the post in a web page.
 * Items come from BaseListAdapter2 through getItems. Each bind reads one PostListBean, sets the
 * icons from its iszan and iscollect flags, and wires click listeners that capture that bean. The
 * like and collect listeners send a POST and, only on a reply status of 200, update the icon, the
 * count text and the bean itself, so the next bind and the next click see the new state.
 */
package com.lanratix.weitac.circle.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanStatus;
import com.lanratix.weitac.circle.bean.Beanovlook;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseListAdapter2;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

import com.brinetec.share.ShareHelper;

public class MyovlookAdapter extends BaseListAdapter2<Beanovlook.DataBean.PostListBean> {

    /**
     * Used to start activities, to share and to show toasts; the toast calls cast it to Activity,
     * so the adapter has to be built with an Activity context.
     */
    private Context mContext;
    private boolean hasMore = false;
    private boolean isLoading = false;
    public MyovlookAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        View itemView=getInflater().inflate
                (R.layout.item_enjoy_overlook,parent,false);
        return new OvlookHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean and holder are final because the listeners below capture them. Every bind
        // replaces those listeners, so a recycled row acts on the item it currently shows.
        List<Beanovlook.DataBean.PostListBean> mDatas =getItems();
        final Beanovlook.DataBean.PostListBean bean=mDatas.get(position);
        final OvlookHolder ovlookHolder=(OvlookHolder)holder;
        ovlookHolder.mTvItemEnjoyOvlookTitle.setText(bean.getContent());
        // Only the first thumbnail is loaded. getThumb() must return a list; when the list is
        // empty the image view is left as it was.
        if (bean.getThumb().size()>0){
            ImageLoader2.getInstance().loadImage(getContext(),bean.getThumb().get(0).getUrl(),
                    ovlookHolder.mIcItemEnjoyOverlookPic,
                    ImageOptions.defaultOptions());
        }
        ovlookHolder.mTvItemEnjoyOverlookComNum.setText(""+bean.getCollection_num());
        ovlookHolder.mTvItemEnjoyOverlookZanNum.setText(""+bean.getZan_num());

        if (bean.isIszan()){//已点赞
            ovlookHolder.mIcItemEnjoyOverlookZan.setImageResource(R.mipmap.ic_like_act_over);
        }else{//未点赞
            ovlookHolder.mIcItemEnjoyOverlookZan.setImageResource(R.mipmap.ic_like_neg_over);
        }
        // Passes type 2 for likes, while the collect binding passes 3. The listeners compute new
        // counts from the bean at click time, so repeated taps build on the last confirmed value.
        bindZanClick(bean.getZan_num(),ovlookHolder.mIcItemEnjoyOverlookZan,ovlookHolder.mTvItemEnjoyOverlookZanNum,bean,bean.getTid(),2,ovlookHolder);

        if (bean.isIscollect()){//已收藏
            ovlookHolder.mIcItemEnjoyOverlookCom.setImageResource(R.mipmap.ic_coll_act);
        }else{//未收藏
            ovlookHolder.mIcItemEnjoyOverlookCom.setImageResource(R.mipmap.ic_coll_neg);
        }
        bindCollectClick(bean.getCollection_num(),ovlookHolder.mIcItemEnjoyOverlookCom,ovlookHolder.mTvItemEnjoyOverlookComNum,bean,bean.getTid(),3,ovlookHolder);


        ovlookHolder.linearEnjoyovlookShare.setOnClickListener
                (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=bean.getContent();
                // The shared link is the detail URL with the tid, the current uid and share=1;
                // imgurl is null when the post has no thumbnail.
                String picurl=UrlConfig.lexiangDetailUrl+"?tid="+bean.getTid()+"&userid="+App.getUid()+"&share=1";
                String imgurl=bean.getThumb().size()>0?bean.getThumb().get(0).getUrl():null;
                int documentid=bean.getTid();
                ShareHelper.share(mContext,String.valueOf(documentid),content,imgurl,picurl,null,new ShareHelper.PlatformCallback() {
                    @Override
                    public void onPlatformSelected(String name) {
                        // Logs the share only once the user picks a platform, passing the chosen
                        // platform name through.
                        InteractionUtils.postShareLog("1",""+bean.getTid(),"2",name);
                    }
                });

            }
        });


        final String url=bean.getUrl();
        ovlookHolder.mIcItemEnjoyOverlookPic.setOnClickListener
                (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the query to the post URL as it is. The web screen receives it as
                // web_url and the tid as newsid, and sendBuriedPoint records the open with the
                // same URL.
                String    mUrl=url+"?&userid="+ App.getUid()+"&token=applinzi&share=0";
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", mUrl);
                intent.putExtra("newsid",""+bean.getTid());
                mContext.startActivity(intent);
                DeviceUtils2.sendBuriedPoint(mContext,""+bean.getTid(),
                        mUrl,"3","0");
            }
        });


        // The divider is hidden only under the last row. The else branch restores it, because a
        // recycled view may last have shown the final item.
        if (position==mDatas.size()-1){
            ovlookHolder.viewDiv.setVisibility(View.GONE);
        }else{
            ovlookHolder.viewDiv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets the collect toggle on the row. When redirectToLoginIfNeeded reports true the click sends nothing.
     * Otherwise it removes or adds the collect depending on the item's current flag.
     */
    public void bindCollectClick(final int collectCount, final ImageView collectBtn, final TextView collectNumText,
                                 final Beanovlook.DataBean.PostListBean item, final int itemid, final int type, final OvlookHolder mHolder){
        // The listener sits on the collect row container; collectBtn and collectNumText are only
        // the views it updates.
        mHolder.    linearEnjoyOvlookCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.redirectToLoginIfNeeded(getContext())){
                    return;
                }
                String uid = App.getUid();
                // The bean's flag, not the icon, decides which request is sent. It changes only
                // after a 200 reply, so a second tap before the reply sends the same request
                // again.
                if (item.isIscollect()) {//已收藏
                    OkHttpUtils.post().addParams("id", String.valueOf(itemid))
                            .addParams("type", String.valueOf(type))
                            .addParams("uid", uid)
                            .addParams("c_type", "1")
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .url(UrlConfig.deleteCollectUrl)
                            .build().execute(new StringCallback() {
                        // A network error changes nothing and shows no toast.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                org.json.JSONObject dataJson = new org.json.JSONObject(response);
                                // Reads data.result. A reply that is not JSON or lacks those keys
                                // ends in the catch, which only prints the stack trace.
                                int result = dataJson.getJSONObject("data").getInt("result");

                                if (result == 200) {
                                    InteractionUtils.showToast("取消收藏",(Activity)mContext);
                                    collectBtn.setImageResource(R.mipmap.ic_coll_neg);

                                    // The text is set from the old count minus one before the bean
                                    // is updated, so both read the same base. Example: a count of
                                    // 5 shows 4, and the bean becomes 4.
                                    collectNumText.setText(String.valueOf(item.getCollection_num()-1));
                                    item.setCollection_num(item.getCollection_num()-1);
                                    item.setIscollect(false);
                                } else {
                                    InteractionUtils.showToast("取消收藏失败",(Activity)mContext);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {//未收藏

                    OkHttpUtils.post().addParams("id", String.valueOf(itemid))
                            .addParams("type", String.valueOf(type))
                            .addParams("uid", uid)
                            .addParams("c_type", String.valueOf(1))
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .url(UrlConfig.addCollectUrl)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                org.json.JSONObject dataJson = new org.json.JSONObject(response);
                                int result = dataJson.getJSONObject("data").getInt("result");

                                if (result == 200) {
                                    InteractionUtils.showToast("收藏成功",(Activity)mContext);
                                    collectBtn.setImageResource(R.mipmap.ic_coll_act);

                                    // Same ordering as the removal path. Example: a count of 5
                                    // shows 6, and the bean becomes 6.
                                    collectNumText.setText(String.valueOf(item.getCollection_num()+1));
                                    item.setCollection_num(item.getCollection_num()+1);
                                    item.setIscollect(true);
                                } else {
                                    InteractionUtils.showToast("收藏失败",(Activity)mContext);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Sets the like toggle on the row's like container. A logged-out user is redirected and
     * nothing is sent. Otherwise the bean's iszan flag chooses between the delete-like request and
     * the like request. A reply whose data.status is 200 updates the icon, the count text and the
     * bean.
     */
    public void bindZanClick(final int zanCount, final ImageView zanBtn, final TextView zanNumText,
                             final Beanovlook.DataBean.PostListBean item,
                             final int itemid, final int type, final OvlookHolder mHolder) {
        mHolder.linearEnjoyOvlookZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.redirectToLoginIfNeeded(getContext())){
                    return;
                }
                String uid = App.getUid();
                if (item.isIszan()) {//已点赞
                    OkHttpUtils.post().addParams("id", String.valueOf(itemid))
                            .addParams("type", String.valueOf(type))
                            .addParams("uid", uid)
                            .addParams("c_type", "1")
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .url(UrlConfig.deleteZanUrl)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            // The reply is parsed into BeanStatus and getData() is used without a
                            // check, so the reply has to contain a data object.
                            BeanStatus status = gson.fromJson
                                    (response, BeanStatus.class);

                            if (status.getData().getStatus() == 200) {
                                zanBtn.setImageResource(R.mipmap.ic_like_neg_over);
                                zanNumText.setText(String.valueOf(item.getZan_num() - 1));
                                item.setZan_num(item.getZan_num() - 1);
                                item.setIszan(false);

                                InteractionUtils.showToast("取消点赞",(Activity)mContext);
                            } else {
                                InteractionUtils.showToast("取消点赞失败",(Activity)mContext);
                            }
                        }
                    });
                } else {//未点赞

                    // The like request carries the notice fields and the post tid as url. Unlike
                    // the unlike request, it sends no uid parameter.
                    OkHttpUtils.post().addParams("id",  String.valueOf(itemid))
                            .addParams("type", String.valueOf(type))
                            .addParams("c_type", String.valueOf(1))
                            .addParams("notice_content", "赞了我的动态")
                            .addParams("notice_type", String.valueOf(2))
                            .addParams("sources_from", "apply_lexiang_dianzan")
                            .addParams("url", ""+item.getTid())
                            .addParams("news_type", "1")
                            .addParams("target_id", "")
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .url(UrlConfig.zanUrl)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            BeanStatus status = gson.fromJson
                                    (response, BeanStatus.class);

                            // Only a 200 changes anything; any other status is ignored without a
                            // toast, whereas the unlike path shows a failure toast.
                            if (status.getData().getStatus() == 200) {
                                InteractionUtils.showToast("点赞成功",(Activity)mContext);
                                zanNumText.setText(String.valueOf(item.getZan_num() + 1));
                                item.setZan_num(item.getZan_num() + 1);
                                item.setIszan(true);
                                zanBtn.setImageResource(R.mipmap.ic_like_act_over);
                            }
                        }
                    });
                }
            }
        });
    }



    /**
     * The fields are package-private because the binding class assigns and clears them directly.
     */
    static class  OvlookHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_enjoy_ovlook_title)
        TextView mTvItemEnjoyOvlookTitle;
        @BindView(R.id.ic_item_enjoy_overlook_pic)
        ImageView mIcItemEnjoyOverlookPic;
        @BindView(R.id.ic_item_enjoy_overlook_zan)
        ImageView mIcItemEnjoyOverlookZan;
        @BindView(R.id.tv_item_enjoy_overlook_zanNum)
        TextView mTvItemEnjoyOverlookZanNum;
        @BindView(R.id.ic_item_enjoy_overlook_com)
        ImageView mIcItemEnjoyOverlookCom;
        @BindView(R.id.tv_item_enjoy_overlook_comNum)
        TextView mTvItemEnjoyOverlookComNum;
        @BindView(R.id.ic_item_enjoy_overlook_share)
        ImageView mIcItemEnjoyOverlookShare;
        @BindView(R.id.view_overlook_div)
        View viewDiv;
        @BindView(R.id.linear_enjoy_ovlook_zan)
        LinearLayout linearEnjoyOvlookZan;
        @BindView(R.id.linear_enjoy_ovlook_collect)
        LinearLayout linearEnjoyOvlookCollect;
        @BindView(R.id.linear_enjoy_ovlook_share)
        LinearLayout linearEnjoyovlookShare;

        public OvlookHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; the returned Unbinder is not kept, so
            // unbind is not called from the holder.
            ButterKnife.bind(this,view);
        }
    }
}
