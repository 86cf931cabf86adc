/*
 * Tests the manuscript flows of a certified self-media author (uid 1006): the picture-set editor
 * with its title and six-picture rules, a tag-less publish, a video with no recorded length, and
 * the recorder's permission check. The manuscripts table is read once per test instance. After
 * each test it is emptied completely, so each test finds it empty and a new submission is its
 * first row.
 */
package com.lanratix.weitac.publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.user.view.UploadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** J24: a self-media author submits a picture set to a column. */
@RunWith(AppTestRunner.class)
public class ManuscriptTest {
    private static final String TITLE = "齐国故城的四季";
    private final AppDriver driver = new AppDriver();
    /**
     * Held as a field so the cleanup and the assertions work on the same array the server writes
     * into.
     */
    private final JsonArray manuscripts = driver.server().getAsJsonArray("manuscripts");

    @After
    public void takeTheSubmissionsBack() {
        driver.leave();
        // Removes every row, not only the ones a test added.
        while (manuscripts.size() > 0) {
            manuscripts.remove(manuscripts.size() - 1);
        }
    }

    /** the seeded certified self-media author opens the manuscript choice from the "me" tab */
    private void openManuscripts() {
        driver.logIn("1006");
        driver.home();
        assertTrue(driver.tap("我的"));
        // The submit entry may be below the fold, so the wait either finds it on screen or scrolls
        // until it appears.
        assertTrue(driver.waitFor(() -> driver.find("投稿") != null || driver.scrollTo("投稿"), Duration.ofSeconds(60)));
        assertTrue(driver.tap("投稿"));
    }

    /** the picture set screen, from that choice */
    private void openPictureSet() {
        openManuscripts();
        assertTrue(driver.tap("图集稿件"));
        assertTrue(driver.current() instanceof ArrayImgActivity);
    }

    /** picks this many of the phone's photos in the album */
    private void pick(int photos) {
        // Opens the album named "Camera", so that album must already hold at least the given
        // number of photos, or get(i) fails.
        assertTrue(driver.tap("添加图片（6-16张）"));
        assertTrue(driver.tap("Camera"));
        for (int i = 0; i < photos; i++) {
            assertTrue(driver.tap(driver.all("#img_album").get(i)));
            driver.back(); // the "chosen N" note over the album
        }
        assertTrue(driver.tap("确定"));
        // Done only once the picture grid holds exactly the given number of children.
        assertTrue(driver.waitFor(() -> ((ViewGroup) driver.find("#img_layout")).getChildCount() == photos, Duration.ofSeconds(60)));
    }

    @Test
    public void aPictureSetOfSixShowsUnderMySubmissions() throws IOException {
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Copies IMG_1 to IMG_3 into IMG_4 to IMG_6, since i - 3 maps 4, 5 and 6 to 1, 2 and 3,
        // and registers each copy so the album holds six photos.
        for (int i = 4; i <= 6; i++) {
            File photo = new File(camera, "IMG_" + i + ".jpg");
            // REPLACE_EXISTING keeps a second run from failing on copies left by the first.
            Files.copy(new File(camera, "IMG_" + (i - 3) + ".jpg").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            driver.gallery(photo, "image/jpeg");
        }
        openPictureSet();
        driver.type("#title_et", TITLE);
        pick(6);
        assertTrue(driver.tap("下一步"));
        assertTrue(driver.current() instanceof BigArrayImgActivity);
        assertTrue(driver.tap("下一步"));
        assertTrue(driver.waitFor(() -> driver.find("美食探店") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("发布"));
        // The first publish has no tag chosen and must be refused with a message.
        assertTrue(driver.toasted("请选择标签"));
        assertTrue(driver.tap("美食探店"));
        assertTrue(driver.tap("发布"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ActivityPublishSuc, Duration.ofSeconds(60)));
        // The table is emptied after each test, so row 0 is this submission.
        JsonObject sent = manuscripts.get(0).getAsJsonObject();
        assertEquals("zutu", sent.get("type").getAsString());
        assertEquals("24", sent.get("column_id").getAsString());
        assertTrue(driver.tap("完成"));

        // "my submissions" (its only way in is the success screen of a service)
        driver.start(new Intent(driver.app(), UploadActivity.class));
        assertTrue(driver.waitFor(() -> driver.find(TITLE) != null, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("6图"));
    }

    @Test
    public void aPictureSetNeedsATitleAndSixPictures() {
        openPictureSet();
        // Only three pictures and no title, so the title check must fire first.
        pick(3);
        assertTrue(driver.tap("下一步"));
        assertTrue(driver.toasted("请输入标题"));
        driver.type("#title_et", TITLE);
        assertTrue(driver.tap("下一步"));
        // With the title in place, the picture count is checked next and still refused.
        assertTrue(driver.toasted("最少上传六张图片"));
        assertTrue(driver.current() instanceof ArrayImgActivity);
    }

    /** a picked video whose file holds no length (its recording was cut off) shows 00:00 */
    @Test
    public void aVideoWithoutALengthCanBePicked() throws IOException {
        File clip = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4");
        // 2048 zero bytes form no valid MP4 header, so the file carries no duration for the picker
        // to read.
        Files.write(clip.toPath(), new byte[2048]);
        driver.gallery(clip, "video/mp4");
        driver.logIn("1006");
        driver.start(new Intent(driver.app(), ActivityManuVideo.class));
        assertTrue(driver.tap("点击选择视频"));
        assertTrue(driver.tap("#item_album_list"));
        assertTrue(driver.tap(driver.all("#img_album").get(0)));
        driver.back();
        assertTrue(driver.tap("确定"));
        // Waits for the video screen, and for no view reading "0MB" to remain.
        assertTrue(driver.waitFor(() -> driver.current() instanceof ActivityManuVideo && driver.find("0MB") == null, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("00:00"));
    }

    /** a video manuscript asks for the recorder's permissions; once they are granted the recorder opens */
    @Test
    public void aVideoManuscriptOpensTheRecorderOnceItsPermissionsAreGranted() {
        openManuscripts();
        assertTrue(driver.tap("#public_tv_video"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof NewVideoRecorderActivity, Duration.ofSeconds(60)));
        // No permission-request message may have been shown on the way to the recorder.
        assertFalse(driver.toasted("请开启权限"));
    }
}
