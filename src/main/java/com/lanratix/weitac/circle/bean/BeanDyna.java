/*
 * One post of the category lists, with its author, text, media, time, counts, like state and the
 * comments shipped with the row. The like and comment counts are strings, the row id is an int and
 * time is a boxed Long. A fresh object is filled per row, so changing one row's like state touches
 * no other row.
 */
package com.lanratix.weitac.circle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐享动态 (post_list item of the category lists): id, tid, uid, name, head_pic, content, thumb [{url, thumb}],
 * time (epoch s), zan_number, comment_number, iszan (boolean) and the first comments (pinglun).
 */
public class BeanDyna {

    /**
     * Numeric row id, kept apart from tid, the string id of the post.
     */
    private int id;
    private String tid;
    private String uid;
    private String name;
    private String head_pic;
    private String content;
    private ArrayList<BeanImg> thumb;
    /**
     * Boxed, so an absent key stays null. Unboxing it into a long, for example to format the time,
     * then throws NullPointerException. The value is seconds, so 1700000000 becomes 1700000000000
     * milliseconds after multiplying by 1000.
     */
    private Long time;
    private String zan_number;
    private String comment_number;
    /**
     * A boolean here, while the detail bar bean keeps the same flag as "0" or "1".
     */
    private boolean iszan;
    /**
     * Null when the key is missing. Guard against it before showing the comment block.
     */
    private List<BeanComments> pinglun;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<BeanImg> getThumb() {
        return thumb;
    }

    public void setThumb(ArrayList<BeanImg> thumb) {
        this.thumb = thumb;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getZan_number() {
        return zan_number;
    }

    public void setZan_number(String zan_number) {
        this.zan_number = zan_number;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }

    /**
     * Named iszan(), not isIszan(), so callers must use this exact name.
     */
    public boolean iszan() {
        return iszan;
    }

    public void setIszan(boolean iszan) {
        this.iszan = iszan;
    }

    public List<BeanComments> getPinglun() {
        return pinglun;
    }

    public void setPinglun(List<BeanComments> pinglun) {
        this.pinglun = pinglun;
    }
}
