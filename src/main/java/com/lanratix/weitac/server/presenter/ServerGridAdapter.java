/*
 * Backs a grid of service entries for one section. Each cell shows an entry's thumbnail and title.
 * A tap either opens a dedicated screen for three fixed titles, or reports the entry and opens its
 * link in WebActivity. The section's typeId, set at construction, is sent with every report. The
 * list is replaced through clearItems and addItems, and each call refreshes the grid.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.view.EnjoyOvlookActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.model.ServerItem;
import com.lanratix.weitac.server.view.TelActivity;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerGridAdapter extends BaseAdapter {

    private Context context;
    private List<ServerItem.ServerBody.ServerBodyEntry> items;
    /**
     * Sent as service_typeid in reportThirdParty; ServerSectionAdapter supplies the section body's
     * title here.
     */
    private String typeId;

    public ServerGridAdapter(Context context, String typeId) {
        this.context = context;
        items = new ArrayList<>();
        this.typeId = typeId;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    public ServerItem.ServerBody.ServerBodyEntry getData(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServerGridViewHolder holder;
        // Only new cells inflate the layout and look up their views; recycled cells reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sev_body_griditem, parent, false);
            holder = new ServerGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServerGridViewHolder) convertView.getTag();
        }

        ImageLoader2.getInstance().loadImage(context, items.get(position).getThumb(), holder.iconView, ImageOptions.defaultOptions());
        holder.titleView.setText(items.get(position).getTitle());
        // Captured for the web branch, which opens this URL; the special titles ignore it.
        final String url = items.get(position).getUrl();
        // The listener is set again on every bind, so a recycled cell acts on its current
        // position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //号码通
                if (("号码通").equals(items.get(position).getTitle())) {
                    // Titles are compared exactly. None of the three special titles sends the
                    // third-party report or the buried point.
                    Intent intent = new Intent(context, TelActivity.class);
                    context.startActivity(intent);
                } else if (("俯瞰临淄").equals(items.get(position).getTitle())) {
                    Intent intent = new Intent(context, EnjoyOvlookActivity.class);
                    context.startActivity(intent);
                } else if (("线索爆料").equals(items.get(position).getTitle())) {
                    // The clue page needs a logged-in user, whose id is appended as the userid
                    // query parameter. Without a login, only a toast is shown.
                    if (App.isLogin()) {
                        String clueUrl = UrlConfig.appcsHost + "/front/content/xiansuo/app/index?from=APP&userid=" + App.getUid();
                        WebActivity.startWebUrlWithShare(context, clueUrl, false);
                    } else {
                        Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //第三方数据上报
                    reportThirdParty(items.get(position).getDesc(),items.get(position).getTitle());
                    //Web内容界面
                    Intent intent = new Intent(context, WebActivity.class);
                    // The report above runs asynchronously, so the page opens without waiting for
                    // it.
                    intent.putExtra("web_url", url);
                    intent.putExtra("show_share", false);
                    context.startActivity(intent);
                    DeviceUtils2.sendBuriedPoint(context, items.get(position).getDesc(), url, "3", "0");
                }
            }
        });
        return convertView;
    }

    /**
     * Posts device data, the section's typeId and the entry's desc to the service report URL.
     * Errors are ignored, and a code of "0" is only logged with the entry name. A body that isn't
     * JSON or has no code makes JSONObject throw, which the catch prints. Nothing is returned or
     * shown to the user.
     */
    public void reportThirdParty(String desc, final String name) {
        OkHttpUtils.post()
                .url(UrlConfig.serviceGetUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("service_typeid", typeId)
                .addParams("service_id", desc)//第三方主键
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String data, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                Log.e("xx", "点击了第三方:code= " + code
                                +"  name" +name
                                );
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Appends to the current entries; a null list throws NullPointerException from addAll.
     */
    public void addItems(List<ServerItem.ServerBody.ServerBodyEntry> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * ServerSectionAdapter calls this before addItems on each bind.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the cell's icon, title and clickable container so that getView avoids repeated
     * findViewById calls.
     */
    class ServerGridViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private RelativeLayout container;

        public ServerGridViewHolder(View itemView) {
            iconView = (ImageView) itemView.findViewById(R.id.icon_sev_body_Grid);
            titleView = (TextView) itemView.findViewById(R.id.tv_sev_body_grid);
            container = (RelativeLayout) itemView.findViewById(R.id.sev_body_gridholder);
        }
    }
}
