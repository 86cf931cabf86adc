package com.lanratix.weitac.album.bean;

import com.lanratix.weitac.circle.bean.BeanImg;

import java.util.List;

/**
 * One local album (a media store bucket): its id and name, the path of the image shown as its
 * cover, and the images or videos it holds.
 */
public class BeanAlbum {
    private String bucketId;
    private String bucketName;
    private String thumb;
    private List<BeanImg> images;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<BeanImg> getImages() {
        return images;
    }

    public void setImages(List<BeanImg> images) {
        this.images = images;
    }
}
