/*
 * Logs in from the 我的 tab's 登录 button with phone and password. Cases covered are success for
 * account 1002, three refusals, a restricted account, and a cancelled 微信 login followed by the
 * user agreement. The logIn helper fills both fields, taps #tv_my_login and lets 500 ms of app
 * time pass. That lets one test try several credentials in a row on the same screen.
 */
package com.lanratix.weitac.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J10: logging in from the "me" tab. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    private final AppDriver driver = new AppDriver();

    private void openLogin() {
        driver.home();
        driver.tap("我的");
        assertTrue(driver.tap("登录"));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    private void logIn(String phone, String password) {
        driver.type("#et_login_phone", phone);
        driver.type("#et_login_pwd", password);
        driver.tap("#tv_my_login");
        driver.advance(Duration.ofMillis(500));
    }

    @Test
    public void aGuestLogsInWithPhoneAndPassword() {
        openLogin();
        logIn("13800000002", "abc123");
        assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.toasted("登录成功"), Duration.ofSeconds(60)));
        assertEquals("1002", App.getUid());
        // The profile arrives after the login, so the test waits until the "1 关注" count shows.
        assertTrue(driver.waitFor(() -> driver.texts().contains("1 关注"), Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("齐都居民"));
        // Account 1002 is not marked restricted after a login.
        assertFalse(App.getInstance().isRestrictedAccount());
    }

    @Test
    public void eachRefusalShowsItsMessage() {
        openLogin();
        // A seven-digit phone draws the 11-digit message.
        logIn("1380000", "abc123");
        assertTrue(driver.waitFor(() -> driver.toasted("请输入正确的11位手机号"), Duration.ofSeconds(60)));
        // A known phone with a wrong password and an unknown phone each draw their own message,
        // and the user stays logged out on LoginActivity.
        logIn("13800000002", "wrong1");
        assertTrue(driver.waitFor(() -> driver.toasted("密码错误"), Duration.ofSeconds(60)));
        logIn("13811112222", "abc123");
        assertTrue(driver.waitFor(() -> driver.toasted("用户不存在"), Duration.ofSeconds(60)));
        assertTrue(driver.current() instanceof LoginActivity);
        assertFalse(App.isLogin());
    }

    @Test
    public void aRestrictedAccountIsMarkedWhenItLogsIn() {
        openLogin();
        logIn("13800000003", "abc123");
        assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
        // For this account the login alone must leave the App reporting a restricted account, with
        // no separate status sync like the one CirclePostsTest calls.
        assertTrue(driver.waitFor(() -> App.getInstance().isRestrictedAccount(), Duration.ofSeconds(60)));
    }

    @Test
    public void aCancelledWeChatLoginStaysAndTheAgreementOpens() {
        openLogin();
        driver.tap("微信");
        // A cancelled 微信 login ends with a toast and no session.
        assertTrue(driver.waitFor(() -> driver.toasted("登录取消"), Duration.ofSeconds(60)));
        assertTrue(driver.current() instanceof LoginActivity);
        assertFalse(App.isLogin());

        driver.tap("用户协议");
        assertTrue(driver.current() instanceof WebActivity);
        // The agreement opens in WebActivity, and the URL passed in "web_url" must end with
        // /useragreement.html.
        assertTrue(driver.current().getIntent().getStringExtra("web_url").endsWith("/useragreement.html"));
    }
}
