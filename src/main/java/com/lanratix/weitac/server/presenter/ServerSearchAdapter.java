/*
 * Shows service categories as an accordion list on BaseQuickAdapter with item_server_search rows.
 * Each row shows a title and, when its entry's isShow flag is set, a wrapping layout of tag views
 * for the entry's second-level children; tapping a tag opens ServerListActivity with that child
 * and "2". Tapping a row header leaves that entry as the only expanded one. If the entry has no
 * children yet, requestSecondData fetches them and the result is stored on every entry with the
 * same sec_class_id before a full redraw. Expansion state and children live on the beans
 * themselves, so every redraw rebuilds the rows from them.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.view.ServerListActivity;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ServerSearchAdapter extends BaseQuickAdapter {

    private Context context;

    /**
     * The list given to the constructor, also passed to the base adapter. The header click
     * rewrites the isShow flags of its beans, and the second-level response fills their child
     * lists.
     */
    private List<ServerSearchBean> items;

    public ServerSearchAdapter(Context context, List<ServerSearchBean> data) {
        super(R.layout.item_server_search, data);
        this.context = context;
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // BaseQuickAdapter is used raw, so the row item arrives as Object and is cast to the bean
        // type.
        bindItem(holder,(ServerSearchBean)item);
    }

    protected void bindItem(final BaseViewHolder holder, final ServerSearchBean item) {
        holder.setText(R.id.item_type_name, item.getTitle());

        TextView tvName = (TextView) holder.getView(R.id.item_type_name);
        AutoNewLineLayout layout = (AutoNewLineLayout) holder.getView(R.id.anl_tags);
        ImageView ivShow = (ImageView) holder.getView(R.id.item_type_ice);
        // An expanded entry gets a black title, visible tags and the top arrow image. A collapsed
        // one gets a grey title, hidden tags and the bottom arrow.
        if (item.getIsShow()){
            layout.setVisibility(View.VISIBLE);
            ivShow.setImageResource(R.mipmap.server_more_top);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black_22));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.grey_666));
            layout.setVisibility(View.GONE);
            ivShow.setImageResource(R.mipmap.server_more_bom);
        }

        // Rows are recycled, so the previous entry's tags are removed first. Without this, a
        // reused row would show another entry's tags followed by its own.
        layout.removeAllViews();
        if (item.getList()!=null && item.getList().size()>0){
            for(int i = 0;i < item.getList().size(); i++){
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.mipmap.radius_border_teal_solod_white);
                textView.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(5.0F));
                textView.setTextColor(mContext.getResources().getColor(R.color.grey_666));
                textView.setText((item.getList().get(i)).getTitle());
                // The child index is stored as the tag and read back on click. For example, the
                // third tag carries 2 and opens item.getList().get(2).
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        Log.d("???setSecondData",(item.getList().get(position)).getTitle());
                        ServerListActivity.start(context,item.getList().get(position),"2");
                    }
                });
                layout.addView(textView);
            }
        }

        holder.setOnClickListener(R.id.item_type_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked position toggles while every other entry is forced closed, so at
                // most one is expanded. For example, clicking row 1 while row 3 is open sets row 1
                // true and row 3 false, and clicking row 1 again closes it.
                int viewHolderPosition = getViewHolderPosition(holder);
                for (int i=0;i<items.size();i++){
                    if (viewHolderPosition == i){
                        if (items.get(i).getIsShow()){
                            items.get(i).setIsShow(false);
                        }else{
                            items.get(i).setIsShow(true);
                        }
                    }else{
                        items.get(i).setIsShow(false);
                    }
                }

                // A full refresh is needed because the loop may have changed flags on rows other
                // than the clicked one.
                notifyDataSetChanged();

                // Second-level entries are fetched only once, on first expansion
                if (item.getList()==null || item.getList().size()<=0){
                    // The request goes out on any header click while the entry has no children,
                    // whether the click expanded or collapsed it. The entry's sec_class_id is sent
                    // as the parent id.
                    requestSecondData(item.getSec_class_id(), new StringCallback() {

                        @Override
                        public void onResponse(Object response, int id) {
                            String body = (String) response;
                            handleResponse(body,id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        public void handleResponse(String body,int id){
                            Log.d("setSecondData","response:"+body);
                            List<ServerSearchBean> list;
                            Gson gson = new Gson();
                            ServerSearchBean typeBean = gson.fromJson(body, ServerSearchBean.class);
                            // A null parse result leaves list null, so nothing is stored below.
                            list = typeBean != null ? typeBean.getData() : null;

                            for (int i=0;i<items.size();i++){
                                // Entries are matched by sec_class_id rather than by position, so
                                // every entry sharing that id gets the list. An empty or missing
                                // result stores nothing, so the entry stays childless and the next
                                // header click asks again.
                                if (item.getSec_class_id().equals(items.get(i).getSec_class_id())){
                                    if (list!=null && list.size()>0)
                                    items.get(i).setList(list);
                                }
                            }

                            // Redraws even when nothing was stored, which also repaints rows
                            // collapsed by the earlier click.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    /**
     * 请求第二级数据
     */
    public void requestSecondData(String title, StringCallback callback){
        // Uses the same endpoint as the first-level load, but with type 2 and the title argument
        // sent as sec_class_id. The caller's callback receives the raw response.
        OkHttpUtils.post()
                .url(UrlConfig.serviceClassifiedListUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type","2")  //1：一级分类；2：二级分类
                .addParams("sec_class_id",title)
                .build()
                .execute(callback);
    }

}
