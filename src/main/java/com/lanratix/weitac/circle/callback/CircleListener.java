/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.lanratix.weitac.circle.callback;

public interface CircleListener {
}
