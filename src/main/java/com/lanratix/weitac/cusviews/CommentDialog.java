/*
 * Dialog whose settings all come from its Builder: the constructor inflates the layout, makes it
 * the content and applies cancel rules, gravity, animation, width and dimming to the window.
 * findView looks views up by id inside that layout and caches each hit in a SparseArray, and
 * release empties the cache. Nothing is cached until findView is called.
 */
package com.lanratix.weitac.cusviews;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built from one layout (comment input, progress, album count ...). Views of the layout
 * are looked up once through findView and kept until release().
 * new CommentDialog.Builder().setLayout(R.layout.x).setStyle(R.style.y).setGravity(Gravity.BOTTOM).build(context)
 */
public class CommentDialog extends Dialog {

    /**
     * Root of the inflated layout; findView searches only below it.
     */
    private final View contentView;
    /**
     * Id to view cache; only found views are stored.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private CommentDialog(Context context, Builder builder) {
        super(context, builder.style);
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied.
        contentView = LayoutInflater.from(context).inflate(builder.layout, null);
        setContentView(contentView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Window settings are applied only when a window exists; otherwise they are skipped.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            // An animStyle of 0 skips the call, keeping the window animations of the theme.
            if (builder.animStyle != 0) {
                window.setWindowAnimations(builder.animStyle);
            }
            if (builder.fullWidth) {
                // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges
                // instead of stopping at the background's inset.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            if (!builder.dimEnabled) {
                // With dimEnabled false the content behind the dialog stays at full brightness.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * The view with id inside the dialog's layout, or null.
     */
    public View findView(int id) {
        // The first lookup of an id searches the layout; later ones return the cached view. A
        // missing id is not cached, so it is searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = contentView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    /**
     * Drops the looked-up views, before the dialog is thrown away.
     */
    public void release() {
        // Only the cache is emptied; a later findView searches the layout again and caches anew.
        views.clear();
    }

    /**
     * Defaults are centred, cancelable by back and by outside touch, not full width and dimmed.
     * layout has no default and is inflated as soon as build runs, so it must be set first.
     */
    public static class Builder {
        private int layout;
        private int style;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean fullWidth;
        private boolean dimEnabled = true;

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        /**
         * Dialog theme; 0 keeps the default dialog theme.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Window animations (enter/exit).
         */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public CommentDialog build(Context context) {
            // Each call makes a new dialog from the builder's current values, so one builder can
            // produce several dialogs.
            return new CommentDialog(context, this);
        }
    }
}
