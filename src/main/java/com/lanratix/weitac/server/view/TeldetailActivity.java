/*
 * Shows the details of one phone entry and lets the user dial it. showDetails reads the name,
 * phone, pic and address intent extras, loads the picture through ImageLoader2 with default
 * options and fills the text views. The phone is kept in a field so onClick can use it later.
 * Tapping the phone icon opens the dialer with the number filled in. ACTION_DIAL does not place
 * the call itself.
 */
package com.lanratix.weitac.server.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;

public class TeldetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_service_details)
    ImageView mIconServiceDetails;
    @BindView(R.id.tv_service_details_hotel)
    TextView mTvServiceDetailsHotel;
    @BindView(R.id.view_service_detail_divier)
    View mViewServiceDetailDivier;
    @BindView(R.id.tv_service_details_phone)
    TextView mTvServiceDetailsPhone;
    @BindView(R.id.tv_service_details_noti)
    TextView mTvServiceDetailsNoti;
    @BindView(R.id.icon_service_details_phoneNum)
    ImageView mIconServiceDetailsPhoneNum;
    @BindView(R.id.view_service_detail_divier2)
    View mViewServiceDetailDivier2;
    @BindView(R.id.icon_service_location_logo)
    ImageView mIconServiceLocationLogo;
    @BindView(R.id.tv_setvice_details_address)
    TextView mTvSetviceDetailsAddress;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;

    /**
     * Set once in showDetails from the "phone" extra and read when the dial icon is tapped.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tel_details);
        ButterKnife.bind(this);
        mShare.setVisibility(View.INVISIBLE);
        // The bar title is hidden here; the entry's name is shown in the body instead.
        mSubTitle.setVisibility(View.INVISIBLE);
        showDetails();
        setListeners();
    }

    private void setListeners() {
        mBack.setOnClickListener(this);
        mIconServiceDetailsPhoneNum.setOnClickListener(this);
    }

    private void showDetails() {
        String name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        String path = getIntent().getStringExtra("pic");
        String address= getIntent().getStringExtra("address");
        // The pic extra is passed as the image path, with ImageOptions.defaultOptions()
        // controlling how it is loaded.
        ImageLoader2.getInstance().loadImage(this, path, mIconServiceDetails, ImageOptions.defaultOptions());
        mTvServiceDetailsHotel.setText(name);
        // Prefixed with a label, e.g. phone "12345" shows as "电话：12345"; a missing extra shows
        // "电话：null".
        mTvServiceDetailsPhone.setText("电话："+phone);
        mTvSetviceDetailsAddress.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.icon_service_details_phoneNum:
                // The dial URI is "tel:" plus the stored number, e.g. "tel:12345". ACTION_DIAL
                // only pre-fills the dialer, so no call permission is requested.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                // Starts the dialer as a new task instead of inside this screen's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
