/*
 * Groups the device's videos from the MediaStore into albums keyed by bucket. loadVideoAlbums
 * queries external video rows and wraps each row in a BeanImg tagged as a video from a file. It
 * files each BeanImg under the BeanAlbum for its bucket id, creating the album the first time that
 * id appears, and finally copies the albums out of the map into the returned list.
 */
package com.lanratix.weitac.config;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lanratix.weitac.album.bean.BeanAlbum;
import com.lanratix.weitac.circle.bean.BeanImg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAlbumLoader {
    public List<BeanAlbum> loadVideoAlbums(Context context){
        List<BeanAlbum> baseAlbumList = new ArrayList<>();
        Map<String,BeanAlbum> albumMap = new HashMap<>();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID,//专辑id
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,//专辑名
                MediaStore.Video.VideoColumns.ALBUM};
        ContentResolver cr = context.getContentResolver();
        // Sorting by DATE_MODIFIED descending means the first row seen for a bucket is its newest
        // video, whose path becomes the album thumbnail; videos inside each album keep this
        // newest-first order.
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");
        BeanImg image;
        while (cursor.moveToNext()){
            image = new BeanImg();
            image.setBucketId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)));
            image.setBucketName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
            image.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
            image.setType("video_type");
            image.setFrom("from_file");
            if (!albumMap.containsKey(image.getBucketId())){
                albumMap.put(image.getBucketId(),new BeanAlbum());
                BeanAlbum baseAlbum = albumMap.get(image.getBucketId());
                baseAlbum.setBucketId(image.getBucketId());
                baseAlbum.setThumb(image.getUrl());
                baseAlbum.setImages(new ArrayList<BeanImg>());
            }
            albumMap.get(image.getBucketId()).getImages().add(image);
        }
        cursor.close();
        // HashMap iteration order is unspecified, so the albums themselves come back in no
        // particular order even though each album's contents are sorted.
        for (Map.Entry<String,BeanAlbum> entry : albumMap.entrySet()){
            baseAlbumList.add(entry.getValue());
        }
        return baseAlbumList;
    }
}
