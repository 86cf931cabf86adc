/*
 * Shows one service's details for the sec_id passed in the launching Intent, and lets the user
 * open comments, like, favorite, share or call the provider. onCreate binds views and wires
 * clicks. onResume asks ServerDetailPresenter to load again on every return to the screen, and the
 * result arrives in onDetailLoaded, which stores the item in detail and fills the bound views.
 * Click handlers read and change that shared detail, updating icons and counts at once while
 * passing the change to the presenter. Calling goes from a phone popup through a CALL_PHONE
 * permission check, and onPsRequestSuc retries with the number kept in phoneNumber.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerDetailCallback;
import com.lanratix.weitac.server.presenter.ServerDetailPresenter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/****************
 * 服务详情
 */
public class ServerDetailedActivity extends BaseActivity implements View.OnClickListener, ServerDetailCallback {

    /**
     * Every bound field is null until ButterKnife.bind runs in onCreate and is null again after
     * the binding is unbound.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.server_img)
    Banner server_img;
    @BindView(R.id.server_name)
    TextView server_name;
    @BindView(R.id.server_descri)
    TextView server_descri;
    @BindView(R.id.service_money)
    TextView service_money;
    @BindView(R.id.service_address)
    TextView service_address;
    @BindView(R.id.service_number)
    TextView service_number;
    @BindView(R.id.service_local)
    TextView service_local;
    @BindView(R.id.service_go_time)
    TextView service_go_time;
    @BindView(R.id.service_item_layout)
    TextView service_item_layout;
    @BindView(R.id.view_comm)
    FrameLayout view_comm;
    @BindView(R.id.view_comm_count)
    TextView view_comm_count;
    @BindView(R.id.view_coll)
    FrameLayout view_coll;
    @BindView(R.id.btn_coll)
    ImageView btn_coll;
    @BindView(R.id.view_coll_count)
    TextView view_coll_count;
    @BindView(R.id.view_good)
    FrameLayout view_good;
    @BindView(R.id.btn_good)
    ImageView btn_good;
    @BindView(R.id.view_good_count)
    TextView view_good_count;
    @BindView(R.id.view_open_comm)
    TextView view_open_comm;

    /**
     * Read from the Intent's sec_id extra, so it is null when the extra is absent; it is passed
     * unchanged to each load and tracking call.
     */
    private String secId;
    private ServerDetailPresenter presenter;
    /**
     * Stays null until a non-null load arrives; the click handlers change its like and favorite
     * flags in place, so later taps see the new state.
     */
    private ServerDetailedBean.ServerDetailedItem detail;

