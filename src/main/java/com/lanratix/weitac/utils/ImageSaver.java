/*
 * Bitmap helpers: decoding an image file at reduced size, writing bitmaps to files, saving a
 * drawable resource to external storage, and scrolling a view so a focused child stays above the
 * soft keyboard. saveDrawableResource chains getDrawableById, drawableToBitmap and
 * saveBitmapToExternal.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static Bitmap decodeSampledBitmap(String filePath, int desiredHeight) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels. For a missing file
        // the bounds stay -1, no scaling is set and the second decodeFile returns null.
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bmpFactoryOptions);

        int outWidth = bmpFactoryOptions.outWidth;
        int outHeight = bmpFactoryOptions.outHeight;

        // 超过800x480时按较小的比例缩放
        if (outHeight > 800 || outWidth > 480) {
            // Example: an image 3000 tall and 1000 wide gives heightRatio 4 and widthRatio 2, so
            // inSampleSize becomes 2. An image 900 tall and 100 wide gives heightRatio 1 and
            // widthRatio 0, so inSampleSize becomes 0, which the decoder treats as 1.
            int heightRatio = Math.round((float) outHeight / 800);
            int widthRatio = Math.round((float) outWidth / 480);
            if (heightRatio >= widthRatio) {
                bmpFactoryOptions.inSampleSize = widthRatio;
            } else {
                bmpFactoryOptions.inSampleSize = heightRatio;
            }
        }
        bmpFactoryOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmpFactoryOptions);
        return bitmap;
    }

    public static boolean saveBitmapAsJpeg(String filePath, Bitmap bitmap) {
        // Returns true only after the quality-100 JPEG is written and closed. A missing parent
        // folder or a write error returns false. The finally block closes the stream again, which
        // is harmless.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(filePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 保存图片到外部存储空间
     * @param drawableId 要保存的资源id
     * @param fileName 要保存的文件名称
     * @param type 文件类型
     */
    public static void saveDrawableResource(Context context, int drawableId, String fileName,Bitmap.CompressFormat type) {
        Drawable drawable = getDrawableById(context, drawableId);
        Bitmap bitmap = drawableToBitmap(drawable);
        saveBitmapToExternal(bitmap, fileName,type);
    }

    public static Drawable getDrawableById(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Only bitmap-backed drawables work: any other Drawable type makes the cast throw, while
        // null gives a null bitmap.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd == null ? null : bd.getBitmap();
        return bm;
    }

    public static void saveBitmapToExternal(Bitmap bit, String fileName,Bitmap.CompressFormat type) {
        // Writes to the root of external storage, replacing a file of the same name. Nothing is
        // returned, and I/O errors are only printed.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(type, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void keepViewAboveKeyboard(final View listener, final View focuseView) {
        final View root = listener;
        final View view = focuseView;
        // Adds a new listener on every call and never removes it. A gap of over 100 px between the
        // root height and the visible frame's bottom counts as an open keyboard. Example: visible
        // bottom 1200, focused view top 1100 and height 200 give finalY 100, so the view scrolls
        // down another 100 px. The total scroll never goes below 0.
        listener.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                listener.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device
                // button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > 100) {
                    // keyboard is opened
                    int locations[] = new int[2];
                    view.getLocationInWindow(locations);

                    int finalY = locations[1] + view.getHeight() - r.bottom;
                    listener.scrollTo(0, Math.max(0, listener.getScrollY() + finalY));
                } else {
                    // keyboard is closed
                    listener.scrollTo(0, 0);
                }
            }
        });
    }
}
