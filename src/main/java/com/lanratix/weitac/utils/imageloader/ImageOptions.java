package com.lanratix.weitac.utils.imageloader;

import com.lanratix.weitac.R;

/**
 * How ImageLoader2 shows a picture: the placeholder while it loads or when it fails, and whether
 * it is cropped to a circle or blurred.
 */
public class ImageOptions {
    final int placeholder;
    final boolean circle;
    final boolean blur;

    private ImageOptions(int placeholder, boolean circle, boolean blur) {
        this.placeholder = placeholder;
        this.circle = circle;
        this.blur = blur;
    }

    /** pictures and thumbnails */
    public static ImageOptions defaultOptions() {
        return new ImageOptions(R.mipmap.icon_empty_placerec, false, false);
    }

    /** round head pictures */
    public static ImageOptions avatarOptions() {
        return new ImageOptions(R.mipmap.my_head_portrait, true, false);
    }

    /** a blurred backdrop */
    public static ImageOptions blur() {
        return new ImageOptions(0, false, true);
    }
}
