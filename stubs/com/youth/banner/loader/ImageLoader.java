/*
 * Replacement for Banner 1.4.x's loader.ImageLoader (com.youth.banner, not served by a registry):
 * the app's subclass puts each banner item (path is whatever the images list holds) into an
 * ImageView that createImageView made.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
