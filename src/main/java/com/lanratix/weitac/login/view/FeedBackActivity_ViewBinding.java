/*
 * Connects FeedBackActivity's view fields to the views in an inflated layout and later clears
 * them. The constructor looks up each id in source and casts it, failing if a view is missing or
 * has the wrong type. unbind works once, after which every bound field on the target is null.
 */
package com.lanratix.weitac.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iconFeedBack = Utils.findRequiredViewAsType(source, R.id.icon_feed_back, "field 'iconFeedBack'", ImageView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    target.tvFeedbackSend = Utils.findRequiredViewAsType(source, R.id.tv_feedback_send, "field 'tvFeedbackSend'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
    target.etMyFeedback = Utils.findRequiredViewAsType(source, R.id.et_my_feedback, "field 'etMyFeedback'", EditText.class);
    target.etContacyWay = Utils.findRequiredViewAsType(source, R.id.et_contacy_way, "field 'etContacyWay'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconFeedBack = null;
    target.tvFeedBack = null;
    target.tvFeedbackSend = null;
    target.titleBar = null;
    target.etMyFeedback = null;
    target.etContacyWay = null;

    // Dropping the reference stops the binding from keeping the activity reachable.
    this.target = null;
  }
}
