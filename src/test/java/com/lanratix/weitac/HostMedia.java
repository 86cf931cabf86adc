package com.lanratix.weitac;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the Android versions this app was written for keep it (before 10):
 * a row may name its file (_data), pictures and videos are listed by what a query asks for. The
 * driver puts it in place of Robolectric's, which refuses _data, and fills it with the photos the
 * user has on the phone (AppDriver.gallery).
 */
public class HostMedia extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** the rows of the uri's kind (images, video or files), or the one row its id names */
    private List<ContentValues> matching(Uri uri) {
        List<ContentValues> out = new ArrayList<>();
        String kind = kind(uri);
        String id = uri.getLastPathSegment();
        boolean one = id != null && id.matches("\\d+");
        for (ContentValues row : rows) {
            if (one ? row.getAsString("_id").equals(id) : kind.equals("files") || kind.equals(row.getAsString("kind"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static String kind(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.contains("/video/") ? "video" : path.contains("/images/") ? "images" : "files";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = matching(uri);
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "_size"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = rows.size() + 1;
        row.put("_id", String.valueOf(id));
        row.put("kind", kind(uri).equals("files") ? "images" : kind(uri));
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = matching(uri);
        for (ContentValues row : found) {
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = matching(uri);
        rows.removeAll(found);
        return found.size();
    }

    /** a row's file, as the store hands it to an app (to read, or for the camera to write) */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        List<ContentValues> found = matching(uri);
        if (found.isEmpty()) {
            throw new java.io.FileNotFoundException(uri.toString());
        }
        java.io.File file = new java.io.File(found.get(0).getAsString("_data"));
        file.getParentFile().mkdirs();
        return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = matching(uri);
        return found.isEmpty() ? null : found.get(0).getAsString("mime_type");
    }
}
