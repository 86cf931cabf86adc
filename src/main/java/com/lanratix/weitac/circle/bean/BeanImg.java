/*
 * Describes one picture or video, taken either from a post reply or from the device albums. It can
 * be passed as a Parcelable through bundles, using CREATOR and the Parcel constructor, or as a
 * Serializable inside the post beans. The Parcel constructor and writeToParcel must handle the
 * nine fields in the same order, or values land in the wrong fields.
 */
package com.lanratix.weitac.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张图片或一个视频: url 是地址(视频为视频地址), thumb 是缩略图/封面.
 * The post lists send it as {"url","thumb"}; the album pages also fill the bucket, the type
 * ("image_type"/"video_type"), the source and the picked position (x = album, y = index).
 * Parcelable for the album pick results, Serializable inside the post beans.
 */
public class BeanImg implements Parcelable, Serializable {

    private String url;
    private String thumb;
    private String type;
    private String from;
    private String bucketId;
    private String bucketName;
    private boolean checked;
    private int x;
    private int y;

    /**
     * Leaves every field at its default: strings null, checked false, x and y 0.
     */
    public BeanImg() {
    }

    /**
     * Sets only url. Type stays null, which getType turns into "".
     */
    public BeanImg(String url) {
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes: six strings, one byte, then two ints. A new field
     * must be added at the same place in both methods.
     */
    protected BeanImg(Parcel in) {
        url = in.readString();
        thumb = in.readString();
        type = in.readString();
        from = in.readString();
        bucketId = in.readString();
        bucketName = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        checked = in.readByte() != 0;
        x = in.readInt();
        y = in.readInt();
    }

    /**
     * Used by Android to rebuild objects from a parcel. It must stay public, static and named
     * CREATOR.
     */
    public static final Creator<BeanImg> CREATOR = new Creator<BeanImg>() {
        @Override
        public BeanImg createFromParcel(Parcel in) {
            return new BeanImg(in);
        }

        @Override
        public BeanImg[] newArray(int size) {
            return new BeanImg[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(thumb);
        dest.writeString(type);
        dest.writeString(from);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Never null: pictures made from a plain URL have no type, and callers compare it at once.
     */
    public String getType() {
        return type != null ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Shows only url, thumb, type and from. The bucket fields, checked, x and y are left out
        // of the text.
        return "BeanImg{" +
                "url='" + url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", type='" + type + '\'' +
                ", from='" + from + '\'' +
                '}';
    }
}
