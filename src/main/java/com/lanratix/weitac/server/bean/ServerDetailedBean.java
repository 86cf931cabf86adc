/*
 * Models the detail payload for one service. The outer object's public data field holds a
 * ServerDetailedItem with the service's text, images, contacts, location, hours, counters,
 * publisher, and the viewer's like and favourite state. Both classes extend the adapter library's
 * MultiItemEntity and implement Serializable, so either can be used where a multi-type adapter
 * entity or a serializable value is expected. The nested class is static, so it can be created and
 * serialized without an outer instance. Accessors are plain getters and setters.
 */
package com.lanratix.weitac.server.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ServerDetailedBean extends MultiItemEntity implements Serializable {
    /**
     * The field is public and unguarded, and it stays null until assigned, so readers must check
     * it before calling the item's getters.
     */
    public ServerDetailedItem data;

    public static class ServerDetailedItem extends MultiItemEntity implements Serializable {

        private String sec_id;  //ID
        private String sec_class_id; //分类id
        private String title; //标题
        private String descri; //做简短描述
        private String content; // 内容
        /**
         * Thumbnails and telephones are lists; when the item is written with Java serialization,
         * the list objects actually held must themselves be serializable, or writing fails with
         * NotSerializableException.
         */
        private List<String> thumb; //缩略图
        private String sec_label;   //	标签
        private String area; 	//地区
        private String price; 	//价格
        private String pre_time; 	//活动预热时间
        private String open_time; 	//营业时间
        private List<String> telephone; 	//联系电话
        private String address; // 地址
        /**
         * The counters are primitive ints and time is a long, so missing values read as 0, not
         * null; an int counter caps at 2147483647.
         */
        private int page_view; 	//浏览数
        private int comment_number; 	//评论数
        private long time; 	//评论时间
        private String crea_name; 	//发布人名称
        private String crea_head; 	//发布人头像
        private String auth_user_id; //其他人的id
        private int iszan; //1点赞未点赞
        /**
         * The int default of 0 leaves an item whose flag is never set reading as not collected,
         * following the 1/0 rule in the field comment.
         */
        private int is_collect; //1收藏 0未收藏
        private int collection_number; //收藏者数量
        private int zan_number; //点赞数量
        /**
         * The called count is a String, unlike the int counters beside it, so it is shown or
         * parsed as text.
         */
        private String called_number; //拨打号码


        public String getSec_id() {
            return sec_id;
        }

        public void setSec_id(String sec_id) {
            this.sec_id = sec_id;
        }

        public String getSec_class_id() {
            return sec_class_id;
        }

        public void setSec_class_id(String sec_class_id) {
            this.sec_class_id = sec_class_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescri() {
            return descri;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the held list itself, so changes made through it alter this item; it returns
         * null if the list was never set.
         */
        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public String getSec_label() {
            return sec_label;
        }

        public void setSec_label(String sec_label) {
            this.sec_label = sec_label;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPre_time() {
            return pre_time;
        }

        public void setPre_time(String pre_time) {
            this.pre_time = pre_time;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        /**
         * Like getThumb, this returns the stored list reference, or null.
         */
        public List<String> getTelephone() {
            return telephone;
        }

        public void setTelephone(List<String> telephone) {
            this.telephone = telephone;
        }

        public int getPage_view() {
            return page_view;
        }

        public void setPage_view(int page_view) {
            this.page_view = page_view;
        }

        public int getComment_number() {
            return comment_number;
        }

        public void setComment_number(int comment_number) {
            this.comment_number = comment_number;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getCrea_name() {
            return crea_name;
        }

        public void setCrea_name(String crea_name) {
            this.crea_name = crea_name;
        }

        public String getCrea_head() {
            return crea_head;
        }

        public void setCrea_head(String crea_head) {
            this.crea_head = crea_head;
        }

        public String getAuth_user_id() {
            return auth_user_id;
        }

        public void setAuth_user_id(String auth_user_id) {
            this.auth_user_id = auth_user_id;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Setting 1 marks the item as collected, but collection_number is a separate field that is
         * not adjusted here, so a caller that changes the flag must update the count too.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getCollection_number() {
            return collection_number;
        }

        public void setCollection_number(int collection_number) {
            this.collection_number = collection_number;
        }

        public int getZan_number() {
            return zan_number;
        }

        /**
         * The like count is independent of iszan, so setting one leaves the other unchanged.
         */
        public void setZan_number(int zan_number) {
            this.zan_number = zan_number;
        }

        public String getCalled_number() {
            return called_number;
        }

        public void setCalled_number(String called_number) {
            this.called_number = called_number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }


}
