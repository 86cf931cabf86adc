package com.lanratix.weitac.server.bean;

public class ServerPublicBean {

    public Result data;

    /**
     * Every field is a String, including sec_images and sec_telephone, which ServerDetailedBean
     * holds as lists.
     */
    public static class Result {
        public String id; //服务id
        public String sec_images;   // 相册
        public String cat_id; // 分类id
        public String sec_title;  //标题
        public String sec_description;  //描述
        public String sec_content; //内容
        public String sec_telephone; //电话
        public String sec_area;    //区域
        public String sec_pre_time;  //预热时间
        public String sec_open_time; //营业时间
        public String sec_label; //标签
        public String sec_price; //价格
        public String sec_address; //地址
    }
}
