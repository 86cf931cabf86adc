/*
 * Measures and clears the app's cache: the internal cache directory and, only while external
 * storage is mounted, the external cache directory plus three fixed video and thumbnail folders.
 * getCacheSize adds up byte lengths through the recursive getFileOrDirSize and formats the total
 * with formatFileSize. clearCache walks the same locations through deleteRecursively. Both methods
 * check the same storage state and folders, so a location added to one should be added to the
 * other, or the shown size will not match what clearing removes.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 这是一个处理缓存的工具
 * 提供了获取缓存大小和删除缓存的方法
 */

public class CacheUtils {

    //外部存储中的视频和缩略图目录
    private static File OUTPUT_VIDEO_DIR = new File(Environment.getExternalStorageDirectory()+ File.separator+"/Android/data/com.ydkj.weita" + File.separator + "outputVideo");
    private static File VIDEO_DIR = new File(Environment.getExternalStorageDirectory()+ File.separator+"/Android/data/com.ydkj.weita" + File.separator + "Video");
    private static File THUMB_DIR = new File(Environment.getExternalStorageDirectory()+ File.separator+"/Android/data/com.ydkj.weita" + File.separator + "thumb");

    /**
     * Returns a display string such as "1.50MB". External locations count only while storage is
     * mounted, so the total drops when storage is unavailable even though those files remain. A
     * null external cache dir adds 0 through getFileOrDirSize.
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize=0;
        //内部缓存 + 外部缓存

        // 获取缓存大小


        cacheSize+= getFileOrDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFileOrDirSize(context.getExternalCacheDir());
            //外部缓存视频，
            if(OUTPUT_VIDEO_DIR.exists()){
                cacheSize += getFileOrDirSize(OUTPUT_VIDEO_DIR);
            }
            if(VIDEO_DIR.exists()){
                cacheSize += getFileOrDirSize(VIDEO_DIR);
            }
            if(THUMB_DIR.exists()){
                cacheSize += getFileOrDirSize(THUMB_DIR);
            }
        }

        return formatFileSize(cacheSize);
    }

    /**
     * Deletes each location including the folder itself, not just its contents. The results of
     * deleteRecursively are ignored, so after a partial failure the leftover files are still
     * counted by the next getCacheSize.
     */
    public static void clearCache(Context context) {
        //直接清空缓存
        //内部缓存
        deleteRecursively(context.getCacheDir());

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //外部缓存
            deleteRecursively(context.getExternalCacheDir());

            if(OUTPUT_VIDEO_DIR.exists()){
                deleteRecursively(OUTPUT_VIDEO_DIR);
            }
            if(VIDEO_DIR.exists()){
                deleteRecursively(VIDEO_DIR);
            }
            if(THUMB_DIR.exists()){
                deleteRecursively(THUMB_DIR);
            }

        }

    }

    /**
     * Deletes depth first, because File.delete only removes empty directories. Returns false for
     * null, for a directory that cannot be listed, or at the first child that fails, which leaves
     * later siblings in place; a plain file is deleted directly.
     */
    private static boolean deleteRecursively(File file) {
        if(file!=null && file.isDirectory()){
            String[] items = file.list();
            if (items == null) {
                return false;
            }
            for(int i = 0 ; i < items.length ; i++){
                File f = new File(file, items[i]);
                if(!deleteRecursively(f)){
                    //文件删除失败
                    return false;
                }
            }
        }
        return file != null && file.delete();
    }

    /**
     * 获取缓存大小
     */
    public static long getFileOrDirSize(File fileOrDir) throws Exception {
        // Directory entries add nothing; only file lengths are summed. listFiles returns null for
        // a plain file and a null argument throws, and the catch turns either case into 0. A
        // failure part way through returns the partial sum reached so far.
        long cacheSize = 0;
        try {
            File[] fileLists = fileOrDir.listFiles();
            for (int i = 0; i < fileLists.length; i++) {
                if (fileLists[i].isDirectory()) {
                    cacheSize += getFileOrDirSize(fileLists[i]);
                } else {
                    cacheSize += fileLists[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 将字节转成带有单位的字符串
     */
    public static String formatFileSize(double fileS) {
        // Divides by 1024 per unit and stops at the first unit whose next step would fall below 1.
        // Under 1024 bytes the result is the fixed "0K". Example: 1536 bytes gives kb 1.5 and mb
        // below 1, so "1.50KB"; 5242880 gives mb 5.0, so "5.00MB".
        double kb = fileS / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(kb));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. Going through Double.toString rounds
            // the printed digits, so 1.005 becomes 1.01.
            decimal = decimal.setScale(2, 4);
            return decimal.toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(mb));
            decimal = decimal.setScale(2, 4);
            return decimal.toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(gb));
            decimal = decimal.setScale(2, 4);
            return decimal.toPlainString() + "GB";
        } else {
            // Here the double goes straight into BigDecimal, so rounding works on its exact binary
            // value rather than its printed digits; a trailing 5 can then round down.
            BigDecimal decimal = new BigDecimal(tb);
            decimal = decimal.setScale(2, 4);
            return decimal.toPlainString() + "TB";
        }
    }

}
