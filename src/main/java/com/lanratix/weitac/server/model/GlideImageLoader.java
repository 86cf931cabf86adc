/*
 * Adapts the banner library's image loader so that each banner item, which must be a BeanActive,
 * is drawn by loading its thumbnail through ImageLoader2 with default options.
 */
package com.lanratix.weitac.server.model;

import android.content.Context;
import android.widget.ImageView;

import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Passing any other object type as the banner path throws ClassCastException here.
        ImageLoader2.getInstance().loadImage(context, ((BeanActive) path).getThumb(), imageView, ImageOptions.defaultOptions());
    }
}
