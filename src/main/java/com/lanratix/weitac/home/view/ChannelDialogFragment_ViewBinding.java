/*
 * Connects ChannelDialogFragment to its layout. It assigns the required recycler view and sends
 * back-view clicks to onClick through a debouncing listener, and unbind undoes both.
 */
package com.lanratix.weitac.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

/**
 * @bindView 注解
 */
public class ChannelDialogFragment_ViewBinding<T extends ChannelDialogFragment> implements Unbinder {
  protected T target;

  private View backView;

  public ChannelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or of another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // view_back这个控件点击后，会走ChannelDialogFragment下的 onClick（）
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onClick'");
    // Kept so unbind can remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.mRecyclerView = null;
    }
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    target = null;
  }

}
