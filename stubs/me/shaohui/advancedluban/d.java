/*
 * Replacement for AdvancedLuban under its obfuscated name d (= OnCompressListener; not served by a
 * registry): a() = onStart, a(File) = onSuccess, a(Throwable) = onError, on the main thread.
 */
package me.shaohui.advancedluban;

import java.io.File;

public interface d {
    void a();

    void a(File file);

    void a(Throwable e);
}
