package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.weitac.BaseActivity;

/**
 * 普通广告: opened from the advertising sheet of the "me" tab (CameraPhotoPopup). Like the other
 * title-bar pages the share icon is hidden and back only closes the page.
 */
public class OrdinaryActivity extends BaseActivity {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary);
        ButterKnife.bind(this);

        share.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrdinaryActivity.class));
    }
}
