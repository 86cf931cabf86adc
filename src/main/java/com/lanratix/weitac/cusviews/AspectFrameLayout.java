/*
 * Frame layout whose size can be fixed from XML attributes. The width can be set as a fraction of
 * the screen width, and the height can be derived from that width by a width-to-height ratio.
 * Optionally the height grows by the status bar height, with matching top padding. Attributes are
 * read at construction, onMeasure applies them as exact sizes, and onFinishInflate sets the
 * padding so children start below the status bar area.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.R;

import java.lang.reflect.Field;

/**
 * 宽高比例容器
 */
public class AspectFrameLayout extends FrameLayout
{
    /**
     * 设置宽度所占屏幕的比例
     */
    private                                              float widthRatio;
    /**
     * 设置宽高比例
     */
    private                                              float aspectRatio;
    private              boolean includeStatusBar;

    /**
     * Built from code, no attributes are read, so both ratios stay 0 and includeStatusBar stays
     * false.
     */
    public AspectFrameLayout(Context context)
    {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        readAttributes(attrs);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Example: with widthRatio 0.5 and DensityUtils.SCREEN_WIDTH 1080 the width is 540;
        // aspectRatio 1.5 then gives a height of 360, plus the status bar height when
        // includeStatusBar is set.
        if(widthRatio > 0)
        {
            width = (int)(DensityUtils.SCREEN_WIDTH * widthRatio);
        }

        if(aspectRatio > 0)
        {
            height = (int)(width / aspectRatio);

            if(includeStatusBar)
            {
                height = height + getStatuBarHeight();
            }
        }
        else if(includeStatusBar)
        {
            height = height + getStatuBarHeight();
        }

        // Both sizes are passed as EXACTLY, so the parent's mode is replaced and children are
        // measured against these fixed sizes.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        if(includeStatusBar)
        {
            setPadding(0,getStatuBarHeight(), 0, 0);
        }
        else
        {
            setPadding(0,0, 0, 0);
        }
    }

    private void readAttributes(AttributeSet attra)
    {
        TypedArray attrs = getContext().obtainStyledAttributes(attra, R.styleable.AspectFrameLayout);

        // Values are fetched by index into the styleable array. The -1 defaults fail the > 0
        // checks, leaving that size to the parent.
        widthRatio = attrs.getFloat(2, -1f);
        aspectRatio = attrs.getFloat(0, -1f);
        includeStatusBar = attrs.getBoolean(1, false);
        attrs.recycle();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatuBarHeight()
    {
        // Looks up the platform's internal status_bar_height dimension id by reflection and
        // converts it to pixels. On any failure it prints the stack trace and returns 0, so no
        // extra height or padding is added.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try
        {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
