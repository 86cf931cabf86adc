/*
 * Plain data holder for one category entry: five string fields, each read and written only through
 * its own getter and setter, with no checks or conversion.
 */
package com.lanratix.weitac.dyna.bean;

/**
 * 乐享分类 (post_club_list item): {name, summary, thumb, tztype_id, count}.
 */
public class BeanDynaCategory {

    private String name;
    private String summary;
    private String thumb;
    private String tztype_id;
    /**
     * count is kept as text, so a caller needing a number must parse it; like every field here it
     * stays null until set.
     */
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTztype_id() {
        return tztype_id;
    }

    public void setTztype_id(String tztype_id) {
        this.tztype_id = tztype_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
