package com.lanratix.weitac.user.presenter;

public interface CertifyView {

    public void onVerifyCode(int status, String code);

    public void onPhotoPath(String path);

    public void onUploadResult(int index,String result);

    public void onAuthResult(int authResult);

}
