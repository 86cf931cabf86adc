/*
 * Adapts Glide to the album picker's loader interface: both overloads end in the String one, which
 * loads the path or url into the ImageView with a center crop.
 */
package com.lanratix.weitac.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;

public class AlbumImageLoader implements com.yanzhenjie.album.AlbumLoader {

    /**
     * Forwards to the String overload below, passing albumFile.getPath() as the url.
     */
    @Override public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .centerCrop()
                .into(imageView);
    }
}
