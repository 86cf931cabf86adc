/*
 * From the 本地 channel, opens the winter topic page and checks that it lists three named items.
 * Tapping one of them must open TvImgActivity, the same article screen the news feed uses.
 */
package com.lanratix.weitac.found;

import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.found.view.NewProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.List;

/** J7: a topic page lists its items, which open as from the feed. */
@RunWith(AppTestRunner.class)
public class TopicTest {

    @Test
    public void theTopicShowsItsItems() {
        AppDriver driver = new AppDriver();
        driver.home();
        assertTrue(driver.tap("本地"));
        // Two seconds of app time pass before the topic row is tapped.
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("专题：冬季民生实事"));
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.current() instanceof NewProjectActivity);
        // containsAll checks only that each title is present, not their order.
        assertTrue(driver.texts().containsAll(List.of("冬季供暖工作全面启动", "区医院开设夜间门诊", "新建停车场投入使用")));
        assertTrue(driver.tap("区医院开设夜间门诊"));
        assertTrue(driver.current() instanceof TvImgActivity);
    }
}
