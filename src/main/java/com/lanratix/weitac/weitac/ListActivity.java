package com.lanratix.weitac.weitac;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanratix.weitac.weitac.bean.BeanList;
import com.lanratix.weitac.weitac.binding.ListBinding;

/**
 * A titled, refreshable list screen bound to a BeanList (activity_list): subclasses add to the
 * navigation bar and the body and hand their list over with setBean.
 */
public abstract class ListActivity extends BaseActivity {

    protected ListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list);
        setupNavi(binding.naviView);
        setupBody(binding.bodyFrame);
    }

    public abstract void setupNavi(FrameLayout navi);

    public void setupBody(FrameLayout body) {
    }

    public void setBean(BeanList bean) {
        binding.setBeanList(bean);
    }
}
