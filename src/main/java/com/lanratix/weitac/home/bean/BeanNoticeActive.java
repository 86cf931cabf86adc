/*
 * Plain holder of eight string fields describing a news or notice item: identifiers, two type
 * strings, content identifiers, a description, a URL and a user id. Each field has only a getter
 * and a setter, with no checks, so any field may be null until it is set.
 */
package com.lanratix.weitac.home.bean;

/**
 *新闻详情     通知消息
 */

public class BeanNoticeActive {
    private String descript;
    private String newsId;
    private String type;
    /**
     * Stored independently of type; nothing here links or validates the two values.
     */
    private String news_type;
    private String aUrl;
    private String content_id;
    private String content_type;
    private String userid;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter keeps the lowercase a of the field name aUrl, so it reads getaUrl rather than
     * getAUrl.
     */
    public String getaUrl() {
        return aUrl;
    }

    public void setaUrl(String aUrl) {
        this.aUrl = aUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
