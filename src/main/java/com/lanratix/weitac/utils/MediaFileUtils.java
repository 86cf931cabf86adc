/*
 * Static helpers for media files: they find the public pictures folder and the app's private
 * picture subfolders, create folders on demand, pick file names that do not clash, and turn byte
 * counts and millisecond durations into display text. The duration formatters share one static
 * StringBuilder and Formatter and clear the builder before each use. TimeFormatUtils reuses the
 * same pair, so all of these calls must run one at a time.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class MediaFileUtils {
    /**
     * 判断SDCard是否存在
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getPicturesDirPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Creates the whole folder chain when it is missing and returns the File in either case.
     */
    public static File ensureDir(String path) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    /**
     * Creates the folder if needed and returns the file's absolute path without creating the file
     * itself.
     */
    public static String getOrCreateFilePath(String path, String fileName) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(path, fileName).getAbsolutePath();
    }

    public static String getPictureFilePath(String fileName) {
        // Returns "" when external storage is not mounted, so callers need to check for an empty
        // path.
        if (isExternalStorageMounted()) {
            return getOrCreateFilePath(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName);
        } else {
            return "";
        }
    }

    /**
     * Puts three random numbers from 0 to 999 in front of fileName: 12, 345 and 7 with "a.jpg"
     * give "123457a.jpg". If that name already exists in dir, it tries again recursively.
     */
    public static String createUniqueFileName(String dir, String fileName) {
        StringBuilder name = new StringBuilder();
        int a = (int) (Math.random() * 1000);
        int b = (int) (Math.random() * 1000);
        int c = (int) (Math.random() * 1000);
        name.append(a).append(b).append(c).append(fileName);
        if (new File(dir, name.toString()).exists()) {
            return createUniqueFileName(dir, fileName);
        }
        return name.toString();
    }


    public static String getCompressedFilePath(Context context, String fileName) {
        // The compressed-image folder is created if needed, and the returned path points at a new
        // file name inside it that is not yet taken.
        return getOrCreateFilePath(getCompressDir(context),
                createUniqueFileName(getCompressDir(context), fileName));
    }

    /**
     * Both folder helpers build on the app's own external pictures folder, one under
     * weitacCompress and the other under WeitacAlbum.
     */
    public static String getCompressDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "weitacCompress";
    }

    public static String getAlbumDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "WeitacAlbum";
    }

    public static String getFileSizeText(String filePath) {
        long fileSize = 0l;
        // Empty paths and missing files both report "0.0MB", which has no space before the unit,
        // unlike formatFileSize's output.
        if (TextUtils.isEmpty(filePath)) {
            return "0.0MB";
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = file.length();
            } else {
                return "0.0MB";
            }
        }
        return formatFileSize(fileSize);
    }

    /**
     * 格式化文件大小：
     * 小于1K使用B为单位
     * 小于1M使用KB为单位
     * 小于1G使用MB为单位
     * 大于等于1G使用GB为单位
     */
    public static String formatFileSize(long fileSize) {
        String value;
        long n1K = 1024;
        long n1M = n1K * n1K;
        long n1G = n1M * n1K;
        // Units are binary: 1536 bytes gives "1.5 KB". Above 100 the decimal is dropped, so 200
        // MiB gives "200 MB" while 5 MiB gives "5.0 MB".
        if (fileSize >= n1G) {
            value = String.format("%.1f GB", (float) fileSize / n1G);
        } else if (fileSize >= n1M) {
            float f = (float) fileSize / n1M;
            value = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (fileSize >= n1K) {
            float f = (float) fileSize / n1K;
            value = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            value = String.format("%d B", fileSize);
        }
        return value;
    }

    /**
     * 格式化时长
     */
    public static StringBuilder formatBuilder = new StringBuilder();
    public static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static String formatDuration(int duration) {
        // Milliseconds split into hours, minutes and seconds: 3725000 ms is 3725 s, which prints
        // "1:02:05". Under an hour, 65000 ms prints "01:05".
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so without this reset the new text would be
        // joined onto the previous result.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String formatDurationText(String duration) {
        int miDuration = 0;
        // An empty or null duration counts as 0 and gives "00:00"; non-numeric text throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(duration)) {
            miDuration = Integer.parseInt(duration);
        }
        int totalSeconds = miDuration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * A null or empty path gives false without touching the file system.
     */
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
