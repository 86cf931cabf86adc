/*
 * Response bean that adds one integer status field on top of BaseBean.
 */
package com.lanratix.weitac.weitac.bean;

import com.lanratix.weitac.server.bean.BaseBean;

public class StatusBen extends BaseBean<StatusBen> {
    public int status;
}
