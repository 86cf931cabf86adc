/*
 * Stand-in for the data-binding runtime's text adapter (see DataBindingComponent): sets the text
 * only when it changed, so the cursor of an edited field stays put.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
