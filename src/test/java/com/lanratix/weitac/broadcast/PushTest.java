/*
 * Drives the app from its home screen through AppDriver, delivers one push with fixed extras, and
 * then checks which activity is current and what the screen shows. push(true, ...) stands for the
 * user opening the notification, and push(false, ...) for one arriving while the app is running.
 * The background test first replaces the ActivityManager's process list, so the app's own process
 * reports service importance before the push comes in. Each test builds its own driver.
 */
package com.lanratix.weitac.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Collections;

/** J34: a pushed notification opens its item; one received with the app in front offers it. */
@RunWith(AppTestRunner.class)
public class PushTest {
    /**
     * The extras every push test sends except the last one. The asserts below expect newsId "1"
     * and content_id "5001" to reach the opened article, and type "1" to be a kind the app opens,
     * unlike the "9" in the last test.
     */
    private static final String ARTICLE = "{\"type\":\"1\",\"news_type\":\"1\",\"newsId\":\"1\",\"content_id\":\"5001\","
            + "\"content_type\":\"1\",\"descript\":\"临淄区举办冬季全民健身运动会\"}";

    @Test
    public void anOpenedArticlePushOpensTheArticle() {
        AppDriver driver = new AppDriver();
        driver.home();
        driver.push(true, ARTICLE);
        // Two seconds of app time let the opened push carry the app through to the article screen
        // before current() is read.
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.current() instanceof TvImgActivity);
        // The article arrives as the serializable "BeanHomeNew" extra; the string newsId "1" comes
        // back as the number 1 from getNews_id.
        BeanHomeNew article = (BeanHomeNew) driver.current().getIntent().getSerializableExtra("BeanHomeNew");
        assertEquals(1, article.getNews_id());
        assertEquals("5001", article.getContent_id());
    }

    @Test
    public void aPushReceivedInFrontIsOfferedFirst() {
        AppDriver driver = new AppDriver();
        driver.home();
        driver.push(false, ARTICLE);
        // A push received in front does not open anything by itself: the screen offers it with
        // "新闻推送", and only tapping "查看" opens the article.
        assertTrue(driver.texts().contains("新闻推送"));
        assertTrue(driver.tap("查看"));
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.current() instanceof TvImgActivity);
    }

    /** a push wakes an app in the background at service importance; it then offers nothing */
    @Test
    public void aPushReceivedInTheBackgroundOffersNothing() {
        AppDriver driver = new AppDriver();
        driver.home();
        // A process entry for the app's own package and pid, so that a lookup of running processes
        // finds this app.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                driver.app().getPackageName(), android.os.Process.myPid(), null);
        // Service importance instead of foreground makes the app read as being in the background,
        // so the same received push offers nothing and HomeActivity stays current.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        shadowOf((ActivityManager) driver.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        driver.push(false, ARTICLE);
        assertFalse(driver.texts().contains("新闻推送"));
        assertTrue(driver.current() instanceof HomeActivity);
    }

    @Test
    public void anUnknownPushTypeIsIgnored() {
        AppDriver driver = new AppDriver();
        driver.home();
        // Even when opened, a push of type "9" leaves the home screen in place.
        driver.push(true, "{\"type\":\"9\",\"newsId\":\"1\"}");
        assertTrue(driver.current() instanceof HomeActivity);
    }
}
