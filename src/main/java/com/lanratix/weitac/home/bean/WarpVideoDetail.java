/*
 * Holds a list of BeanHomeNew items behind a getter and setter, and the list starts as null.
 */
package com.lanratix.weitac.home.bean;

import java.util.List;

public class WarpVideoDetail {

	private List<BeanHomeNew> list;

	public List<BeanHomeNew> getList() {
		return list;
	}

	public void setList(List<BeanHomeNew> list) {
		this.list = list;
	}

}
