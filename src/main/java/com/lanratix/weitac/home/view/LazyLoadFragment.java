package com.lanratix.weitac.home.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Calls onFirstVisible once, the first time the page has its view and is the one the user sees
 * (a pager marks the other pages invisible through setUserVisibleHint).
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean viewCreated;
    private boolean shown;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (!shown && viewCreated && getUserVisibleHint()) {
            shown = true;
            onFirstVisible();
        }
    }

    protected void onFirstVisible() {
    }
}
