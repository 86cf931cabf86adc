/*
 * Starts HomeActivity through AppDriver and checks its start-up work against the server's data.
 * The first test raises the release's version_number to 6 so an update dialog appears, then checks
 * the five tab labels, the latitude in App, and a new device_opens row with the gps value. The
 * second test leaves the release alone and expects no such dialog. The third saves user 1002 and
 * an auth row before starting, then waits for the auth status, the auth type and a chat token
 * matching the server's row for that uid.
 */
package com.lanratix.weitac.weitac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.home.view.UpVersionDialog;
import com.lanratix.weitac.login.bean.PersonalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanratix.weitac.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** J2: the main screen and its start-up work. */
@RunWith(AppTestRunner.class)
public class HomeStartTest {

    @Test
    public void mainScreenShowsItsTabsTheUpdateOfferTheLocationAndReportsTheDevice() {
        // Each test builds its own driver, so no state of the driver passes between tests.
        AppDriver driver = new AppDriver();
        JsonObject release = driver.server().getAsJsonObject("release");
        // The count before start-up lets the later wait tell apart the row this start adds.
        int before = driver.server().getAsJsonArray("device_opens").size();
        release.addProperty("version_number", 6);
        try {
            assertTrue(driver.home() instanceof HomeActivity);
            assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpVersionDialog, Duration.ofSeconds(60)));
        } finally {
            // Runs whether or not the dialog appeared, so the release is set back to 5 for any
            // later test sharing the server data.
            release.addProperty("version_number", 5);
        }
        // Read again outside the try, because the lambda's result was only a boolean.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        List<String> offer = driver.texts();
        assertTrue(offer.contains("修复已知问题"));
        driver.back();

        assertTrue(driver.texts().containsAll(List.of("首页", "乐享", "服务", "发现", "我的")));
        // the location stand-in's fix reached App, and the device report went out with it
        assertEquals("36.8", App.getInstance().getLatitude());
        JsonArray opens = driver.server().getAsJsonArray("device_opens");
        assertTrue(driver.waitFor(() -> opens.size() > before, Duration.ofSeconds(60)));
        // The gps value puts longitude first, then latitude, with a comma between: "118.3" then
        // the "36.8" that App reported above. The newest row is the last one in the array.
        assertEquals("118.3,36.8", opens.get(opens.size() - 1).getAsJsonObject().get("gps").getAsString());
    }

    @Test
    public void noUpdateIsOfferedToTheLatestVersion() {
        AppDriver driver = new AppDriver();
        driver.home();
        driver.settle();
        // getLatestDialog can be null when no dialog was shown at all. instanceof is false for
        // null, so that case also passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpVersionDialog);
    }

    @Test
    public void aLoggedInUserGetsAChatTokenAndTheAuthStatus() {
        AppDriver driver = new AppDriver();
        PersonalInfo user = new PersonalInfo();
        user.setUid("1002");
        user.setUname("齐都居民");
        // Saved before home() so that start-up runs with 1002 as the current user.
        App.saveUserInfo(user, "0");
        JsonObject auth = new JsonObject();
        auth.addProperty("uid", "1002");
        auth.addProperty("auth_status", "3");
        auth.addProperty("auth_type", "1");
        // This row gives the expected auth_status "3" and auth_type "1" for uid 1002.
        driver.server().getAsJsonArray("auth").add(auth);

        driver.home();
        assertTrue(driver.waitFor(() -> "3".equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
        assertEquals("1", App.getInstance().getAuthType());
        // The wait is only for a non-empty token. The loop below then finds which token the server
        // holds for this user.
        assertTrue(driver.waitFor(() -> !App.getRongToken().isEmpty(), Duration.ofSeconds(60)));
        String token = null;
        // The loop keeps the last matching row. If 1002 has several rows, the newest appended is
        // the one compared.
        for (JsonElement row : driver.server().getAsJsonArray("chat_tokens")) {
            if (row.getAsJsonObject().get("uid").getAsString().equals("1002")) {
                token = row.getAsJsonObject().get("token").getAsString();
            }
        }
        assertNotNull(token);
        assertEquals(token, App.getRongToken());
    }
}