    /**
     * dialPhone requires every entry here to be granted before it places a call.
     */
    private static final String[] callPermissions = new String[]{"android.permission.CALL_PHONE"};
    /**
     * Built on first use from the detail held at that moment and reused afterwards, so later
     * reloads do not rebuild it.
     */
    private PhonePopupWindow phonePopup;
    /**
     * Kept so onPsRequestSuc can dial the chosen number once permission is granted.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_detailed);
        ButterKnife.bind(this);
        secId = getIntent().getStringExtra("sec_id");
        presenter = new ServerDetailPresenter(this);
        view_open_comm.setOnClickListener(this);
        view_comm.setOnClickListener(this);
        btn_good.setOnClickListener(this);
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        btn_coll.setOnClickListener(this);
        // Both tracking calls run once per creation, not on each resume, so returning to the
        // screen does not count again.
        DeviceUtils2.sendBuriedPoint(getContext(), secId, UrlConfig.serviceListDetailUrl, "3", secId);
        CommonUtils.sendAppLog(getContext(), "click", "s", secId + "", UrlConfig.serviceListDetailUrl, "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes counts and like and favorite state each
        // time the user comes back, for example from the comment screen.
        presenter.loadDetail(secId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetailLoaded(ServerDetailedBean.ServerDetailedItem bean) {
        // The presenter reports a failed or empty load as null; the page then stays as it is.
        if (bean == null)
            return;
        detail = bean;
        server_img.setImageLoader(new GlideItemImageLoader());
        server_img.setImages(bean.getThumb());
        // 设置是否自动轮播（不设置则默认自动）
        server_img.isAutoPlay(true);
        server_img.setDelayTime(3000);
        server_img.setIndicatorGravity(BannerConfig.RIGHT);//指示器位置
        // start() comes last so the banner runs with the images, autoplay, 3000 ms delay and
        // indicator position already set.
        server_img.start();
        server_name.setText(bean.getTitle());
        server_descri.setText(bean.getDescri());
        service_money.setText(bean.getPrice());
        // These three rows change only when the value is non-empty; an empty value leaves whatever
        // text the view already held, from the layout or an earlier load.
        if (!TextUtils.isEmpty(bean.getAddress()))
            service_address.setText("商家地址:" + bean.getAddress());
        if (!TextUtils.isEmpty(bean.getArea()))
            service_local.setText("服务范围:" + bean.getArea());
        if (!TextUtils.isEmpty(bean.getOpen_time()))
            service_go_time.setText("上门:" + bean.getOpen_time());
        service_item_layout.setMovementMethod(ScrollingMovementMethod.getInstance());// 设置滚动
        service_item_layout.setText(Html.fromHtml(bean.getContent()));
        // A count of zero or less hides the badge instead of showing 0; for example 5 comments
        // shows 5 and 0 hides it.
        if (bean.getComment_number() > 0) {
            view_comm_count.setText(bean.getComment_number() + "");
            view_comm_count.setVisibility(View.VISIBLE);
        } else {
            view_comm_count.setVisibility(View.GONE);
        }
        if (bean.getZan_number() > 0) {
            view_good_count.setText(bean.getZan_number() + "");
            view_good_count.setVisibility(View.VISIBLE);
        } else {
            view_good_count.setVisibility(View.GONE);
        }
        view_coll_count.setVisibility(View.GONE);
        // Any non-zero flag counts as liked, so only 0 shows the inactive icon; the favorite flag
        // below follows the same rule.
        if (bean.getIszan() == 0) {
            btn_good.setImageResource(R.mipmap.ic_nd_good_neg);
        } else {
            btn_good.setImageResource(R.mipmap.ic_nd_good_act);
        }

        if (bean.getIs_collect() == 0) {
            btn_coll.setImageResource(R.mipmap.ic_nd_coll_neg);
        } else {
            btn_coll.setImageResource(R.mipmap.ic_nd_coll_act);
        }
        // The call count is shown as given, including 0, unlike the comment and like badges.
        service_number.setText(bean.getCalled_number() + "次拨打");
    }

    @Override
    public void onClick(View v) {
        // Every button except back is ignored until the first load has set detail. The
        // handlers below read detail without null checks.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        if (detail != null) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.view_open_comm:
                    showPhonePopup();
                    break;
                case R.id.view_comm:
                    ServerCommentActivity.launch(getContext(), detail);
                    break;
                case R.id.btn_good:
                    // When redirectToLoginIfNeeded returns true, the tap does nothing more here.
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        if (detail.getIszan() == 0) {
                            // The screen updates without waiting for the request: with zan_number
                            // 4 the badge shows 5 and iszan becomes 1, so a second tap only
                            // toasts. zan_number itself is not incremented, so the next resume
                            // reload supplies the stored count.
                            presenter.thumbUp(detail, "1");
                            btn_good.setImageResource(R.mipmap.ic_nd_good_act);
                            view_good_count.setText((detail.getZan_number() + 1) + "");
                            view_good_count.setVisibility(View.VISIBLE);
                            detail.setIszan(1);
                        } else {
                            toast("您已赞过!");
                        }
                    }
                    break;
                case R.id.btn_coll:
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        // The flag and icon flip before the request is sent, so each tap toggles
                        // at once and the next tap sends the opposite request.
                        if (detail.getIs_collect() == 0) {
                            detail.setIs_collect(1);
                            btn_coll.setImageResource(R.mipmap.ic_nd_coll_act);
                            presenter.addFavorite("3", detail.getSec_id(), detail.getSec_id());//收藏类型3服务
                        } else {
                            detail.setIs_collect(0);
                            btn_coll.setImageResource(R.mipmap.ic_nd_coll_neg);
                            presenter.removeFavorite("3", detail.getSec_id(), detail.getSec_id());
                        }
                    }
                    break;
                case R.id.share:
                    String shareUrl = UrlConfig.staticHost + "/html/weitac-products/normal/app/service-detail.html?secId=" + detail.getSec_id() + "&share=1&userid=" + App.getUid();
                    // The first thumbnail becomes the share image; a null or empty list gives an
                    // empty string.
                    String imgUrl = (detail.getThumb() != null && detail.getThumb().size() > 0) ? detail.getThumb().get(0) : "";
                    SharePopupWindow sharePopup = new SharePopupWindow(getContext(), detail.getTitle(), detail.getDescri() + "", shareUrl, imgUrl, detail.getSec_id(), detail.getAuth_user_id(), "1", "3", new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            toast("举报成功");
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            toast("举报失败");
                        }
                    });
                    sharePopup.setShareType("3");
                    sharePopup.showAtBottom();
                    break;
            }
        }
    }

    /**
     * The listener is set again on every show, storing the chosen number in phoneNumber before
     * dialing.
     */
    private void showPhonePopup() {
        if (phonePopup == null) {
            ServerListBean bean = new ServerListBean();
            bean.setSec_id(detail.getSec_id());
            bean.setTelephone(detail.getTelephone());
            phonePopup = new PhonePopupWindow(getContext(), bean);
        }
        phonePopup.setListener(new PhonePopupWindow.OnPhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phone) {
                phoneNumber = phone;
                dialPhone(phone);
            }
        });
        Log.d("setTelPhone", "show:" + detail.getTelephone().size());
        phonePopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.BOTTOM, 0, 0);
    }

    //输入框打开键盘
    public static void openInput(View v) {
        // The view is made focusable and focused first because the input method shows only for the
        // focused view.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(v, 0);
    }

    /**
     * Retries the call with the saved phoneNumber, because the first dialPhone attempt only
     * requested permission.
     */
    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        dialPhone(phoneNumber);
    }

    /**
     * A null or empty number does nothing. If any permission in callPermissions is missing, it
     * requests them and returns; otherwise it reports the call through the presenter and starts
     * ACTION_CALL with a tel: URI, so 123 becomes tel:123.
     */
    private void dialPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            boolean hasPermissions = true;
            for (String permission : callPermissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                }
            }
            if (!hasPermissions) {
                PermissionHelper.getInstance().requestPermissions(this, this, callPermissions);
            } else if (!TextUtils.isEmpty(phone)) {
                presenter.reportView(detail.getSec_id());
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }
    }
}
