/*
 * Tests the news search screen: a keyword finds its matching article only and is recorded, the
 * other result tabs find posts, services and users, and an empty word is not searched. Timing goes
 * through the driver's clock, advanced a fixed step after each search instead of waiting on a
 * condition. The first test removes the history row it adds itself.
 */
package com.lanratix.weitac.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.search.view.NewSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J9: a word finds the news that hold it, and the word is kept in the search history. */
@RunWith(AppTestRunner.class)
public class SearchTest {
    private final AppDriver driver = new AppDriver();

    private void openSearch() {
        driver.home();
        assertTrue(driver.tap("搜索"));
        assertTrue(driver.current() instanceof NewSearchActivity);
    }

    @Test
    public void aWordFindsItsArticleAndIsKept() {
        openSearch();
        // The word is on the search page before anything is typed.
        assertTrue(driver.texts().contains("供暖"));
        assertTrue(driver.type("#search_edit", "烧饼"));
        assertTrue(driver.tap("搜索"));
        // Results are read after two seconds on the driver's clock instead of waiting on a
        // condition.
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.texts().contains("临淄老字号烧饼走红"));
        // An article without the word must not be listed.
        assertFalse(driver.texts().contains("临淄区举办冬季全民健身运动会"));

        // Clearing the box shows the kept words, which now include the one just searched.
        assertTrue(driver.type("#search_edit", ""));
        assertTrue(driver.texts().contains("烧饼"));
        assertTrue(driver.type("#search_edit", "烧饼"));
        // The Enter key must search too, not only the search button.
        assertTrue(driver.enter());
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("临淄老字号烧饼走红"));
        assertTrue(driver.current() instanceof TvImgActivity);
        JsonArray history = driver.server().getAsJsonArray("search_history");
        assertEquals("烧饼", history.get(history.size() - 1).getAsJsonObject().get("keyword").getAsString());
        // Drops the row this test added, so later tests see the seeded history.
        history.remove(history.size() - 1);
    }

    @Test
    public void theOtherTabsFindPostsServicesAndUsers() {
        openSearch();
        assertTrue(driver.type("#search_edit", "齐都"));
        assertTrue(driver.tap("搜索"));
        // Each pair holds a tab label and one text that must appear on that tab for the word "齐都".
        String[][] tabs = {{"乐享", "齐都古城墙下的晚霞。"}, {"服务", "齐都老街烧烤"}, {"用户", "齐都居民"}};
        for (String[] tab : tabs) {
            assertTrue(driver.tap(tab[0]));
            // The tab label is the failure message, naming which tab found nothing.
            assertTrue(tab[0], driver.waitFor(() -> driver.texts().contains(tab[1]), Duration.ofSeconds(60)));
        }
    }

    @Test
    public void anEmptyWordIsNotSearched() {
        // The history count before the search, so an empty search that wrote a row would be
        // caught.
        int kept = driver.server().getAsJsonArray("search_history").size();
        openSearch();
        assertTrue(driver.type("#search_edit", ""));
        assertTrue(driver.enter());
        driver.advance(Duration.ofSeconds(1));
        assertEquals(kept, driver.server().getAsJsonArray("search_history").size());
        // The earlier search result must not appear either.
        assertFalse(driver.texts().contains("临淄老字号烧饼走红"));
    }
}
