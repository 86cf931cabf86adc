/*
 * Loads pictures into ImageViews through Glide, always as bitmaps. request() turns the source into
 * a Glide request by its type, and for strings by their prefix, then applies the placeholder,
 * circle crop and blur from ImageOptions. loadImage sets the result as the view's image;
 * displayBackground sets it as the background through a SimpleTarget. A source that cannot become
 * a request gives the placeholder in loadImage and nothing in displayBackground.
 */
package com.lanratix.weitac.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanratix.weitac.utils.CircleCropTransform;

import java.io.File;

/**
 * Loads pictures into views with Glide. The source may be a web address, a file path or file://
 * address, a "res://[package]/id" or "android.resource://" address, a File, a Uri or a resource id.
 */
public class ImageLoader2 {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    private ImageLoader2() {
    }

    public void loadImage(Context context, Object source, ImageView view) {
        // Uses the default options, whose placeholder is R.mipmap.icon_empty_placerec.
        loadImage(context, source, view, ImageOptions.defaultOptions());
    }

    public void loadImage(Context context, Object source, ImageView view, ImageOptions options) {
        // Without a context or a view nothing is loaded and nothing is shown.
        if (context == null || view == null) {
            return;
        }
        BitmapRequestBuilder<?, Bitmap> request = request(context, source, options);
        // request is null for an unusable source, such as null or an empty string; the placeholder
        // then stands in, unless the options have none (0).
        if (request == null) {
            if (options.placeholder != 0) {
                view.setImageResource(options.placeholder);
            }
            return;
        }
        // Glide sizes the load to the view and cancels any earlier load into the same view.
        request.into(view);
    }

    /** shows the picture as the view's background */
    public void displayBackground(Context context, String source, final ImageView view, ImageOptions options) {
        // A null context, view or unusable source leaves the background as it was.
        BitmapRequestBuilder<?, Bitmap> request = context == null || view == null ? null : request(context, source, options);
        if (request != null) {
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                    // Wrapped in a BitmapDrawable so it can serve as the background; it fills the
                    // view's bounds like any background drawable.
                    view.setBackground(new BitmapDrawable(view.getResources(), resource));
                }
            });
        }
    }

    /**
     * Builds the request, or returns null when the source is none of the supported kinds.
     */
    private BitmapRequestBuilder<?, Bitmap> request(Context context, Object source, ImageOptions options) {
        RequestManager glide = Glide.with(context);
        BitmapRequestBuilder<?, Bitmap> request;
        // Integer sources are taken as resource ids.
        if (source instanceof Integer) {
            request = glide.load((Integer) source).asBitmap();
        } else if (source instanceof File) {
            request = glide.load((File) source).asBitmap();
        } else if (source instanceof Uri) {
            request = glide.load((Uri) source).asBitmap();
        } else if (source instanceof String && !TextUtils.isEmpty((String) source)) {
            String address = (String) source;
            if (address.startsWith("res://")) {
                request = glide.load(Integer.valueOf(address.substring(address.lastIndexOf('/') + 1))).asBitmap();
            } else if (address.startsWith("file://")) {
                request = glide.load(new File(address.substring(7))).asBitmap();
            } else if (address.startsWith("/")) {
                // A leading slash is taken as an absolute file path.
                request = glide.load(new File(address)).asBitmap();
            } else {
                request = glide.load(Uri.parse(address)).asBitmap();
            }
        } else {
            return null;
        }
        if (options.placeholder != 0) {
            // The same picture is shown while loading and on failure; 0 means no placeholder at
            // all.
            request = request.placeholder(options.placeholder).error(options.placeholder);
        }
        if (options.circle) {
            // Set by avatarOptions.
            request = request.transform(new CircleCropTransform(context));
        }
        if (options.blur) {
            // Set only by blur().
            request = request.transform(new BlurTransform(context));
        }
        return request;
    }

    /** a soft blur: the picture scaled down and back up with filtering */
    private static class BlurTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Shrinking to one twelfth with filtering and scaling back gives the blur: 1200x900
            // becomes 100x75 and then 1200x900 again; Math.max keeps each side at least 1 for tiny
            // pictures. outWidth and outHeight are not used.
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 12), Math.max(1, source.getHeight() / 12), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public String getId() {
            // Glide uses this in its cache key, so every BlurTransform shares one id and one
            // cached result.
            return getClass().getName();
        }
    }
}
