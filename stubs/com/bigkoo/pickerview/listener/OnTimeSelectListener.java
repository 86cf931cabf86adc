/*
 * Replacement for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by
 * a registry): told the picked time when the picker's 确定 is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
