/*
 * Connects ServerItemSearchActivity's four annotated view fields to the views with matching ids in
 * the given source view. Each lookup throws if the view is missing or is not the expected class.
 * unbind nulls all four fields and drops the target.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerItemSearchActivity_ViewBinding<T extends ServerItemSearchActivity> implements Unbinder {
  protected T target;

  public ServerItemSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", LastInputEditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.btn_search = null;
    target.refresh_listView = null;
    target.no_data = null;

    this.target = null;
  }
}
