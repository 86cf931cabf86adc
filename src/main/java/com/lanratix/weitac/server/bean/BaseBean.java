package com.lanratix.weitac.server.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The reply envelope {code, msg, data}. The beans also serve as list rows, hence the row type.
 */
public abstract class BaseBean<T> extends MultiItemEntity implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
