/*
 * Checks the main screen's news feed by reading the HomeListAdapter behind the visible RefreshView
 * instead of screen text alone. It covers the first page and paging, a pull to refresh that brings
 * in a new news row and a marker row, and the 不感兴趣 action. feed() looks the list up afresh on
 * every call, so a replaced adapter is picked up. openFeed waits until the adapter has rows and
 * then lets one more second of app time pass. Server rows a test adds are removed afterwards.
 */
package com.lanratix.weitac.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.home.adapter.HomeListAdapter;
import com.lanratix.weitac.home.bean.WarpHomeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanratix.weitac.AppTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J3: the news feed of the main screen. */
@RunWith(AppTestRunner.class)
public class NewsFeedTest {
    private final AppDriver driver = new AppDriver();

    private HomeListAdapter openFeed() {
        driver.home();
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.waitFor(() -> feed() != null && feed().getItemCount() > 0, Duration.ofSeconds(60)));
        // the list's refresh header goes back up in app time, after a reply that came while waiting
        driver.advance(Duration.ofSeconds(1));
        return feed();
    }

    private HomeListAdapter feed() {
        RefreshView list = driver.shown(RefreshView.class);
        // Null while no RefreshView is shown, which openFeed's wait relies on; the cast expects
        // the list's adapter to be a HomeListAdapter.
        return list == null ? null : (HomeListAdapter) list.getAdapter();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < feed().getItemCount(); i++) {
            WarpHomeList row = (WarpHomeList) feed().getItem(i);
            // Rows whose dyna type is "1101" are recorded as "<marker>", so tests can find the
            // marker's index among the titles.
            titles.add("1101".equals(row.dyna.getType()) ? "<marker>" : row.dyna.getTitle());
        }
        return titles;
    }

    private void loadMore(int rows) {
        // Drags at most 12 times and stops once the adapter holds at least the given number of
        // rows, so a feed that never grows ends the loop and fails on the caller's assertion.
        for (int i = 0; i < 12 && feed().getItemCount() < rows; i++) {
            driver.drag(-driver.screen().getHeight() * 0.7f);
        }
    }

    @Test
    public void theFeedListsTheChannelPagesOnAndATapOpensTheArticle() {
        openFeed();
        List<String> titles = titles();
        // The first page holds 15 rows, with the sports meet article on top.
        assertEquals(15, titles.size());
        assertEquals("临淄区举办冬季全民健身运动会", titles.get(0));

        loadMore(16);
        // One page loaded after the first 15 adds 12 rows, giving 27.
        assertEquals(27, feed().getItemCount());

        // A positive drag of three screen heights scrolls back to the top, where the first article
        // can be tapped.
        driver.drag(driver.screen().getHeight() * 3f);
        assertTrue(driver.tap("临淄区举办冬季全民健身运动会"));
        assertTrue(driver.current() instanceof TvImgActivity);
    }

    @Test
    public void aRefreshPutsNewsOnTopAndMarksWhereTheReaderStopped() {
        openFeed();
        // Index 14 is the last row of the first 15, remembered to check where it ends up after the
        // refresh.
        String oldest = titles().get(14);
        // A deep copy of the first news row gets a new news_id, title and recommend id, and a time
        // 600 greater than the copied row's. Editing the copy leaves the original row unchanged.
        JsonObject fresh = driver.server().getAsJsonArray("news").get(0).getAsJsonObject().deepCopy();
        fresh.addProperty("news_id", 900);
        fresh.addProperty("title", "临淄发布今冬第一场雪预警");
        fresh.addProperty("time", fresh.get("time").getAsLong() + 600);
        fresh.addProperty("content_recommend_id", 2000);
        driver.server().getAsJsonArray("news").add(fresh);
        try {
            driver.drag(driver.screen().getHeight() * 0.7f);
            assertTrue(driver.waitFor(() -> titles().get(0).equals("临淄发布今冬第一场雪预警"), Duration.ofSeconds(60)));
        } finally {
            // The added row is removed whether or not the refresh showed it, leaving the server's
            // news as it was.
            driver.server().getAsJsonArray("news").remove(driver.server().getAsJsonArray("news").size() - 1);
        }
        // the one item the reader has not seen is on top, the marker shows where the news seen
        // before begins, and the oldest item that is no longer in the batch stays at the end
        List<String> titles = titles();
        assertEquals(17, titles.size());
        assertEquals("<marker>", titles.get(2));
        assertEquals(oldest, titles.get(16));

        // nothing new: the rows of the last batch's new items give way, no item shows twice
        driver.advance(Duration.ofSeconds(1));
        driver.drag(driver.screen().getHeight() * 0.7f);
        driver.advance(Duration.ofSeconds(2));
        titles = titles();
        assertEquals("临淄区举办冬季全民健身运动会", titles.get(0));
        assertFalse(titles.contains("临淄发布今冬第一场雪预警"));
        // The HashSet keeps only distinct titles, so equal sizes mean no title appears twice.
        assertEquals(titles.size(), new java.util.HashSet<>(titles).size());
    }

    @Test
    public void notInterestedTakesTheRowAwayAndTheServerLeavesItOut() {
        driver.logIn("1002");
        openFeed();
        assertTrue(driver.tap("#home_del"));
        assertTrue(driver.tap("不感兴趣"));
        assertFalse(titles().contains("临淄区举办冬季全民健身运动会"));
        // The dislike reaches the server asynchronously, so the test waits for the dislikes array
        // to hold a row.
        assertTrue(driver.waitFor(() -> driver.server().getAsJsonArray("dislikes").size() > 0, Duration.ofSeconds(60)));

        driver.drag(driver.screen().getHeight() * 0.7f);
        // After a refresh, 航拍临淄新城夜景 heads the feed and the disliked article stays out of it.
        assertTrue(driver.waitFor(() -> titles().get(0).equals("航拍临淄新城夜景"), Duration.ofSeconds(60)));
        assertFalse(titles().contains("临淄区举办冬季全民健身运动会"));
        // Clears the dislike so the feed is complete again for other tests.
        driver.server().getAsJsonArray("dislikes").remove(0);
    }
}
