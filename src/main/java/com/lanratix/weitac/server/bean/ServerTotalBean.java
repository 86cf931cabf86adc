/*
 * Carries a response code, a message and a data block of five long counters: views, collections,
 * likes, shares and calls.
 */
package com.lanratix.weitac.server.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ServerTotalBean extends MultiItemEntity implements Serializable {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * sec_view_number : 浏览量
         * sec_collection_number : 收藏量
         * sec_zan_number : 点赞量
         * sec_share_number : 分享量
         * sec_called_number : 拨打电话量
         */

        public long sec_view_number;
        /**
         * These are primitive longs, so a count the response omits reads as 0.
         */
        public long sec_collection_number;
        public long sec_zan_number;
        public long sec_share_number;
        public long sec_called_number;
    }
}
