/*
 * Shows a grid of phone-number categories loaded from the server. onCreate binds the views, titles
 * the bar "号码通" and hides the share icon. initData then creates a ServerTypeAdapter and attaches
 * it to the grid before loadServiceTypes posts to phoneTypeUrl, so the asynchronous reply always
 * has an adapter to fill. A reply whose code is "0" replaces the grid's items. An empty list, or a
 * failure while the grid is still empty, reveals mTvServiceCategory. Of the clickable views, only
 * back is handled.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.server.bean.BeanTelType;
import com.lanratix.weitac.server.presenter.ServerTypeAdapter;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_service_type)
    EditText mEtServiceType;
    @BindView(R.id.icon_service_type_search)
    ImageView mIconServiceTypeSearch;
    @BindView(R.id.rev_type_search)
    RelativeLayout mRevTypeSearch;
    @BindView(R.id.tv_service_category)
    TextView mTvServiceCategory;
    @BindView(R.id.grid_service_type)
    GridView mGridServiceType;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;

    private ServerTypeAdapter serviceTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tel_type);
        ButterKnife.bind(this);
        mSubTitle.setText("号码通");
        mShare.setVisibility(View.INVISIBLE);
        // Must run before loadServiceTypes: the response and error callbacks both dereference
        // serviceTypeAdapter.
        initData("");
        loadServiceTypes();
        setClickListener();
    }

    @Override
    public void initData(String any) {
        super.initData(any);
        // Built from the activity context and owned by this screen; parseServiceTypes clears and
        // refills it on each successful load.
        serviceTypeAdapter = new ServerTypeAdapter(getContext());
        mGridServiceType.setAdapter(serviceTypeAdapter);
    }

    private void loadServiceTypes() {


        // Reports this request through DeviceUtils2.sendBuriedPoint before the request itself is
        // made.
        DeviceUtils2.sendBuriedPoint(getContext(), "0", UrlConfig.phoneTypeUrl, "3", "0");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(UrlConfig.phoneTypeUrl);
        // Device and system data from DeviceUtils2 become the POST form fields; no other
        // parameters are sent.
        Map<String, String> params = DeviceUtils2.getSystemDataParams();
        postFormBuilder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String o, int id) {
                parseServiceTypes(o, id);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                // Items from an earlier successful load are kept on error; the empty-state text
                // appears only if nothing was ever shown.
                if (serviceTypeAdapter.getCount() == 0) {
                    mTvServiceCategory.setVisibility(View.VISIBLE);
                }
            }
            public void parseServiceTypes(String o, int id) {
                Gson gson =  new Gson();
                // The whole response body is parsed as one BeanTelType; only its code and data are
                // read.
                BeanTelType dataType=gson.fromJson(o,BeanTelType.class);
                // Any code other than "0" leaves the grid as it was and shows no message.
                if (dataType.getCode().equals("0")){
                    List<BeanTelType.DataBean> listData = dataType.getData();
                    // Clearing first makes a reload replace the list instead of appending
                    // duplicates.
                    serviceTypeAdapter.clearItems();
                    serviceTypeAdapter.addItems(listData);
                    if (listData.size() == 0) {
                        mTvServiceCategory.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this listener, so back is the only id handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
