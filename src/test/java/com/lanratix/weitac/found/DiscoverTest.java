/*
 * Opens the discover tab and follows two paths: one big-event item, and the 商家 shops page to a
 * shop. Both must land in WebActivity showing the expected content. Each test builds its own
 * driver.
 */
package com.lanratix.weitac.found;

import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J36: the discover tab's big-events list opens an event's page; its 商家 page lists the shops. */
@RunWith(AppTestRunner.class)
public class DiscoverTest {

    @Test
    public void aBigEventOpensItsPage() {
        AppDriver driver = new AppDriver();
        driver.home();
        assertTrue(driver.tap("发现"));
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("#icon_listView_item"));
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.current() instanceof WebActivity);
        // Only the part of the URL up to "token=" is checked, so any token value passes, including
        // an empty one; act_id=1 ties the page to the tapped event.
        assertTrue(driver.current().getIntent().getStringExtra("web_url").contains("/files/event1.html?act_id=1&token="));
        assertTrue(driver.texts().contains("齐文化节"));
    }

    @Test
    public void theShopsPageListsAShopThatOpensItsArticle() {
        AppDriver driver = new AppDriver();
        driver.home();
        assertTrue(driver.tap("发现"));
        assertTrue(driver.tap("商家"));
        // The shops list arrives asynchronously, so the test waits up to 60 s before tapping a
        // shop.
        assertTrue(driver.waitFor(() -> driver.find("老街小吃") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("老街小吃"));
        assertTrue(driver.current() instanceof WebActivity);
        assertTrue(driver.waitFor(() -> driver.texts().contains("临淄老字号烧饼走红"), Duration.ofSeconds(60)));
    }
}
