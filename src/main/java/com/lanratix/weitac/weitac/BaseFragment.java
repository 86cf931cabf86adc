package com.lanratix.weitac.weitac;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.lanratix.weitac.cusviews.ScrollableHelper;

/**
 * Base of the tab and list fragments: toasts, theme values, opening screens and the hooks that
 * subclasses fill.
 */
public abstract class BaseFragment extends Fragment implements BaseView, ScrollableHelper.ScrollableContainer {

    public void toast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public float getAttrFloat(int attr) {
        TypedValue value = new TypedValue();
        getActivity().getTheme().resolveAttribute(attr, value, true);
        return value.getFloat();
    }

    public void open(Class<?> target) {
        startActivity(new Intent(getContext(), target));
    }

    public void initData(String data) {
    }

    public void bindData(String data) {
    }

    public void setClickListener() {
    }

    /** the view a HeaderViewPager scrolls with this page */
    @Override
    public View getScrollableView() {
        return getView();
    }
}
