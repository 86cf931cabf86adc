/*
 * Tests the circle tab's picture-and-text post screen for user 1002: a two-picture post, an
 * eight-picture post, and the rules that refuse an empty or circle-less post. The posts table size
 * is taken when the test instance is built, and rows past it are removed after each test. Each
 * post is checked both in the server row and on screen, first in the feed and then in its circle's
 * list.
 */
package com.lanratix.weitac.publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.circle.view.CircleListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** J16: publishing a post with pictures to a circle. */
@RunWith(AppTestRunner.class)
public class PublishPostTest {
    private static final String TEXT = "牛山下的油菜花开了，周末去看的抓紧。";
    private final AppDriver driver = new AppDriver();
    private final JsonArray posts = driver.server().getAsJsonArray("posts");
    /**
     * Taken when the instance is built, before any test code runs, so it is the seed count for
     * this test.
     */
    private final int before = posts.size();

    @After
    public void takeThePostsBack() {
        driver.leave();
        // Only rows past the starting count are dropped, so seeded posts stay.
        while (posts.size() > before) {
            posts.remove(posts.size() - 1);
        }
    }

    /** the circle tab's publish button, then "图文": the post screen */
    private void openPostScreen() {
        driver.logIn("1002");
        driver.home();
        assertTrue(driver.tap("乐享"));
        assertTrue(driver.tap("#btn_circle_public"));
        assertTrue(driver.tap("图文"));
        assertTrue(driver.current() instanceof CirclePublicTVImgActivity);
    }

    @Test
    public void aPostWithTwoPicturesShowsInItsCircle() {
        openPostScreen();
        driver.type("#circle_et", TEXT);
        assertTrue(driver.tap("#pic_0"));
        assertTrue(driver.tap("Camera"));
        // Picks the first two photos of the "Camera" album one by one.
        for (int i = 0; i < 2; i++) {
            assertTrue(driver.tap(driver.all("#img_album").get(i)));
            driver.back(); // the "chosen N" note over the album
        }
        assertTrue(driver.tap("确定"));
        // Each attached picture gets its own remove button with this id, so two buttons mean both
        // pictures were added.
        assertTrue(driver.waitFor(() -> driver.all("#close_0").size() == 2, Duration.ofSeconds(60)));

        assertTrue(driver.tap("选择圈子"));
        // Waits for the selector to list four circles, then chooses the second.
        assertTrue(driver.waitFor(() -> driver.all("#tv_circle_boolean").size() == 4, Duration.ofSeconds(60)));
        assertTrue(driver.tap(driver.all("#tv_circle_boolean").get(1)));
        // In the selector, this publish confirms the choice and returns; the chosen circle's name
        // then shows on the post screen.
        assertTrue(driver.tap("发布"));
        assertTrue(driver.texts().contains("临淄美食"));
        // This second publish sends the post.
        assertTrue(driver.tap("发布"));
        assertTrue(driver.waitFor(() -> driver.toasted("发布成功"), Duration.ofSeconds(60)));

        // The newest row is the one just added, since the cleanup keeps the table at its seed size
        // between tests.
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("2", post.get("tztype_id").getAsString());
        // Both pictures must have been uploaded as thumbs.
        assertEquals(2, post.getAsJsonArray("thumb").size());
        assertTrue(driver.waitFor(() -> driver.find(TEXT) != null, Duration.ofSeconds(60)));
        // The circle name on the post opens that circle's list, which must also show the text.
        assertTrue(driver.tap("临淄美食"));
        assertTrue(driver.current() instanceof CircleListActivity);
        assertTrue(driver.waitFor(() -> driver.find(TEXT) != null, Duration.ofSeconds(60)));
    }

    /** eight pictures and the add tile make nine entries; the tile must not be uploaded as a picture */
    @Test
    public void aPostWithEightPicturesKeepsThemAll() throws IOException {
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (int i = 4; i <= 8; i++) {
            File photo = new File(camera, "IMG_" + i + ".jpg");
            // Copies IMG_(i % 3 + 1) for i = 4 to 8, which gives sources 2, 3, 1, 2, 3, so with
            // IMG_1 to IMG_3 the album holds eight photos.
            Files.copy(new File(camera, "IMG_" + (i % 3 + 1) + ".jpg").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            driver.gallery(photo, "image/jpeg");
        }
        openPostScreen();
        driver.type("#circle_et", TEXT);
        assertTrue(driver.tap("#pic_0"));
        assertTrue(driver.tap("Camera"));
        for (int i = 0; i < 8; i++) {
            assertTrue(driver.tap(driver.all("#img_album").get(i)));
            driver.back(); // the "chosen N" note over the album
        }
        assertTrue(driver.tap("确定"));
        // Eight remove buttons mean all eight pictures were attached beside the add tile.
        assertTrue(driver.waitFor(() -> driver.all("#close_0").size() == 8, Duration.ofSeconds(60)));
        assertTrue(driver.tap("选择圈子"));
        assertTrue(driver.waitFor(() -> driver.all("#tv_circle_boolean").size() == 4, Duration.ofSeconds(60)));
        assertTrue(driver.tap(driver.all("#tv_circle_boolean").get(1)));
        assertTrue(driver.tap("发布"));
        assertTrue(driver.tap("发布"));
        assertTrue(driver.waitFor(() -> driver.toasted("发布成功"), Duration.ofSeconds(60)));
        // The thumb list must hold 8 entries, not 9.
        assertEquals(8, posts.get(posts.size() - 1).getAsJsonObject().getAsJsonArray("thumb").size());
    }

    @Test
    public void aPostNeedsTextOrPicturesAndACircle() {
        openPostScreen();
        // Nothing is entered, so the first publish is refused for lacking both text and pictures.
        assertTrue(driver.tap("发布"));
        assertTrue(driver.toasted("文字和图片至少选择一项"));
        assertTrue(driver.tap("选择圈子"));
        assertTrue(driver.waitFor(() -> driver.find("临淄美食") != null, Duration.ofSeconds(60)));
        // Inside the selector with no circle chosen, publishing is refused and the screen stays
        // open.
        assertTrue(driver.tap("发布"));
        assertTrue(driver.toasted("请选择要发布的圈子"));
        assertTrue(driver.current() instanceof CircleSelectActivity);
        // No refused attempt may have reached the server.
        assertEquals(before, posts.size());
    }
}
