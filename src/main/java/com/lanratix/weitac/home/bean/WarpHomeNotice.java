/*
 * Holds a list of BeanNoticeItem entries in notice_list behind a getter and setter, and the list
 * starts as null.
 */
package com.lanratix.weitac.home.bean;

import com.lanratix.weitac.notice.bean.BeanNoticeItem;

import java.util.List;

public class WarpHomeNotice {

	private List<BeanNoticeItem> notice_list;

	public List<BeanNoticeItem> getNotice_list() {
		return notice_list;
	}

	public void setNotice_list(List<BeanNoticeItem> notice_list) {
		this.notice_list = notice_list;
	}

}
