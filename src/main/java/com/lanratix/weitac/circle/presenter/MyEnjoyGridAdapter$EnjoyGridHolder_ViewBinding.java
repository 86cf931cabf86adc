package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.SquareImage;

/**
 * Fills the EnjoyGridHolder fields from the row view by their view ids. The quoted text names each
 * field being set.
 */
public class MyEnjoyGridAdapter$EnjoyGridHolder_ViewBinding<T extends MyEnjoyGridAdapter.EnjoyGridHolder> implements Unbinder {
  protected T target;

  public MyEnjoyGridAdapter$EnjoyGridHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconEnjoyDetGridpic = b.a(source, R.id.icon_enjoy_det_gridpic, "field 'iconEnjoyDetGridpic'", SquareImage.class);
    target.icon_enjoy_det_gridpic_1 = b.a(source, R.id.icon_enjoy_det_gridpic_1, "field 'icon_enjoy_det_gridpic_1'", ImageView.class);
  }
}
