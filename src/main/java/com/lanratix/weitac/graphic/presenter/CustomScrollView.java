/*
 * Scroll view whose height is capped at 110 dp. onMeasure replaces the parent's height spec with
 * an AT_MOST spec of that size, so shorter content keeps its own height and taller content scrolls
 * inside the cap.
 */
package com.lanratix.weitac.graphic.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.lanratix.weitac.utils.DensityUtils;

/**
 * 自定义ScrollView，设置高度
 */

public class CustomScrollView extends ScrollView {

    //上下文
    private Context mContext;

    public CustomScrollView(Context context) {
        super(context);
        initView(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context is kept only for the Activity cast in onMeasure.
     */
    private void initView(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If mContext is not an Activity, the cast throws and the exception is printed. The
        // parent's original height spec is then measured unchanged.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            int height = DensityUtils.dp2px(110.0F);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
