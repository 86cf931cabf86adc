/*
 * Assigns SearchCircleActivity's four view fields by id from the source view.
 * findRequiredViewAsType throws when a view is missing or has another type. unbind only clears the
 * target reference and leaves the activity's fields holding their views.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;

public class SearchCircleActivity_ViewBinding<T extends SearchCircleActivity> implements Unbinder {
  protected T target;

  public SearchCircleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", LastInputEditText.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", RefreshView.class);
    target.history_list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'history_list'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
