/*
 * Drives the profile editor end to end while checking the server's stored user row. Before each
 * test, the row for uid 1002 is located in the server's users table and the app is given a
 * matching saved login. Each test then changes the avatar, saves, and reads the same row object
 * back to see what the app sent. After each test, the name, picture and description are put back
 * in that row, so later tests see the seeded profile again.
 */
package com.lanratix.weitac.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** J13: editing the own profile, with a new avatar. */
@RunWith(AppTestRunner.class)
public class PersonalInfoTest {
    private final AppDriver driver = new AppDriver();
    private JsonObject user;

    @Before
    public void logIn() {
        // The users table must hold a row with uid 1002; if several match, the last one is kept.
        for (JsonElement row : driver.server().getAsJsonArray("users")) {
            user = "1002".equals(row.getAsJsonObject().get("uid").getAsString()) ? row.getAsJsonObject() : user;
        }
        PersonalInfo info = new PersonalInfo();
        info.setUid("1002");
        info.setUname("齐都居民");
        // The icon URL is the server base plus "/files/head2.png", the same path the cleanup
        // writes back, so the app's cached profile and the server row start out agreeing.
        info.setUicon(apiserver.ApiServer.current().base() + "/files/head2.png");
        info.setDescrip("");
        App.saveUserInfo(info, "0");
    }

    @After
    public void putTheProfileBack() {
        // The row is the one the app just edited, so without this reset the next test would start
        // with the new name and avatar.
        user.addProperty("uname", "齐都居民");
        user.addProperty("head_pic", "/files/head2.png");
        user.addProperty("descrip", "");
    }

    /**
     * Walks from home to the profile editor, opens the avatar chooser and picks the given source;
     * tap returns false when no such label is found, which fails the test here.
     */
    private void changeAvatar(String source) {
        driver.home();
        driver.tap("我的");
        driver.tap("齐都居民");
        assertTrue(driver.current() instanceof MyPersonalActivity);
        driver.tap("编辑资料");
        assertTrue(driver.current() instanceof PersonalInfoActivity);
        driver.tap("更换头像");
        assertTrue(driver.tap(source));
    }

    @Test
    public void aNewNameAndAnAlbumPictureShowOnTheMeTab() throws Exception {
        changeAvatar("从相册选择");
        driver.type("#et_my_nickname", "齐都老王");
        driver.type("#et_my_desc", "爱好蹴鞠");
        driver.tap("完成");
        // Saving is only confirmed by the return to the personal page, so the test allows up to 60
        // seconds for the upload and update.
        assertTrue(driver.waitFor(() -> driver.current() instanceof MyPersonalActivity, Duration.ofSeconds(60)));
        assertEquals("齐都老王", user.get("uname").getAsString());
        assertEquals("爱好蹴鞠", user.get("descrip").getAsString());
        String avatar = App.getUserInfo().getUicon();
        // The cached icon must be exactly the server base followed by the stored head_pic path, so
        // the app and the server name the same file.
        assertEquals(apiserver.ApiServer.current().base() + user.get("head_pic").getAsString(), avatar);
        try (InputStream served = new URL(avatar).openStream()) {
            // the cropper's 150 x 150 cut, not the picked photo
            assertEquals(150, javax.imageio.ImageIO.read(served).getWidth());
        }

        // Going back lands on the home screen, where the "me" tab must already show the new name.
        driver.back();
        assertTrue(driver.current() instanceof HomeActivity);
        assertTrue(driver.texts().contains("齐都老王"));
    }

    @Test
    public void aCameraPhotoBecomesTheAvatar() {
        changeAvatar("拍照");
        driver.tap("完成");
        assertTrue(driver.waitFor(() -> driver.current() instanceof MyPersonalActivity, Duration.ofSeconds(60)));
        // Only the camera is used here, so head_pic must be a freshly uploaded file such as
        // "/files/up17.jpg", not the seeded head2.png.
        assertTrue(user.get("head_pic").getAsString().matches("/files/up\\d+\\.jpg"));
        // The name was not touched, so it must still be the seeded one.
        assertEquals("齐都居民", user.get("uname").getAsString());
    }
}
