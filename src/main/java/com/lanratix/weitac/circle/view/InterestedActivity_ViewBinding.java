/*
 * Assigns InterestedActivity's back button, search field, search button and list fields from the
 * activity's views. Each view is looked up by resource ID. The list field interested_listView is
 * bound to R.id.recommend_listView, so the layout must use that ID. findRequiredViewAsType throws
 * when a view is missing or has the wrong type. unbind nulls all four fields and the target, and a
 * repeated unbind throws IllegalStateException.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;

public class InterestedActivity_ViewBinding<T extends InterestedActivity> implements Unbinder {
  protected T target;

  public InterestedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", FrameLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", LastInputEditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.interested_listView = Utils.findRequiredViewAsType(source, R.id.recommend_listView, "field 'interested_listView'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_back = null;
    target.search_edit = null;
    target.btn_search = null;
    target.interested_listView = null;

    this.target = null;
  }
}
