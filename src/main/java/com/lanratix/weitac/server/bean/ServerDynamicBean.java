/*
 * Represents one dynamic post linked to a service: content, type, related service id, image URLs,
 * creation time, like, share and comment counts, poster name and header, a count and a video
 * address. The image URLs arrive as plain strings in sec_dynamic_url. getList turns them into
 * BeanImg objects on first use and caches them in list. The other accessors are plain. The
 * BaseBean type argument is a List of this class, the element type DynamicListCallback receives.
 */
package com.lanratix.weitac.server.bean;

import com.lanratix.weitac.circle.bean.BeanImg;

import java.util.ArrayList;
import java.util.List;

public class ServerDynamicBean extends BaseBean<List<ServerDynamicBean>> {

    /**
     * sec_dynamic_id (动态ID),sec_dynamic_content(内容),
     * sec_dynamic_type (动态类型)，sec_dynamic_sort (关联服务ID),sec_dynamic_url (内容缩略图)
     * sec_dynamic_create_time (动态发表时间),sec_dynamic_zan_number (点赞人数)
     * sec_dynamic_share (分享人数)，
     * sec_dynamic_video (视频地址)
     */
    private String sec_dynamic_id;
    private String sec_dynamic_content;
    private String sec_dynamic_type;
    private String sec_dynamic_sort;
    /**
     * This is the source for getList; changing it after getList has built the images does not
     * refresh list.
     */
    private List<String> sec_dynamic_url;
    private long sec_dynamic_create_time;
    private String sec_dynamic_zan_number;
    private String sec_dynamic_share;
    private String sec_dynamic_comment;
    private String sec_dynamic_name;
    private String sec_dynamic_header;
    private String sec_dynamic_count;
    private String sec_dynamic_video;
    /**
     * The list starts empty and is filled lazily by getList from sec_dynamic_url.
     */
    private ArrayList<BeanImg> list = new ArrayList<>();

    public String getSec_dynamic_id() {
        return sec_dynamic_id;
    }

    public void setSec_dynamic_id(String sec_dynamic_id) {
        this.sec_dynamic_id = sec_dynamic_id;
    }

    public String getSec_dynamic_content() {
        return sec_dynamic_content;
    }

    public void setSec_dynamic_content(String sec_dynamic_content) {
        this.sec_dynamic_content = sec_dynamic_content;
    }

    public String getSec_dynamic_type() {
        return sec_dynamic_type;
    }

    public void setSec_dynamic_type(String sec_dynamic_type) {
        this.sec_dynamic_type = sec_dynamic_type;
    }

    public String getSec_dynamic_sort() {
        return sec_dynamic_sort;
    }

    public void setSec_dynamic_sort(String sec_dynamic_sort) {
        this.sec_dynamic_sort = sec_dynamic_sort;
    }

    public List<String> getSec_dynamic_url() {
        return sec_dynamic_url;
    }

    public void setSec_dynamic_url(List<String> sec_dynamic_url) {
        this.sec_dynamic_url = sec_dynamic_url;
    }


    public long getSec_dynamic_create_time() {
        return sec_dynamic_create_time;
    }

    public void setSec_dynamic_create_time(long sec_dynamic_create_time) {
        this.sec_dynamic_create_time = sec_dynamic_create_time;
    }

    public String getSec_dynamic_zan_number() {
        return sec_dynamic_zan_number;
    }

    public void setSec_dynamic_zan_number(String sec_dynamic_zan_number) {
        this.sec_dynamic_zan_number = sec_dynamic_zan_number;
    }

    public String getSec_dynamic_share() {
        return sec_dynamic_share;
    }

    public void setSec_dynamic_share(String sec_dynamic_share) {
        this.sec_dynamic_share = sec_dynamic_share;
    }

    public String getSec_dynamic_comment() {
        return sec_dynamic_comment;
    }

    public void setSec_dynamic_comment(String sec_dynamic_comment) {
        this.sec_dynamic_comment = sec_dynamic_comment;
    }

    public String getSec_dynamic_name() {
        return sec_dynamic_name;
    }

    public void setSec_dynamic_name(String sec_dynamic_name) {
        this.sec_dynamic_name = sec_dynamic_name;
    }

    public String getSec_dynamic_header() {
        return sec_dynamic_header;
    }

    public void setSec_dynamic_header(String sec_dynamic_header) {
        this.sec_dynamic_header = sec_dynamic_header;
    }

    public String getSec_dynamic_count() {
        return sec_dynamic_count;
    }

    public void setSec_dynamic_count(String sec_dynamic_count) {
        this.sec_dynamic_count = sec_dynamic_count;
    }

    public String getSec_dynamic_video() {
        return sec_dynamic_video;
    }

    public void setSec_dynamic_video(String sec_dynamic_video) {
        this.sec_dynamic_video = sec_dynamic_video;
    }

    /**
     * The list is rebuilt only when it is empty, so repeated calls do not duplicate entries. For
     * example, with sec_dynamic_url ["a.jpg","b.jpg"], the first call adds two BeanImg objects
     * whose thumb and url are "a.jpg" and "b.jpg" respectively, and later calls return those same
     * two. If setList supplied a non-empty list, the URLs are ignored. A null or empty URL list
     * yields an empty list. The returned object is the field itself, so edits by the caller
     * persist.
     */
    public ArrayList<BeanImg> getList() {
        // This covers setList(null): a fresh list is created so the method never returns null.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() <= 0 && sec_dynamic_url != null && sec_dynamic_url.size() > 0) {
            for (int i = 0; i < sec_dynamic_url.size(); i++) {
                BeanImg img = new BeanImg();
                // The same URL serves as both the thumbnail and the full image.
                img.setThumb(sec_dynamic_url.get(i));
                img.setUrl(sec_dynamic_url.get(i));
                list.add(img);
            }
        }
        return list;
    }

    /**
     * Passing an empty list or null makes the next getList call rebuild the images from the URLs.
     */
    public void setList(ArrayList<BeanImg> list) {
        this.list = list;
    }
}
