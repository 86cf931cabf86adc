/*
 * Turns a Uri from the gallery, the camera or a file picker into a local file path. File Uris give
 * their path directly; document Uris (API 19 and up) are sorted by provider authority; other
 * content Uris are looked up in the MediaStore data column through queryDataColumn. Any case it
 * cannot resolve returns null, so callers must handle null.
 */
package com.lanratix.weitac.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri转文件路径：相册、相机、文件管理器返回的各种Uri（file://、content://、DocumentProvider）
 */
public class UriUtils {

    /**
     * 返回Uri对应的本地文件路径，取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // DocumentsContract exists only from KitKat, so this check guards older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] split = docId.split(":");
                // split[0] always exists after split, so only the second part needs the length
                // check; documents on volumes other than primary return null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    // The part after the colon is relative to external storage, so
                    // "primary:DCIM/a.jpg" ends up as DCIM/a.jpg under the storage root.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download ids are "raw:" followed by the path itself; dropping those four
                // characters gives it.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the id must be a number appended to the public downloads Uri; a
                    // non-numeric id throws NumberFormatException and returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The prefix picks the MediaStore table; any other prefix leaves contentUri null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                // Looks up the row by the number after the colon, so "image:42" queries the images
                // table for _id 42.
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from any other provider are not resolved.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are asked for their data column directly.
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Reads the data column of the first matching row; null when there is no row, no such column,
     * or the query throws.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider lacks the column.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on every path, including the early
            // return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
