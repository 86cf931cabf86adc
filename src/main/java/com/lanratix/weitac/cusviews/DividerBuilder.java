package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.graphics.Color;

/**
 * Builds the divider of a list: size (line height in px), color, left/right margin and an
 * optional provider that hides single dividers.
 * new DividerBuilder(context).size(1).color(c).visibilityProvider(p).build()
 */
public class DividerBuilder {

    private int size = 1;
    private int color = Color.parseColor("#e8e8e8");
    private int marginLeft;
    private int marginRight;
    private FlexibleDividerDecoration.VisibilityProvider visibilityProvider;

    /**
     * context is the screen the list belongs to; the defaults need nothing from it.
     */
    public DividerBuilder(Context context) {
    }

    public DividerBuilder size(int size) {
        this.size = size;
        return this;
    }

    public DividerBuilder color(int color) {
        this.color = color;
        return this;
    }

    public DividerBuilder margin(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
        return this;
    }

    public DividerBuilder visibilityProvider(FlexibleDividerDecoration.VisibilityProvider provider) {
        this.visibilityProvider = provider;
        return this;
    }

    /**
     * Back to a plain full-width divider after every item: no margins and no provider.
     */
    public DividerBuilder setDefault() {
        this.marginLeft = 0;
        this.marginRight = 0;
        this.visibilityProvider = null;
        return this;
    }

    public DividerDecoration build() {
        return new DividerDecoration(size, color, marginLeft, marginRight, visibilityProvider);
    }
}
