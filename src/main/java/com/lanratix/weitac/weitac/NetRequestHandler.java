/*
 * Contract for an object that takes okhttp RequestCall objects, returning a boolean for each, and
 * that exposes refreshNet.
 */
package com.lanratix.weitac.weitac;

import com.zhy.http.okhttp.request.RequestCall;

public interface NetRequestHandler{
	boolean addRequest(RequestCall call);
	void refreshNet();
}
