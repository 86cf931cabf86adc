/*
 * Lazily created singleton that checks a set of runtime permissions against a host activity and
 * asks the system only for those not yet held. The two lists are shared state refilled on each
 * call, so an overlapping call overwrites them. When nothing needs asking, success goes straight
 * to the callback; otherwise the user's answer arrives through the host's permission result.
 */
package com.lanratix.weitac.weitac;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    private PermissionHelper() {
    }

    private List<String> needRequest = new ArrayList<>();
    private List<String> granted = new ArrayList<>();

    private boolean isPermissionDenied(AppCompatActivity host, String permission) {
        return host.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    public void requestPermissions(AppCompatActivity host, PermissionCallback permissionCallback, String[] permissions) {
        // Runtime permissions exist from API 23 on, and checkSelfPermission needs that level.
        // Older releases grant permissions at install time, so success is reported at once.
        if (Build.VERSION.SDK_INT >= 23) {
            needRequest.clear();
            granted.clear();
            // Example: for {A, B} with A already held, granted gets A and needRequest gets B, so
            // the one-element array {B} is requested.
            for (int i = 0; i < permissions.length; i++) {
                if (isPermissionDenied(host, permissions[i])) {
                    Log.e("should_req","oo");
                    needRequest.add(permissions[i]);
                } else {
                    granted.add(permissions[i]);
                }
            }
            // When none are denied, success is reported synchronously and no system dialog
            // appears.
            if (needRequest.size() == 0) {
                permissionCallback.onPsRequestSuc();
            } else {
                String[] array = new String[needRequest.size()];
                fillNeedRequest(array);
                // 110 is the request code handed back to the host's onRequestPermissionsResult,
                // which reports the user's answer.
                host.requestPermissions(array, 110);
            }
        } else {
            permissionCallback.onPsRequestSuc();
        }
    }




    private void fillNeedRequest(String[] array) {
        if (needRequest == null) {
            return;
        }
        // Copies only when the array length matches the list size; otherwise the array is left
        // with null entries.
        if (needRequest.size() != array.length) {
            return;
        }
        for (int i = 0; i < needRequest.size(); i++) {
            array[i] = needRequest.get(i);
        }

    }

}
