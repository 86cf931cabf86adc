/*
 * Resets a password through 忘记密码 on the login screen. askForCode gets there from the 我的 tab,
 * enters a phone, checks the confirmation text with the masked phone, and confirms. The success
 * test then reads the newest code from the server's "vercodes" array, sets a new password, and
 * checks the login, the stored password and the notice written for the change. Its finally block
 * restores the password and trims the notices.
 */
package com.lanratix.weitac.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J12: resetting a forgotten password. */
@RunWith(AppTestRunner.class)
public class ForgetPwdTest {
    private final AppDriver driver = new AppDriver();

    private void askForCode(String phone) {
        driver.home();
        driver.tap("我的");
        driver.tap("登录");
        assertTrue(driver.tap("忘记密码"));
        driver.type("#et_my_phone", phone);
        driver.tap("获取验证码");
        // The mask keeps the first three and last four digits of an 11-digit phone: 13800000002
        // becomes 138****0002.
        assertTrue(driver.texts().contains("将给手机" + phone.substring(0, 3) + "****" + phone.substring(7) + "发送验证码"));
        driver.tap("确定");
    }

    @Test
    public void aForgottenPasswordIsSetAnewAndTheUserLoggedIn() {
        JsonObject user = null;
        for (JsonElement row : driver.server().getAsJsonArray("users")) {
            // Finds user 1002's row, so the test can check its password and reset it; with
            // duplicate rows the last one wins.
            user = "1002".equals(row.getAsJsonObject().get("uid").getAsString()) ? row.getAsJsonObject() : user;
        }
        JsonArray notices = driver.server().getAsJsonArray("notices");
        int noticesBefore = notices.size();
        try {
            askForCode("13800000002");
            // The 59s countdown label shows that the code request was accepted.
            assertTrue(driver.waitFor(() -> driver.find("59s重新获取") != null, Duration.ofSeconds(60)));
            JsonArray codes = driver.server().getAsJsonArray("vercodes");
            // The newest row of the vercodes array is taken as the code just issued.
            driver.type("#et_login_getVerifyCode", codes.get(codes.size() - 1).getAsJsonObject().get("vercode").getAsString());
            driver.type("#et_login_pwd", "linzi888");
            driver.tap("提交");
            assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
            assertTrue(driver.waitFor(() -> driver.toasted("密码修改成功"), Duration.ofSeconds(60)));
            assertEquals("1002", App.getUid());
            assertTrue(driver.texts().contains("齐都居民"));
            // The server's user row now holds the new password.
            assertEquals("linzi888", user.get("password").getAsString());
            // the notice the app writes for the change
            JsonElement notice = notices.get(notices.size() - 1);
            assertEquals("1002", notice.getAsJsonObject().get("uid").getAsString());
            assertEquals("修改密码", notice.getAsJsonObject().get("notice_content").getAsString());
        } finally {
            // Sets the password back to "abc123", which LoginTest uses for this account.
            user.addProperty("password", "abc123");
            while (notices.size() > noticesBefore) {
                notices.remove(notices.size() - 1);
            }
        }
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        askForCode("13811112222");
        assertTrue(driver.waitFor(() -> driver.toasted("该手机号不存在"), Duration.ofSeconds(60)));
        // The 获取验证码 button is still shown, so no countdown started for the unknown phone.
        assertTrue(driver.find("获取验证码") != null);
    }
}
