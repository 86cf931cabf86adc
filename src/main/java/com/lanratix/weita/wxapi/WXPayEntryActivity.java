/*
 * Receives results that the WeChat SDK delivers by intent and turns them into result screens.
 * onCreate and onNewIntent both hand the current intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. onResp acts only on responses whose type is 5: errCode 0, -1 or -2
 * opens SuccessActivity, FailedActivity or CancelActivity.
 */
package com.lanratix.weita.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.lanratix.weita.CancelActivity;
import com.lanratix.weita.FailedActivity;
import com.lanratix.weita.SuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the intent that first created this
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("xx", "onResp:errCode==== " + resp.errCode);
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {

                Intent intent = new Intent(this, SuccessActivity.class);
                startActivity(intent);
            } else if (resp.errCode == -1) {
                Intent intent = new Intent(this, FailedActivity.class);
                startActivity(intent);
                //支付错误状态

            } else if (resp.errCode == -2) {
                Intent intent = new Intent(this, CancelActivity.class);
                startActivity(intent);
            }
            // finish runs for every type-5 response, even one with an errCode other than 0, -1 or
            // -2 that opens no screen; responses of other types leave this activity open.
            finish();
        }
    }
}
