package com.lanratix.weitac.utils;

import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.yanzhenjie.album.AlbumFile;

public class AlbumImageLoader implements com.yanzhenjie.album.d {

    /**
     * Forwards to the String overload below, passing albumFile.a() as the url.
     */
    @Override public void a(ImageView imageView, AlbumFile albumFile) {
        a(imageView, albumFile.a());
    }

    @Override public void a(ImageView imageView, String url) {
        e_2.b(imageView.getContext())
                .a(url)
                .c()
                .a(imageView);
    }
}
