/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served by a registry) under the
 * obfuscated name c.a (= PickerOptions): the settings TimePickerBuilder fills in. E = context,
 * a = time-selected listener, h = which of year..second are shown, i = selected date, j/k = range
 * start/end, p..u = the labels of year, month, day, hours, minutes, seconds.
 */
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.d.e;

import java.util.Calendar;

public class a {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;
    public Context E;
    public e a;
    public boolean[] h = new boolean[]{true, true, true, false, false, false};
    public Calendar i;
    public Calendar j;
    public Calendar k;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    public String u;

    public a(int buildType) {
        this.buildType = buildType;
    }
}
