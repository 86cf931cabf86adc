/*
 * Turns an index into the text of one numeric wheel item: index 0 is minValue, each later index
 * adds one, and the number is formatted and then followed by the label.
 */
package com.lanratix.weitac.view.wheelview.adapters;

import android.content.Context;
import android.graphics.Color;

import java.util.Locale;

/**
 * Items minValue..maxValue of a WheelView, each formatted with format (e.g. "%02d") and followed
 * by the label (e.g. "月").
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";
    private int textColor = Color.parseColor("#333333");

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getItemsCount() {
        // An inverted range yields no items: min 5 and max 3 give 3 - 5 + 1 = -1, which is clamped
        // to 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    public String getItemText(int index) {
        // Indexes outside the range give an empty string instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        int value = minValue + index;
        // With min 1, format "%02d" and label "月", index 8 gives value 9 and the text "09月"; with
        // no format it would be "9月".
        String text = format != null ? String.format(Locale.getDefault(), format, value) : Integer.toString(value);
        return text + label;
    }
}
