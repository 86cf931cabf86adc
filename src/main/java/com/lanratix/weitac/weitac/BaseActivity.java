package com.lanratix.weitac.weitac;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.utils.CommonUtils;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Base of the app's screens: swipe-right-to-close with the offline overlay (SlidingLayout),
 * progress dialogs, toasts, the permission callback and the hooks that subclasses fill.
 */
public abstract class BaseActivity extends AppCompatActivity implements PermissionCallback, NetRequestHandler {

    protected SlidingLayout mSlideBackLayout;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarColor();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSliding() && mSlideBackLayout == null) {
            mSlideBackLayout = new SlidingLayout(this);
            mSlideBackLayout.attachToActivity(this);
            mSlideBackLayout.setINet(this);
            mSlideBackLayout.setInterceptDown(setInterceptDown());
        }
    }

    public AppCompatActivity getContext() {
        return this;
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void logI(String message) {
        Log.i(getClass().getSimpleName(), message);
    }

    public void showProgress() {
        showDialog(CommonUtils.createProgressDialog(this));
    }

    /** the progress dialog without the dimmed background */
    public void showBrightProgress() {
        showDialog(CommonUtils.createEmptyProgressDialog(this));
    }

    private void showDialog(Dialog dialog) {
        dismissProgress();
        progressDialog = dialog;
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public int getAttrColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** opens the screen with the value as its "str_key" extra */
    public void open(Class<?> target, String value) {
        Intent intent = new Intent(this, target);
        intent.putExtra("str_key", value);
        startActivity(intent);
    }

    /**
     * The answer to PermissionHelper's request (code 110): success only when all were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 110) {
            return;
        }
        if (grantResults.length == 0) {
            onPsRequestFai();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPsRequestFai();
                return;
            }
        }
        onPsRequestSuc();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- hooks

    public void initData(String data) {
    }

    public void bindData(String data) {
    }

    public void setClickListener() {
    }

    /** called when the offline overlay's retry finds a network */
    @Override
    public void refreshNet() {
    }

    @Override
    public boolean addRequest(RequestCall call) {
        return false;
    }

    /** whether a swipe from the left edge closes the screen */
    public boolean isSliding() {
        return true;
    }

    /** whether the swipe-back layout takes the touch from the first down event */
    public boolean setInterceptDown() {
        return false;
    }

    protected void setNavigationBarColor() {
    }

    @Override
    public void onPsRequestSuc() {
    }

    @Override
    public void onPsRequestFai() {
    }
}
