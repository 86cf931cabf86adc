/*
 * Shows the screen that follows a verification submission: it sets the title, hides the share icon
 * and wires a back button that stores "2" under AUTHEN_TYPE_KEY before closing.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.weitac.BaseActivity;

public class AuthenExamineActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView mBack;
  @BindView(R.id.sub_title)
  TextView mSubTitle;
  @BindView(R.id.share)
  ImageView mShare;
  @BindView(R.id.title_bar)
  AspectFrameLayout mTitleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_authen_examine);
    ButterKnife.bind(this);
    mSubTitle.setText("实名认证");
    mShare.setVisibility(View.GONE);
    setClickListener();
  }

  /**
   * Opened by AuthenEditActivity after a status 200 response, with no extras.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, AuthenExamineActivity.class);
    context.startActivity(intent);

  }

  @Override
  public void setClickListener() {
    super.setClickListener();
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Stores the same "2" that AuthenEditActivity saved on success, then finishes.
        CommonUtils.saveSetting(AuthenExamineActivity.this, CommonUtils.SETTINGS_FILE, CommonUtils.AUTHEN_TYPE_KEY, "2");
        finish();
      }
    });
  }
}
