/*
 * A ViewPager whose swiping is off by default and is turned on only through setScanScroll(true).
 * While it is off, both touch hooks return false without calling the superclass, so pages change
 * only through code, for example setCurrentItem.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * 滑动viewPager(禁止滑动不能动)
 */
public class CustomViewPager extends ViewPager {
	/**
	 * Both constructors set this to false, so a pager inflated from XML also starts unable to
	 * swipe.
	 */
	private boolean scanScrollEnabled;

	public CustomViewPager(Context context) {
		super(context);
		scanScrollEnabled = false;
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scanScrollEnabled = false;
	}

	/**
	 * 设置是否允许滚动
	 *
	 * @param scanScrollEnabled
	 */
	public void setScanScroll(boolean scanScrollEnabled) {
		this.scanScrollEnabled = scanScrollEnabled;
	}

	/**
	 * 是否拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The && short-circuits, so while scrolling is disabled the superclass never sees the
		// event and cannot start a drag.
		return this.scanScrollEnabled && super.onInterceptTouchEvent(event);
	}

	/**
	 * 是否处理事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.scanScrollEnabled && super.onTouchEvent(event);
	}
}
