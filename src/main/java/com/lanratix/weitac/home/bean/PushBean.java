/*
 * Holds one BeanHomeNew payload behind a plain getter and setter.
 */
package com.lanratix.weitac.home.bean;

public class PushBean {
	private BeanHomeNew data;

	public BeanHomeNew getData() {
		return data;
	}

	public void setData(BeanHomeNew data) {
		this.data = data;
	}
}
