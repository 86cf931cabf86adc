/*
 * Listener for a publish job: a success message, a failure given by code alone or with a message,
 * and progress updates.
 */
package com.lanratix.weitac.publish.net;

public interface PublishCallback {
    void onSuccess(String message);
    void onFailure(int failCode);
    void onFailureWithMessage(int failCode,String message);
    void onProgress(int progress);

}
