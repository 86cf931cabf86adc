/*
 * Fills each view field of a NewSearchActivity from the view tree it is given and clears them
 * again on unbind. ButterKnife.bind(this) in that activity creates it, so the fields are set
 * before the rest of onCreate runs.
 */
package com.lanratix.weitac.search.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;

public class NewSearchActivity_ViewBinding<T extends NewSearchActivity> implements Unbinder {
  /**
   * The activity whose fields were set; it becomes null once unbind has run.
   */
  protected T target;

  public NewSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup by id fails at once if the view is missing or of another type; the quoted field
    // name only labels that error.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", LastInputEditText.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", RefreshView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.ll_search_content_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_content_layout, "field 'll_search_content_layout'", LinearLayout.class);
    target.tl_search_tab = Utils.findRequiredViewAsType(source, R.id.tl_search_tab, "field 'tl_search_tab'", TabLayout.class);
    target.vp_search_page = Utils.findRequiredViewAsType(source, R.id.vp_search_page, "field 'vp_search_page'", ChildViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.search_list = null;
    target.btn_search = null;
    target.ll_search_content_layout = null;
    target.tl_search_tab = null;
    target.vp_search_page = null;

    this.target = null;
  }
}
