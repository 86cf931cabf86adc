/*
 * Adapts the banner library's ImageLoader to the app's ImageLoader2, loading each banner path with
 * default options. The path must be a String, and nothing is loaded when the context is null.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.widget.ImageView;

import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class GlideItemImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context != null) {
            ImageLoader2.getInstance().loadImage(context, (String) path, imageView, ImageOptions.defaultOptions());
        }
    }
}
