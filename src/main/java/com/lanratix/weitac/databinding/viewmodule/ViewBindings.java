/*
 * Static helpers that each apply one value to the view passed in: image loading, state-dependent
 * backgrounds and compound drawables, text watchers, RefreshView adapter, decoration and refresh
 * callbacks, and text with clickable coloured ranges. They share no state and act only on their
 * arguments.
 */
package com.lanratix.weitac.databinding.viewmodule;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.github.piasy.biv.view.BigImageView;

public class ViewBindings {

    /**
     * 加载图片
     *
     * @param view
     * @param url
     */
    public static void loadImage(View view, String url) {
        Log.e("frescourl", "fff:" + url);
        // A null or empty URL leaves the view unchanged, and views of any other type are ignored.
        if (!TextUtils.isEmpty(url)) {
            if (view instanceof ImageView) {
                ImageLoader2.getInstance().loadImage(view.getContext(), url, (ImageView) view, ImageOptions.defaultOptions());
            } else if (view instanceof BigImageView) {
                ((BigImageView) view).showImage(Uri.parse(url));
            } else if (view instanceof PhotoView) {
                ImageLoader2.getInstance().loadImage(view.getContext(), url, (PhotoView) view, ImageOptions.defaultOptions());
            }
        }
    }

    public static void setPhotoViewState(PhotoView view, boolean isReset) {
        // Only a true flag acts; false leaves the PhotoView as it is.
        if (isReset) {
            view.enable();
        }
    }

    /**
     * 依据状态值设置控件背景
     *
     * @param view
     * @param enabled 状态值
     * @param unable  状态为false时的背景
     * @param enable  状态为true时的背景
     */
    public static void setBackgroundByState(View view, boolean enabled, Drawable unable, Drawable enable) {
        if (enabled) {
            // setBackground exists from API 16; older devices get the same drawable through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(enable);
            } else {
                view.setBackgroundDrawable(enable);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(unable);
            } else {
                view.setBackgroundDrawable(unable);
            }
        }
    }

    public static void setTextWatcher(EditText view, TextWatcher watcher) {
        // Removing first means rebinding with the same watcher instance never registers it twice.
        view.removeTextChangedListener(watcher);
        view.addTextChangedListener(watcher);
    }

    /**
     * 依据状态值设置控件CompoundDrawables
     *
     * @param view
     * @param enabled 状态值
     * @param unable  状态为false时的图片
     * @param enable  状态为true时的图片
     * @param size    图片尺寸
     */
    public static void setCompoundDrawableByState(TextView view, boolean enabled, Drawable unable, Drawable enable, int size) {
        if (enabled) {
            // setCompoundDrawables draws with the drawable's own bounds, so a size-dp square is
            // set first before placing it on the left; the drawable for the chosen state must be
            // non-null.
            enable.setBounds(0, 0, DensityUtils.dp2px(size), DensityUtils.dp2px(size));
            view.setCompoundDrawables(enable, null, null, null);
        } else {
            unable.setBounds(0, 0, DensityUtils.dp2px(size), DensityUtils.dp2px(size));
            view.setCompoundDrawables(unable, null, null, null);
        }
    }


    public static void setAdapter(RefreshView view, RecyclerView.Adapter adapter) {
        // When an adapter is already set, the passed adapter is ignored and the existing one is
        // only told its data changed.
        if (view.getAdapter() != null) {
            view.getAdapter().notifyDataSetChanged();
        } else {
            view.setAdapter(adapter);
        }
    }

    public static void addItemDecoration(RefreshView view, RecyclerView.ItemDecoration decoration) {
        // Null decorations are skipped; each non-null call adds one more decoration to the inner
        // list view.
        if (decoration != null)
            view.getListView().addItemDecoration(decoration);
    }

    public static void setRefreshCallback(RefreshView view, final ItemClickListener listener) {
        view.setRefreshListener(listener);
    }

    /**
     * 设置文字点击事件
     *
     * @param view
     * @param text
     * @param extra
     */
    public static void setClickableSpans(TextView view, final String text, int linkcolor, int textcolor, final ItemClickListener listener, final int start, final int end, final Object extra) {
        // Null or empty text leaves the view untouched.
        if (!TextUtils.isEmpty(text)) {
            Log.e("span_", start + "--" + end);
            // Requires a non-empty range with text after it. For "Reply Tom: hi" with start 6 and
            // end 9, "Tom" gets linkcolor and ": hi" gets textcolor; any other range shows plain
            // text.
            if (end > start && end < text.length()) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Both clickable ranges report the same start, end and extra, so a tap on the
                // trailing text reaches the listener like a tap on the link range.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (null != listener)
                            listener.onItemClick(widget, text, start, end, extra);
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (null != listener)
                            listener.onItemClick(widget, text, start, end, extra);
                    }
                }, end, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Sets the paint to the link colour without an underline, replacing the underlined
                // look a ClickableSpan draws by default.
                builder.setSpan(new UnderlineSpan() {//去掉下划线
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                builder.setSpan(new UnderlineSpan() {//去掉下划线
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, end, text.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(linkcolor), start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);//改变颜色
                builder.setSpan(new ForegroundColorSpan(textcolor), end, text.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);//改变颜色

                view.setText(builder);
                // ClickableSpans receive taps only when the TextView uses a LinkMovementMethod.
                view.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Out-of-range input shows the text without spans or click handling.
                view.setText(text);
            }
        }
    }
}
