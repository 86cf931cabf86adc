/*
 * Wraps a data field holding an author's logo and name.
 */
package com.lanratix.weitac.server.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ServerInfoBean extends MultiItemEntity implements Serializable {

    public Result data;

    /**
     * Result is an inner class, not a static one, so each instance keeps a link to its
     * ServerInfoBean.
     */
    public class Result implements Serializable {
        public String auth_logo; //头像
        public String auth_name; //名称
    }

}
