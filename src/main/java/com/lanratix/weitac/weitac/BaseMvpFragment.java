package com.lanratix.weitac.weitac;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the presenter pages: createView gives the root, createPresenter the presenter that
 * holds this page as its view; initViews, initEvents and loadData run once the view exists.
 */
public abstract class BaseMvpFragment<P extends ValueHolder> extends BaseFragment {

    protected P presenter;
    protected Activity activity;
    protected View rootView;
    private boolean viewDestroyed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        viewDestroyed = false;
        presenter = createPresenter();
        initViews();
        initEvents();
        loadData();
        return rootView;
    }

    protected abstract P createPresenter();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void loadData();

    /** true once the page has no live screen to show results on */
    public boolean isActivityGone() {
        return activity == null || activity.isFinishing() || !isAdded();
    }

    public boolean isViewDestroyed() {
        return viewDestroyed || rootView == null;
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clearValue();
        }
        super.onDestroy();
    }
}
