/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served by a registry) under the
 * obfuscated name d.e (= OnTimeSelectListener): a(date, view) = onTimeSelect.
 */
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface e {
    void a(Date date, View v);
}
