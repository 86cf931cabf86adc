/*
 * Replacement for AdvancedLuban's OnCompressListener (me.shaohui.advancedluban, not served by a
 * registry): told, on the main thread, that compression started and how it ended.
 */
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
