/*
 * Replacement for BigImageViewer's BigImageView (com.github.piasy.biv, not served by a registry in
 * a pre-AndroidX version): a view showing one image; showImage(Uri) loads it in the
 * background (http(s) into the cache folder, or a file / content Uri) and shows it fitted to the
 * view, decoded with a sample size so large images stay within about twice the screen size.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BigImageView extends FrameLayout {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private final ImageView imageView;
    private Uri current;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain FIT_CENTER ImageView shows the image, with no pinch-zoom or panning, unlike the
        // library, which shows large images in a zoomable subsampling view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads and shows the image. */
    public void showImage(final Uri uri) {
        current = uri;
        imageView.setImageDrawable(null);
        if (uri == null) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int maxSide = Math.min(4096, 2 * Math.max(dm.widthPixels, dm.heightPixels));
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(context, uri, maxSide);
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(current)) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(Context context, Uri uri, int maxSide) {
        try {
            File file = localFile(context, uri);
            if (file == null) {
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Unlike the library's full-resolution display, detail is lost here: the sample
            // doubles until the longer side fits, so a 9000-pixel side with maxSide 3840 gives
            // sample 4, or 2250 pixels.
            while (Math.max(o.outWidth, o.outHeight) / sample > maxSide) {
                sample *= 2;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        } catch (Exception e) {
            return null;
        }
    }

    /** The image as a local file: a file Uri as is, anything else copied into the cache folder. */
    private static File localFile(Context context, Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), "big_image_viewer");
        dir.mkdirs();
        File target = new File(dir, Integer.toHexString(uri.toString().hashCode()));
        if (target.isFile() && target.length() > 0) {
            return target;
        }
        InputStream in;
        Response response = null;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            response = client().newCall(new Request.Builder().url(uri.toString()).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            in = response.body().byteStream();
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        File temp = new File(dir, target.getName() + ".temp");
        OutputStream out = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
            if (response != null) {
                response.close();
            }
        }
        return temp.renameTo(target) ? target : null;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
