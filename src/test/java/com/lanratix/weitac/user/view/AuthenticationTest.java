/*
 * Drives user 1002's personal authentication from the "我的" tab. A full submission lands on the
 * review screen and writes a row to the auth table, and a wrong SMS code is refused with no row
 * written. Each stored status also opens its own screen. meTab logs in and opens the tab, authRow
 * waits until the app holds a status before tapping "认证", and fillForm fills and submits the form.
 * Tests that add rows remove them in finally blocks, and the driver leaves the app after each
 * test.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.weitac.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J22: the personal (self-media) authentication from the "me" tab, and the screen of each status. */
@RunWith(AppTestRunner.class)
public class AuthenticationTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Initialised from driver, so it must stay declared after driver; the tests change this shared
     * array in place.
     */
    private final JsonArray auth = driver.server().getAsJsonArray("auth");

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    private void meTab(String uid) {
        driver.logIn(uid);
        driver.home();
        assertTrue(driver.tap("我的"));
    }

    /** the row, once the "me" tab knows the status (it asks each time it shows) */
    private void authRow(String status) {
        // Waiting for the status first means the screen that "认证" opens matches the status
        // expected.
        assertTrue(driver.waitFor(() -> status.equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
        assertTrue(driver.scrollTo("认证"));
        assertTrue(driver.tap("认证"));
    }

    private void fillForm(String code) {
        assertTrue(driver.tap("#btn_authen_identify"));
        assertTrue(driver.current() instanceof AuthenEditActivity);
        assertTrue(driver.type("#et_authen_name", "李明"));
        assertTrue(driver.type("#et_authen_tel", "13800000002"));
        assertTrue(driver.tap("#bt_abtain_num"));
        JsonArray codes = driver.server().getAsJsonArray("vercodes");
        // The code is always requested, so the SMS step runs; a null argument types the code that
        // was sent, any other value types itself.
        String sent = codes.get(codes.size() - 1).getAsJsonObject().get("vercode").getAsString();
        assertTrue(driver.type("#et_authen_verification", code == null ? sent : code));
        // Both ID sides are scrolled into view and picked from the album in turn.
        for (String side : new String[]{"#ic_id_positive", "#ic_id_negative"}) {
            assertTrue(driver.scrollTo(side));
            assertTrue(driver.tap(side));
            assertTrue(driver.tap("从相册选择"));
        }
        assertTrue(driver.scrollTo("#btn_authen_submit"));
        assertTrue(driver.tap("#btn_authen_submit"));
    }

    @Test
    public void anAuthenticationSentWaitsForReview() {
        int before = auth.size();
        try {
            meTab("1002");
        authRow("1");
            assertTrue(driver.current() instanceof AuthenActivity);
            fillForm(null);
            // Submission finishes asynchronously, so the test waits for the review screen.
            assertTrue(driver.waitFor(() -> driver.current() instanceof AuthenExamineActivity, Duration.ofSeconds(60)));
            assertTrue(driver.texts().contains("认证信息已提交，正在审核中，请耐心等待"));
            JsonObject sent = auth.get(auth.size() - 1).getAsJsonObject();
            assertEquals("1002", sent.get("uid").getAsString());
            assertEquals("1", sent.get("auth_type").getAsString());
            assertEquals("2", sent.get("auth_status").getAsString());
            assertEquals("李明", sent.get("auth_name").getAsString());
            // auth_idcared_thumb is a JSON array held as a string, with one entry per ID side
            // picked.
            assertEquals(2, new com.google.gson.JsonParser().parse(sent.get("auth_idcared_thumb").getAsString()).getAsJsonArray().size());
        } finally {
            while (auth.size() > before) {
                auth.remove(auth.size() - 1);
            }
        }
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        int before = auth.size();
        meTab("1002");
        authRow("1");
        fillForm("000000x");
        assertTrue(driver.toasted("验证码输入错误"));
        assertTrue(driver.current() instanceof AuthenEditActivity);
        // A refused code leaves the table at its earlier size, so this test needs no cleanup.
        assertEquals(before, auth.size());
    }

    @Test
    public void eachStatusOpensItsScreen() {
        // The row is added before login, and its status is set before the tab first asks.
        JsonObject row = new JsonObject();
        row.addProperty("uid", "1002");
        row.addProperty("auth_type", "1");
        auth.add(row);
        // (passed, the row gives way to the submission row)
        String[] statuses = {"2", "4", "5"};
        Class<?>[] screens = {AuthenExamineActivity.class, AuthenFailActivity.class, AuthenLockActivity.class};
        try {
            row.addProperty("auth_status", statuses[0]);
            meTab("1002");
            for (int i = 0; i < statuses.length; i++) {
                authRow(statuses[i]);
                assertTrue(statuses[i], screens[i].isInstance(driver.current()));
                // Sets the next status before going back, so the tab asks again and authRow sees
                // it: i=0 gives "4", i=1 gives "5", and i=2 keeps "5" because Math.min caps the
                // index at 2.
                row.addProperty("auth_status", statuses[Math.min(i + 1, statuses.length - 1)]);
                driver.back();
            }
        } finally {
            // Removes the single row this test added.
            auth.remove(row);
        }
    }
}
