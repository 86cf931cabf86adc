package com.lanratix.weita.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.lanratix.weita.CancelActivity;
import com.lanratix.weita.FailedActivity;
import com.lanratix.weita.SuccessActivity;
import com.tencent.a.a.g.a;
import com.tencent.a.a.g.b;
import com.tencent.a.a.g.d;

public class WXPayEntryActivity extends Activity implements b {

    private a api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        api = d.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.a.a.c.a req) {
    }

    @Override
    public void a(com.tencent.a.a.c.b resp) {
        Log.e("xx", "onResp:errCode==== " + resp.a);
        if (resp.a() == 5) {
            if (resp.a == 0) {

                Intent intent = new Intent(this, SuccessActivity.class);
                startActivity(intent);
            } else if (resp.a == -1) {
                Intent intent = new Intent(this, FailedActivity.class);
                startActivity(intent);
                //支付错误状态

            } else if (resp.a == -2) {
                Intent intent = new Intent(this, CancelActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }
}
