/*
 * Replacement for AdvancedLuban's Luban (me.shaohui.advancedluban, not served by a registry):
 * Luban.compress(context, file).launch(listener) compresses one image (see Compressor) and reports
 * onStart and onSuccess(compressed file) or onError on the main thread.
 */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;

public class Luban {

    private final Context context;
    private final File file;

    private Luban(Context context, File file) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public void launch(final OnCompressListener listener) {
        Compressor.launch(context, file, new Compressor.Result() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onSuccess(File out) {
                if (listener != null) listener.onSuccess(out);
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.onError(e);
            }
        });
    }
}
