/*
 * Seeds two news collect rows for user 1002 (ids 3 and 2), opens "收藏", opens the first title and
 * comes back, then deletes it with a long press. It checks that the row is gone, the screen stays,
 * and the other item remains so the empty text is not shown. Both seeded rows are removed in
 * finally.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.comm.view.TvImgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J25: my collections from the "me" tab: a collected news item lists, opens, and a long press deletes it while another stays. */
@RunWith(AppTestRunner.class)
public class CollectionsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    @Test
    public void aCollectedNewsItemListsOpensAndIsDeletedByALongPress() {
        JsonArray collects = driver.server().getAsJsonArray("collects");
        JsonObject collect = new JsonObject();
        collect.addProperty("uid", "1002");
        collect.addProperty("type", "1");
        collect.addProperty("id", "3");
        collect.addProperty("content_id", "3");
        // Time is in seconds.
        collect.addProperty("time", System.currentTimeMillis() / 1000);
        collects.add(collect);
        // deepCopy keeps the first row's ids unchanged when the copy's ids are set.
        JsonObject other = collect.deepCopy();
        other.addProperty("id", "2");
        other.addProperty("content_id", "2");
        collects.add(other);
        try {
            driver.logIn("1002");
            driver.home();
            assertTrue(driver.tap("我的"));
            assertTrue(driver.tap("收藏"));
            assertTrue(driver.current() instanceof NewCollectionActivity);
            String title = "博物馆推出齐文化主题展";
            assertTrue(driver.waitFor(() -> driver.find(title) != null, Duration.ofSeconds(60)));

            assertTrue(driver.tap(title));
            assertTrue(driver.current() instanceof TvImgActivity);
            driver.back();

            assertTrue(driver.longPress(title));
            assertTrue(driver.tap("确定"));
            // Waits until the server has dropped the deleted row; contains compares rows by value.
            assertTrue(driver.waitFor(() -> !collects.contains(collect), Duration.ofSeconds(60)));
            assertTrue(driver.current() instanceof NewCollectionActivity);
            assertTrue(driver.find(title) == null);
            assertTrue(driver.toasted("删除成功"));
            assertTrue(driver.find("齐都镇新建口袋公园开放") != null);
            // The remaining item keeps the list from showing its empty text.
            assertFalse(driver.texts().contains("暂无收藏的内容"));
        } finally {
            // Removing a row that is already gone returns false and changes nothing.
            collects.remove(collect);
            collects.remove(other);
        }
    }
}
