package com.lanratix.weitac.weitac;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Base of the presenter screens: the layout comes from getLayoutId, the presenter (holding this
 * screen as its view) from createPresenter; it lets go of the screen on destroy.
 */
public abstract class BaseMvpAcvicity<P extends ValueHolder> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        initView();
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** opens the screen with the value as its "key" extra */
    public void open(Class<?> target, Serializable value) {
        Intent intent = new Intent(this, target);
        intent.putExtra("key", value);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.clearValue();
        }
        super.onDestroy();
    }
}
