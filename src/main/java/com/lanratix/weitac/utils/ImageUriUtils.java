/*
 * Builds image URI strings from files, raw paths and drawable ids, and loads an image either from
 * a local resource or through the shared image loader.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.io.File;

public class ImageUriUtils {

public static void loadImage(Context context,  ImageView imageView,String path, boolean isdefault,int id) {
        if(isdefault){
            // When isdefault is true the path is ignored and the resource id is shown directly.
            imageView.setImageResource(id);
        }else{
            ImageLoader2.getInstance().loadImage(context,path,imageView, ImageOptions.defaultOptions());
        }


    }

    public static String fileToUri(File file) {
        return "file://" + file.getAbsolutePath();
    }

    public static String pathToFileUri(String path) {
        return "file://" + path;
    }

    public static String resourceToUri(Context context, int resId) {
        return "res://" + context.getPackageName() + "/" + resId;
    }

    public static String toImageUri(Context context, String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else if (!avatar.contains("/")) {
            return resourceToUri(context, Integer.parseInt(avatar.toString()));
        } else {
            return pathToFileUri(avatar);
        }
    }


}
