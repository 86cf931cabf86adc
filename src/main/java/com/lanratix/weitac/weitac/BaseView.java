/*
 * Contract for a view that takes its data as one String, shows a message String through toast, and
 * supplies its own Context.
 */
package com.lanratix.weitac.weitac;

import android.content.Context;

public interface BaseView {
    void bindData(String data);
    void toast(String msg);
    Context getContext();
}
