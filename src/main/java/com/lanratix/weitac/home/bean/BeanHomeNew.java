/*
 * Flat holder of one news row: twenty-nine fields, each read and written through a plain getter
 * and setter, plus one extra setTime(long) overload that turns a clock value into the stored text.
 * Being Serializable, the whole object, including the image_set list, can be passed as one value;
 * no method here checks or converts anything else.
 */
package com.lanratix.weitac.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One news item of the home lists (APPcontent/news and the related lists). Gson fills it from the
 * server keys; reading_record is kept only on the client ("0" unread, "1" read) and plush_count is
 * the number of new items of the refresh that produced the row.
 */
public class BeanHomeNew implements Serializable {

    /**
     * news_id is the only int field: unset it reads 0, whereas the string fields read null.
     */
    private int news_id;
    private String content_id;
    /**
     * content_type and type are separate strings; nothing here ties one to the other.
     */
    private String content_type;
    private String content_recommend_id;
    private String type;
    private String title;
    private String thumb;
    private String thumb_url;
    /**
     * For Java serialization to succeed, the List object stored here must itself be serializable;
     * the getter returns this same list, so caller edits change the row.
     */
    private List<String> image_set;
    /**
     * Held as text next to image_set; nothing here keeps it equal to image_set's size.
     */
    private String image_count_number;
    private String label;
    private String source;
    private String time;
    /**
     * duration and play_num are kept as text with no format check.
     */
    private String duration;
    private String play_num;
    private String video_url;
    private String url;
    private String gourl;
    private String descrip;
    /**
     * zan, pinglun and the is-prefixed flags are all strings, so callers compare or parse them as
     * text.
     */
    private String zan;
    private String iszan;
    private String pinglun;
    private String ispinglun;
    private String isping;
    private String iscollect;
    private String create_id;
    /**
     * Text, not a number; a caller must parse it before doing arithmetic, and it is null until
     * set.
     */
    private String plush_count;
    private String shipinlayout;
    /**
     * Starts null, which is neither of the two values named above, so a test for "0" alone misses
     * rows never marked.
     */
    private String reading_record;

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_recommend_id() {
        return content_recommend_id;
    }

    public void setContent_recommend_id(String content_recommend_id) {
        this.content_recommend_id = content_recommend_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public List<String> getImage_set() {
        return image_set;
    }

    public void setImage_set(List<String> image_set) {
        this.image_set = image_set;
    }

    public String getImage_count_number() {
        return image_count_number;
    }

    public void setImage_count_number(String image_count_number) {
        this.image_count_number = image_count_number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // Stored as given; nothing parses it, so this overload and the long one can leave
        // different formats in the same field.
        this.time = time;
    }

    /**
     * Client-made rows (the refresh marker) set the time from the clock in epoch seconds.
     */
    public void setTime(long time) {
        // String.valueOf writes the plain decimal digits, e.g. setTime(42L) stores "42"; a call
        // with an int argument also lands here, since int widens to long, while a String argument
        // picks the other overload.
        this.time = String.valueOf(time);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGourl() {
        return gourl;
    }

    public void setGourl(String gourl) {
        this.gourl = gourl;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getIspinglun() {
        return ispinglun;
    }

    public void setIspinglun(String ispinglun) {
        this.ispinglun = ispinglun;
    }

    public String getIsping() {
        return isping;
    }

    public void setIsping(String isping) {
        this.isping = isping;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getCreate_id() {
        return create_id;
    }

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public String getPlush_count() {
        return plush_count;
    }

    public void setPlush_count(String plush_count) {
        this.plush_count = plush_count;
    }

    public String getShipinlayout() {
        return shipinlayout;
    }

    public void setShipinlayout(String shipinlayout) {
        this.shipinlayout = shipinlayout;
    }

    public String getReading_record() {
        return reading_record;
    }

    public void setReading_record(String reading_record) {
        this.reading_record = reading_record;
    }
}
