/*
 * Base for the home pages' fragments. It inflates the layout once and binds views with
 * ButterKnife, then runs initViews, initData and initListeners in that order. It keeps the
 * inflated view so that later view creations reuse it. Loading waits for loadData, which runs on
 * the LazyLoadFragment first-visible callback. It also keeps the attached activity and shows
 * single-message toasts.
 */
package com.lanratix.weitac.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.CustomToast;

import java.util.ArrayList;
import java.util.List;

public abstract class NewBaseFragment extends LazyLoadFragment  {
    public View rootView;  // 将rootView作为这个类的成员变量
    protected Activity activity;
    private CustomToast toast;
    public void showToast(String content){
        // A reply can arrive after the page has left its activity; there is nowhere to show it then.
        if (getActivity() == null)
            return;
        //使用自定义toast显示
        toast = new CustomToast(getActivity(), (ViewGroup) getActivity().findViewById(R.id.toast_custom_parent));
        toast.showMessages(toList(content), 3000);
    }
    /**
     * Wraps one message in a new list, which is the form CustomToast.showMessages takes.
     */
    public List<String> toList(String content) {
        List<String> messageList = new ArrayList<>();
        messageList.add(content);
        return messageList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView lives until onDestroy, so binding and the three hooks run once per instance. A
        // reused view is first detached from its old parent, because a view that already has a
        // parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initViews(rootView);
            initData();
            initListeners();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    public void initViews(View rootView) {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
    @Override
    protected void onFirstVisible() {
        loadData();
    }
    protected abstract void loadData();
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }
}
