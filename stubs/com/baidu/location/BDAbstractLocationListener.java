/*
 * Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location, not served by a
 * registry).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
