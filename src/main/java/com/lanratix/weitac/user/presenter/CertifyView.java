/*
 * Receives CertifyPresenter's results: the verification code, camera file path, upload results and
 * submission status.
 */
package com.lanratix.weitac.user.presenter;

public interface CertifyView {

    public void onStatusWithValue(int status, String code);

    public void onResultCode(String path);

    public void onUrlResult(int index,String result);

    public void onStatus(int authResult);

}
