/*
 * Holds a blacklist response: code and msg plus a list of users, each with avatar, id, name and
 * description as strings, and is usable as a multi-item list entity.
 */
package com.lanratix.weitac.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 黑名单
 */

public class BlackListBean extends MultiItemEntity implements Serializable{

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String head_picture;
        public String user_id;
        public String user_name;
        public String description;
    }
}
