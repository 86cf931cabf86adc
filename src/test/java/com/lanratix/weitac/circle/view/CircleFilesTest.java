/*
 * Opens the file list of "齐都摄影" as user 1002 and exercises uploads against a quota, downloading a
 * picture and playing a video online. The downloaded picture's row disappears from the server's
 * files, and uploads add rows. For that reason the files array is deep-copied at construction and
 * restored whole after each test, while file_uploads is only trimmed back to its recorded size.
 */
package com.lanratix.weitac.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.publish.view.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.time.Duration;

/** J18: a circle's files: the list, uploads against the quota, viewing, playing, downloading. */
@RunWith(AppTestRunner.class)
public class CircleFilesTest {
    private final AppDriver driver = new AppDriver();
    private final JsonArray files = driver.server().getAsJsonArray("circle_files");
    private final JsonArray uploads = driver.server().getAsJsonArray("file_uploads");
    /**
     * A deep copy, because the download test removes file_id "1" from the live array; restoring by
     * size alone could not bring that row back.
     */
    private final JsonArray filesBefore = files.deepCopy();
    private final int uploadRows = uploads.size();

    @After
    public void putTheFilesBack() {
        driver.leave();
        // The live array is emptied and refilled from the copy, which keeps the original order.
        // The app's server keeps using the same array object.
        while (files.size() > 0) {
            files.remove(0);
        }
        files.addAll(filesBefore);
        while (uploads.size() > uploadRows) {
            uploads.remove(uploads.size() - 1);
        }
    }

    private void openFiles(String uid) {
        driver.logIn(uid);
        assertTrue(driver.circleTab());
        assertTrue(driver.tap("齐都摄影"));
        assertTrue(driver.tap("文件"));
        assertTrue(driver.current() instanceof CircleFileListActivity);
        // "初雪太公湖.png" is a row known to be in the list, so its appearance shows the list has
        // loaded.
        assertTrue(driver.waitFor(() -> driver.find("初雪太公湖.png") != null, Duration.ofSeconds(60)));
    }

    /**
     * Chooses a picture through the album screen: the check_box tap selects one item, and
     * album_menu_finish confirms the choice and starts the upload.
     */
    private void uploadAPicture() {
        assertTrue(driver.tap("上传"));
        assertTrue(driver.tap("上传图片"));
        assertTrue(driver.waitFor(() -> driver.find("#check_box") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("#check_box"));
        assertTrue(driver.tap("#album_menu_finish"));
    }

    @Test
    public void uploadsGoOneByOneUntilTheQuotaIsUsedUp() {
        // 齐都居民 may upload twice and has uploaded once
        openFiles("1002");
        uploadAPicture();
        assertTrue(driver.waitFor(() -> driver.toasted("上传成功"), Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.find("IMG_1.jpg") != null, Duration.ofSeconds(60)));
        // The new file is the last row, stored with the uploader's uid and file_type "1" for a
        // picture.
        JsonObject stored = files.get(files.size() - 1).getAsJsonObject();
        assertEquals("1002", stored.get("uid").getAsString());
        assertEquals("1", stored.get("file_type").getAsString());

        // The second upload uses up the quota: the app shows "上传文件次数已用尽", and the list holds just
        // one row more than before.
        uploadAPicture();
        assertTrue(driver.waitFor(() -> driver.toasted("上传文件次数已用尽"), Duration.ofSeconds(60)));
        assertEquals(filesBefore.size() + 1, files.size());
    }

    @Test
    public void aDownloadedPictureShowsAndLeavesTheBox() {
        openFiles("1002");
        assertTrue(driver.tap("初雪太公湖.png"));
        assertTrue(driver.current() instanceof CircleFileDetActivity);
        // The button's label includes the file's size, so the tap matches "下载(0.01MB)" exactly.
        assertTrue(driver.tap("下载(0.01MB)"));
        // not on Wi-Fi: the app asks first
        assertTrue(driver.tap("确定"));
        // The download has finished once the detail screen carries an "imgPath" extra, and that
        // path must exist on disk.
        assertTrue(driver.waitFor(() -> driver.current() instanceof CircleFileDetActivity
                && driver.current().getIntent().hasExtra("imgPath"), Duration.ofSeconds(60)));
        assertTrue(new File(driver.current().getIntent().getStringExtra("imgPath")).exists());
        // After the download, the server drops the row with file_id "1".
        assertTrue(driver.waitFor(() -> !hasFile("1"), Duration.ofSeconds(60)));

        driver.back();
        // Back on the list, the video's row appearing shows the list has reloaded, and the
        // downloaded picture is no longer in it.
        assertTrue(driver.waitFor(() -> driver.find("故城航拍.mp4") != null, Duration.ofSeconds(60)));
        assertFalse(driver.texts().contains("初雪太公湖.png"));
    }

    @Test
    public void aVideoPlaysOnline() {
        openFiles("1002");
        assertTrue(driver.tap("故城航拍.mp4"));
        // Online viewing goes straight to PlayerActivity with no download step.
        assertTrue(driver.tap("在线观看"));
        assertTrue(driver.current() instanceof PlayerActivity);
    }

    /**
     * A linear scan of the live files array that compares file_id as a string.
     */
    private boolean hasFile(String id) {
        for (JsonElement f : files) {
            if (f.getAsJsonObject().get("file_id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
