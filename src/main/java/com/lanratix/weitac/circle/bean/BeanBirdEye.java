/*
 * One post of the bird's-eye list, with its id, text, pictures, like count and whether the current
 * user liked it.
 */
package com.lanratix.weitac.circle.bean;

import java.util.ArrayList;

/**
 * 俯瞰临淄 (fklz post_list item): {tid, content, thumb [{url, thumb}], zan_num, iszan (boolean)}.
 */
public class BeanBirdEye {

    private String tid;
    private String content;
    private ArrayList<BeanImg> thumb;
    /**
     * Like count as text. Parse it before changing it after a like.
     */
    private String zan_num;
    private boolean iszan;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    /**
     * The getter is named iszan(), not isIszan(), so callers must use this exact name.
     */
    public boolean iszan() {
        return iszan;
    }

    public void setIszan(boolean iszan) {
        this.iszan = iszan;
    }
}
