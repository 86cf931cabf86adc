/*
 * Shows a full-screen popup listing service choices fetched from the server and hands the tapped
 * row to a PublishView through ServerSearchAdapter. The mode chosen at construction decides the
 * request. Mode 2 posts to the label endpoint and builds rows by hand from JSON. Modes 0 and 1
 * post to the classified-list endpoint with type and sec_class_id parameters and parse the reply
 * with Gson. Both loaders write into the single dataList the adapter was built over and then
 * notify the adapter, so that list must stay the same object for rows to appear.
 */
package com.lanratix.weitac.publish.view;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.publish.presenter.PublishView;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private RefreshView refreshView;
    private ImageView closeButton;
    private String type = "";
    private String secClassId = "";
    private BaseActivity activity;
    private List<ServerSearchBean> dataList = new ArrayList();
    private PublishView presenter;
    private ServerSearchAdapter adapter;
    private int selectedType;
    private String label;
    private int mode;

    /**
     * All fields are assigned before initView runs, because initView reads mode and label to build
     * the request parameters. The popup fills the screen and is focusable, so it takes input until
     * dismissed.
     */
    public SearchPopupWindow(BaseActivity activity, String label, int mode, PublishView presenter) {
        this.activity = activity;
        this.label = label;
        this.presenter = presenter;
        this.mode = mode;
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        initView();
    }

    private void initView() {

        contentView = LayoutInflater.from(activity).inflate(R.layout.item_server_pop, null);
        refreshView = (RefreshView) contentView.findViewById(R.id.refresh_listView);
        closeButton = (ImageView) contentView.findViewById(R.id.search_close);
        closeButton.setOnClickListener(this);
        setContentView(contentView);
        // Mode 0 asks for top-level classes with sec_class_id "0", and mode 1 asks for the classes
        // under the class id passed in as label. For other modes type and secClassId keep their
        // empty initial values. selectedType is handed to the adapter, which passes it back with
        // each tap.
        if (mode == 0) {
            type = "1";
            secClassId = "0";
            selectedType = 0;

        } else if (mode == 1) {
            type = "2";
            secClassId = label;
            selectedType = 1;
        }else {
            selectedType = 2;
        }

        adapter = new ServerSearchAdapter(presenter,dataList,selectedType);
        refreshView.setAdapter(adapter);
        refreshView.addItemDecoration(new DividerBuilder(activity)
                .size(DensityUtils.dp2px(0.5f))
                .color(activity.getAttrColor(R.attr.cl_list_divi))
                .build());
        // mode 2 lists service labels, the other modes list service classes
        if (mode == 2) {
            loadLabels();
        } else {
            loadSearchResults();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                dismiss();
                break;
        }
    }


    /**
     * Posts the device data plus type and sec_class_id, and on a reply replaces the contents of
     * dataList in place. If the body fails to parse, or its data field is null, entity or list
     * ends up null and the rows already shown are left as they are; a failed request also leaves
     * them unchanged.
     */
    public void loadSearchResults() {
        OkHttpUtils.post().url(UrlConfig.serviceClassifiedListUrl).addParams("system_data", DeviceUtils2.getSystemData()).addParams("type", type).addParams("sec_class_id", secClassId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                List<ServerSearchBean> list = new ArrayList<>();
                ServerSearchBean entity = null;
                try {
                    entity = new Gson().fromJson(response, ServerSearchBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                list = entity == null ? null : entity.getData();
                if (list != null) {
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Posts only the device data and maps each element of the reply's data array to a bean, with
     * label_name becoming the title and label becoming the sec_class_id. optString yields an empty
     * string for a missing key.
     */
    private void loadLabels() {

        OkHttpUtils.post().url(UrlConfig.serviceLabelUrl).addParams("system_data", DeviceUtils2.getSystemData()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setService_label", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ServerSearchBean searchBean = new ServerSearchBean();
                        searchBean.setTitle(obj.optString("label_name"));
                        searchBean.setSec_class_id(obj.optString("label"));
                        // Rows are appended to whatever dataList already holds. If a JSONException
                        // is thrown part way, the earlier rows stay in the list but the adapter is
                        // not notified.
                        dataList.add(searchBean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }


}
