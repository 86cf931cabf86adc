/*
 * Runs the SMS registration screen against the test server's users and vercodes tables. One test
 * registers a fresh number, reading the sent code straight from the vercodes table, then logs out
 * and back in with the new password. The other feeds the form one bad input at a time and checks
 * each refusal message. After each test, every row carrying the test number is removed from both
 * tables, so the number counts as new again.
 */
package com.lanratix.weitac.login.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J11: registering with an SMS code. */
@RunWith(AppTestRunner.class)
public class RegisterTest {
    /**
     * The number ends in 1234, the last four digits the expected default name "网友1234" carries.
     */
    private static final String PHONE = "13900001234";
    private final AppDriver driver = new AppDriver();

    @After
    public void forgetTheNewNumber() {
        for (String table : new String[]{"users", "vercodes"}) {
            JsonArray rows = driver.server().getAsJsonArray(table);
            // Walks backwards so removing a row does not shift the rows still to be checked.
            for (int i = rows.size() - 1; i >= 0; i--) {
                // Rows without a phone field compare against an empty string and are always kept.
                if (PHONE.equals(rows.get(i).getAsJsonObject().has("phone") ? rows.get(i).getAsJsonObject().get("phone").getAsString() : "")) {
                    rows.remove(i);
                }
            }
        }
    }

    /** the code the SMS brought to the phone */
    private String smsCode() {
        // Stays null when no code has been sent to the number; if several were sent, the last
        // matching row wins.
        String code = null;
        for (JsonElement row : driver.server().getAsJsonArray("vercodes")) {
            if (row.getAsJsonObject().get("phone").getAsString().equals(PHONE)) {
                code = row.getAsJsonObject().get("vercode").getAsString();
            }
        }
        return code;
    }

    private void openRegister() {
        driver.home();
        driver.tap("我的");
        driver.tap("登录");
        assertTrue(driver.tap("快速注册"));
        assertTrue(driver.current() instanceof RegisterActivity);
    }

    @Test
    public void aNewPhoneRegistersLogsOutAndLogsInAgain() {
        openRegister();
        driver.type("#et_my_phone", PHONE);
        driver.tap("获取验证码");
        // The countdown label appearing means the code request went through, so a row with the
        // code now exists.
        assertTrue(driver.waitFor(() -> driver.find("59s重新获取") != null, Duration.ofSeconds(60)));
        driver.type("#et_login_verifyCode", smsCode());
        driver.type("#et_login_pwd", "qidu2024");
        driver.tap("#tv_my_register");
        assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.toasted("注册成功"), Duration.ofSeconds(60)));
        // A new account gets a default name built from the phone's last four digits.
        assertTrue(driver.texts().contains("网友1234"));

        driver.tap("设置");
        driver.tap("退出登录");
        driver.tap("确定");
        assertTrue(driver.texts().contains("登录"));
        // Checks the app state as well as the screen, so a logout that only changes the label
        // would fail.
        assertFalse(App.isLogin());

        driver.tap("登录");
        driver.type("#et_login_phone", PHONE);
        driver.type("#et_login_pwd", "qidu2024");
        driver.tap("#tv_my_login");
        assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("网友1234"));
    }

    @Test
    public void theRulesRefuseBadInput() {
        openRegister();
        // Seven digits, too short for a phone number, so the app refuses it before asking for a
        // code.
        driver.type("#et_my_phone", "1390000");
        driver.tap("获取验证码");
        assertTrue(driver.waitFor(() -> driver.toasted("您的手机号输入有误"), Duration.ofSeconds(60)));
        // A number the server already has, so the refusal comes from the registration check.
        driver.type("#et_my_phone", "13800000002");
        driver.tap("获取验证码");
        assertTrue(driver.waitFor(() -> driver.toasted("该号码已被注册"), Duration.ofSeconds(60)));

        driver.type("#et_my_phone", PHONE);
        driver.tap("获取验证码");
        // Waits for the code row itself, because the next step compares against it.
        assertTrue(driver.waitFor(() -> smsCode() != null, Duration.ofSeconds(60)));
        // Builds a code that surely differs from the real one: "111111" if the real code happens
        // to be "000000", else "000000".
        driver.type("#et_login_verifyCode", smsCode().equals("000000") ? "111111" : "000000");
        driver.type("#et_login_pwd", "qidu2024");
        driver.tap("#tv_my_register");
        assertTrue(driver.waitFor(() -> driver.toasted("验证码输入错误"), Duration.ofSeconds(60)));
        driver.type("#et_login_verifyCode", smsCode());
        // "qd-1" has only four characters and a hyphen, so it breaks the 6 to 20
        // letters-and-digits rule while the code is correct.
        driver.type("#et_login_pwd", "qd-1");
        driver.tap("#tv_my_register");
        assertTrue(driver.waitFor(() -> driver.toasted("密码必须由6-20位的字母、数字组成"), Duration.ofSeconds(60)));
        assertTrue(driver.current() instanceof RegisterActivity);

        // the code can be asked for again once the minute is over
        driver.advance(Duration.ofSeconds(60));
        assertTrue(driver.find("重新获取") != null);
    }
}
