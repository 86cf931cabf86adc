/*
 * Opens the 图集 picture set from 本地 as user 1002 and swipes from picture 1/3 to 2/3. It then likes
 * the set twice: the on-screen count and the server's "likes" array must rise only once, and the
 * second tap only shows a toast. Likes added during the test are trimmed back to the starting size
 * in finally.
 */
package com.lanratix.weitac.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.R;
import com.lanratix.weitac.graphic.view.GraphicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J6: a picture set - its pictures and a like, which a second tap does not repeat. */
@RunWith(AppTestRunner.class)
public class PictureSetTest {

    @Test
    public void thePicturesSwipeAndALikeCountsOnce() {
        AppDriver driver = new AppDriver();
        driver.logIn("1002");
        JsonArray likes = driver.server().getAsJsonArray("likes");
        // Baseline for both the single-like check and the cleanup loop.
        int before = likes.size();
        driver.home();
        assertTrue(driver.tap("本地"));
        assertTrue(driver.waitFor(() -> driver.find("图集：齐都初雪") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("图集：齐都初雪"));
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.current() instanceof GraphicActivity);
        assertTrue(driver.texts().contains("1/3. 新雪覆盖的齐国故城"));
        assertTrue(driver.swipe(true));
        assertTrue(driver.texts().contains("2/3. 淄河岸边的雪后清晨"));

        TextView count = driver.current().findViewById(R.id.view_good_count);
        // The set starts with 5 likes, so one accepted like makes it "6".
        assertEquals("5", count.getText().toString());
        try {
            assertTrue(driver.tap("#btn_good"));
            // The count changes only after the server replies, hence the wait rather than a direct
            // assertion.
            assertTrue(driver.waitFor(() -> "6".equals(count.getText().toString()), Duration.ofSeconds(60)));
            assertEquals(before + 1, likes.size());
            assertTrue(driver.tap("#btn_good"));
            // The second tap is refused with a toast; the count stays at 6 and the server gains no
            // second row.
            assertTrue(driver.toasted("您已赞过"));
            assertEquals("6", count.getText().toString());
            assertEquals(before + 1, likes.size());
        } finally {
            while (likes.size() > before) {
                likes.remove(likes.size() - 1);
            }
        }
    }
}
