/*
 * Screen listing the services of one category, chosen by the ServerSearchBean and type id passed
 * in the intent. ServerListPresenter.loadCategoryList is called with 0 for the first load and
 * pull-down refresh, and with 1 for pull-up. onListLoaded replaces or appends rows by that same
 * countType. Tapping an item's call action opens a phone popup, and the chosen number goes to
 * callPhone. If CALL_PHONE is granted, it reports the view and dials. Otherwise it requests the
 * permission, and onPsRequestSuc retries with the remembered item and number.
 */
package com.lanratix.weitac.server.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerListAdapter2;
import com.lanratix.weitac.server.presenter.ServerListPresenter;
import com.lanratix.weitac.server.presenter.ServerListView;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class ServerListActivity extends BaseActivity implements View.OnClickListener, ServerListView {

    /**
     * Read from the intent in onCreate and dereferenced there right away. Opening this screen
     * without the extra, or by any route other than start, fails at onCreate.
     */
    private ServerSearchBean serverSearch;
    private String typeId;

    @BindView(R.id.search_edit)
    TextView search_edit;
    @BindView(R.id.search_close)
    ImageView search_close;
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    @BindView(R.id.layout)
    FrameLayout layout;


    private List<ServerListBean> serverList = new ArrayList<>();
    private ServerListAdapter2 adapter;
    private ServerListPresenter presenter;
    /**
     * The item and number last picked in the phone popup. They are kept so the call can be retried
     * once the permission request succeeds.
     */
    private ServerListBean selectedBean = new ServerListBean();

    private String selectedPhone;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, ServerSearchBean data, String typeId) {
        Intent starter = new Intent(context, ServerListActivity.class);
        starter.putExtra("ServerSearchBean", data);
        starter.putExtra("type_id", typeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serverlist);
        ButterKnife.bind(this);
        serverSearch = (ServerSearchBean) getIntent().getSerializableExtra("ServerSearchBean");
        typeId = getIntent().getStringExtra("type_id");
        presenter = new ServerListPresenter(this);
        adapter = new ServerListAdapter2(serverList, this);
        refresh_listView.setAdapter(adapter);
        search_edit.setText(serverSearch.getTitle());
        search_close.setOnClickListener(this);
        search_edit.setOnClickListener(this);
        // First page, countType 0, so the reply replaces the empty list.
        presenter.loadCategoryList(0, serverSearch.getSec_class_id(), typeId);
        refresh_listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int type) {
                presenter.loadCategoryList(0, serverSearch.getSec_class_id(), typeId);
            }

            @Override
            public void onLoadMore(SuperList superList, int type) {
                // countType 1 asks for the next page; its reply is appended in onListLoaded.
                presenter.loadCategoryList(1, serverSearch.getSec_class_id(), typeId);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_edit:
                ServerItemSearchActivity.start(getContext());
                break;
            case R.id.search_close:
                finish();
                break;
        }
    }

    @Override
    public void onListLoaded(int countType, List<ServerListBean> list, boolean isSuc, int type) {
        switch (countType) {
            case 0://刷新
                serverList.clear();
                serverList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // Appends the new page. Example: 10 rows plus a page of 10 gives 20.
                serverList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            // A -1 reply with type 0 hides the list and adds the no-data view into the frame
            // layout. Any other type leaves the current list on screen.
            case -1:
                if (type == 0) {
                    refresh_listView.setVisibility(View.GONE);
                    CommonUtils.addNoDataView(getContext(), layout);
                }
                break;
            default:
                break;
        }
        // Runs for every countType, so the refresh or load-more indicator always ends.
        refresh_listView.stopRefresh();
    }

    @Override
    public void onItemPlay(ServerListBean item) {
        // Stored before the popup opens because the popup's listener and onPsRequestSuc both read
        // this field rather than the popup's own item.
        selectedBean = item;
        showPhoneDialog(item);
        Log.d("setTelPhone", "setTelPhone");
    }


    /**
     * The popup is cached together with the item it was built for. The same popup is shown again
     * only while the tapped item is the same object.
     */
    private com.lanratix.weitac.server.view.PhonePopupWindow phoneDialog;
    private ServerListBean phoneDialogItem;

    private void showPhoneDialog(ServerListBean item) {
        // The popup is built for the tapped item and reused while the same item is tapped again.
        if (phoneDialog == null || phoneDialogItem != item) {
            phoneDialog = new com.lanratix.weitac.server.view.PhonePopupWindow(getContext(), item);
            phoneDialogItem = item;
        }
        // The listener records the picked number and tries the call at once. If the permission is
        // missing, the stored number waits for onPsRequestSuc.
        phoneDialog.setListener(new com.lanratix.weitac.server.view.PhonePopupWindow.OnPhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phoneNum) {
                selectedPhone = phoneNum;
                callPhone(selectedBean, selectedPhone);
            }
        });

        Log.d("setTelPhone", "show");
        // With Gravity.BOTTOM and zero offsets the popup sits at the bottom of the window. The
        // title bar view only provides the window to attach to.
        phoneDialog.showAtLocation((View) findViewById(R.id.title_bar), Gravity.BOTTOM, 0, 0);
        phoneDialog.setListener(new com.lanratix.weitac.server.view.PhonePopupWindow.OnPhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phoneNum) {
                selectedPhone = phoneNum;
                callPhone(selectedBean, selectedPhone);
            }
        });
        Log.d("setTelPhone", "show");
        phoneDialog.showAtLocation((View) findViewById(R.id.title_bar), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        //拨打电话
        callPhone(selectedBean, selectedPhone);
    }

    private void callPhone(ServerListBean selectedBean, String selectedPhone) {
        // An empty number does nothing, neither a permission request nor a call.
        if (!TextUtils.isEmpty(selectedPhone)) {
            boolean writeAllow = true;
            // Every entry in CALL_PERMISSIONS is checked, and a single missing one sends the
            // request instead of dialing.
            for (String permission : CALL_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    writeAllow = false;
                }
            }
            if (!writeAllow) {
                PermissionHelper.getInstance().requestPermissions(this, this, CALL_PERMISSIONS);
            } else {
                if (!TextUtils.isEmpty(selectedPhone)) {
                    // The view is reported for the item's sec id just before the call intent is
                    // started.
                    presenter.reportView(selectedBean.getSec_id());
                    // ACTION_CALL dials straight away without showing the dialer, which is why
                    // CALL_PHONE must be granted first. Example: number 123 becomes the URI
                    // tel:123.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedPhone));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Single entry: CALL_PHONE is the only permission callPhone checks and requests.
     */
    private static final String[] CALL_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE};

}
