/*
 * Opens the home feed's article about the winter sports meet and tries its comment box three ways:
 * as logged-in user 1002 with text, with no text, and as a guest. Checks cover both the screen
 * text and the server's "comments" array. openArticle gives the feed two seconds of app time and
 * the article one before requiring TvImgActivity.
 */
package com.lanratix.weitac.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.R;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J4: reading an article and commenting on it. */
@RunWith(AppTestRunner.class)
public class ArticleTest {
    private final AppDriver driver = new AppDriver();

    private void openArticle() {
        driver.home();
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("临淄区举办冬季全民健身运动会"));
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.current() instanceof TvImgActivity);
    }

    @Test
    public void aPostedCommentShowsInTheListAndTheCountRises() {
        driver.logIn("1002");
        // Holds the live array, so the test can read the stored comment and remove it afterwards.
        JsonArray comments = driver.server().getAsJsonArray("comments");
        openArticle();
        // The article starts with no comments, which is why the count expected below is "1".
        assertTrue(driver.texts().contains("暂无评论，快来抢沙发吧"));

        assertTrue(driver.tap("写评论..."));
        assertTrue(driver.type("#view_input", "运动会办得真热闹"));
        assertTrue(driver.tap("发布"));
        // The try begins only after 发布 is tapped, so the finally block removes the last comment
        // even when a later assertion fails.
        try {
            assertTrue(driver.waitFor(() -> driver.texts().contains("运动会办得真热闹"), Duration.ofSeconds(60)));
            TextView count = driver.current().findViewById(R.id.view_comm_count);
            assertEquals("1", count.getText().toString());
            assertEquals("运动会办得真热闹", comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString());
        } finally {
            comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        driver.logIn("1002");
        // Baseline count; a refused empty comment must leave the server's array at this size.
        int before = driver.server().getAsJsonArray("comments").size();
        openArticle();
        assertTrue(driver.tap("写评论..."));
        assertTrue(driver.tap("发布"));
        // the dialog stays open and nothing reaches the server
        assertTrue(driver.texts().contains("写评论"));
        assertEquals(before, driver.server().getAsJsonArray("comments").size());
    }

    @Test
    public void aGuestIsSentToLogInFirst() {
        openArticle();
        assertTrue(driver.tap("写评论..."));
        // LoginActivity is on top and no 发布 button can be found, so the guest never reaches the
        // comment dialog.
        assertTrue(driver.current() instanceof LoginActivity);
        assertNull(driver.find("发布"));
    }
}
