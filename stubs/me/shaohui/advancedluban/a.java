/*
 * Replacement for AdvancedLuban under its obfuscated name a (= Luban; not served by a registry):
 * a.a(context, file) = Luban.compress, .a(d) = launch. Same work as Luban (see Compressor).
 */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;

public class a {

    private final Context context;
    private final File file;

    private a(Context context, File file) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.file = file;
    }

    public static a a(Context context, File file) {
        return new a(context, file);
    }

    public void a(final d listener) {
        Compressor.launch(context, file, new Compressor.Result() {
            @Override
            public void onStart() {
                if (listener != null) listener.a();
            }

            @Override
            public void onSuccess(File out) {
                if (listener != null) listener.a(out);
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.a(e);
            }
        });
    }
}
