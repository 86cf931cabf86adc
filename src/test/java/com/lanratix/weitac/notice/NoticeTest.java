/*
 * Checks one path through the app, from the local tab's topic to its notice board, then the order
 * of two notices and the opening of one. The second notice title is awaited first, because the
 * list loads from the server.
 */
package com.lanratix.weitac.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.notice.view.NoticeActivity;
import com.lanratix.weitac.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.List;

/** J8: a topic's notice row opens the notice board, which lists the notices, newest first, and opens one. */
@RunWith(AppTestRunner.class)
public class NoticeTest {

    @Test
    public void theNoticesShowAndOpen() {
        AppDriver driver = new AppDriver();
        driver.home();
        assertTrue(driver.tap("本地"));
        assertTrue(driver.tap("专题：冬季民生实事"));
        assertTrue(driver.tap("公告"));
        assertTrue(driver.current() instanceof NoticeActivity);
        assertTrue(driver.waitFor(() -> driver.texts().contains("元旦期间公交线路调整公告"), Duration.ofSeconds(60)));
        List<String> texts = driver.texts();
        // Both indexes come from one snapshot of the screen texts; a missing title gives -1.
        int heating = texts.indexOf("关于冬季供暖报修电话的通知");
        int buses = texts.indexOf("元旦期间公交线路调整公告");
        // The heating notice must be present and listed above the bus notice.
        assertTrue(heating >= 0 && heating < buses);

        assertTrue(driver.tap("关于冬季供暖报修电话的通知"));
        assertTrue(driver.current() instanceof WebActivity);
        assertTrue(driver.texts().contains("关于冬季供暖报修电话的通知"));
        // The web screen is checked for the "type" extra it was started with, which must read "3".
        assertEquals("3", driver.current().getIntent().getExtras().get("type").toString());
    }
}
