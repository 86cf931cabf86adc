/*
 * An activity that adds nothing to BaseActivity; its onCreate only delegates to the superclass.
 */
package com.lanratix.weitac.utils;

import android.os.Bundle;

import com.lanratix.weitac.weitac.BaseActivity;

public class LocationUtils  extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
