/*
 * Opens a video item from the 视频 channel, plays it to the point where 重新播放 shows, and then follows
 * a recommendation. That must open a second LsActivity for the chosen item.
 */
package com.lanratix.weitac.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.view.LsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J5: a video news item, its player and its recommendations. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    @Test
    public void theVideoPlaysAndARecommendationOpensItsVideo() {
        AppDriver driver = new AppDriver();
        driver.home();
        assertTrue(driver.tap("视频"));
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("航拍临淄新城夜景"));
        driver.advance(Duration.ofSeconds(1));
        Activity first = driver.current();
        assertTrue(first instanceof LsActivity);

        assertTrue(driver.tap("继续播放"));
        // Four seconds of app time pass after 继续播放 before the 重新播放 label is expected.
        driver.advance(Duration.ofSeconds(4));
        assertTrue(driver.texts().contains("重新播放"));

        // Drags by minus 0.4 of the screen height at most four times, stopping once the
        // recommendation is on screen.
        for (int i = 0; i < 4 && driver.find("记者探访齐国故城遗址") == null; i++) {
            driver.drag(-driver.screen().getHeight() * 0.4f);
        }
        assertTrue(driver.tap("记者探访齐国故城遗址"));
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.current() instanceof LsActivity);
        // assertNotSame shows that a new activity instance opened rather than the first one being
        // reused.
        assertNotSame(first, driver.current());
        // The tapped recommendation reaches the new activity as the serializable extra
        // "beanHomeNew", whose title must match.
        BeanHomeNew opened = (BeanHomeNew) driver.current().getIntent().getSerializableExtra("beanHomeNew");
        assertEquals("记者探访齐国故城遗址", opened.getTitle());
    }
}
