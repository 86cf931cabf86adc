/*
 * Assigns ConversationActivity's two @BindView fields from the source view by id and type, and
 * nulls them on unbind. Both ids must exist in the layout with matching view types, and a second
 * unbind throws.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  public ConversationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_user_identity = Utils.findRequiredViewAsType(source, R.id.iv_user_identity, "field 'iv_user_identity'", ImageView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_user_identity = null;
    target.sub_title = null;

    this.target = null;
  }
}
