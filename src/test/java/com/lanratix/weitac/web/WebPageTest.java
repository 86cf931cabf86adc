/*
 * Drives WebActivity through AppDriver in two cases. In the first, a page opened from a plain URL
 * closes itself through the JavaScript object registered as "js", which leaves HomeActivity on
 * top. In the second, a news page shows the comment count from the server's data and a tap on the
 * like button adds a row to the server's likes. The second test edits shared server tables, so its
 * finally block removes the comment it added and trims likes back to the size it recorded.
 */
package com.lanratix.weitac.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanratix.weitac.AppTestRunner;

import java.time.Duration;

/** J37: the web page container. */
@RunWith(AppTestRunner.class)
public class WebPageTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void thePageClosesItselfThroughTheBridge() throws Exception {
        driver.home();
        WebActivity.startWebUrl(driver.current(), "http://example.invalid/page.html");
        driver.settle();
        Activity page = driver.current();
        assertTrue(page instanceof WebActivity);
        WebView web = page.findViewById(R.id.web_view);
        // Robolectric's WebView shadow gives back the object the activity registered under "js".
        // Its type is not named here, so finishAct is found and called by reflection, as page
        // script would call js.finishAct().
        Object bridge = shadowOf(web).getJavascriptInterface("js");
        bridge.getClass().getMethod("finishAct").invoke(bridge);
        driver.settle();
        // The saved reference is checked because driver.current() has already moved on to the
        // screen below.
        assertTrue(page.isFinishing());
        assertTrue(driver.current() instanceof com.lanratix.weitac.weitac.HomeActivity);
    }

    @Test
    public void aNewsPageShowsItsCountsAndLikesOnTheServer() {
        // The like is later looked up under this uid, so the log-in and the liked("1002", ...)
        // check must agree.
        driver.logIn("1002");
        JsonObject comment = new JsonObject();
        comment.addProperty("com_id", "7001");
        comment.addProperty("news_id", "3");
        comment.addProperty("fcommentid", "0");
        comment.addProperty("uid", "1001");
        comment.addProperty("comment", "展览不错");
        comment.addProperty("head_pic", "");
        // Its news_id "3" matches the id passed to startNewsWeb. The assertion below expects this
        // to be the only comment counted for that news item, giving "1".
        driver.server().getAsJsonArray("comments").add(comment);
        com.google.gson.JsonArray likes = driver.server().getAsJsonArray("likes");
        // Recorded so the finally block can drop exactly the rows appended after this point,
        // whether or not the asserts pass.
        int likeRows = likes.size();
        try {
            driver.home();
            WebActivity.startNewsWeb(driver.current(), "http://example.invalid/news.html", "", "", 1, "3");
            driver.settle();
            Activity page = driver.current();
            TextView comments = page.findViewById(R.id.view_comm_count);
            // Waits for the count view to turn visible before its text is read, giving up after 60
            // seconds.
            assertTrue(driver.waitFor(() -> comments.getVisibility() == View.VISIBLE, Duration.ofSeconds(60)));
            assertEquals("1", comments.getText().toString());

            page.findViewById(R.id.btn_good).performClick();
            assertTrue(driver.waitFor(() -> liked("1002", "3"), Duration.ofSeconds(60)));
        } finally {
            driver.server().getAsJsonArray("comments").remove(comment);
            // Rows beyond likeRows are removed from the end one by one. For example, 4 rows before
            // and 5 after removes only index 4.
            while (likes.size() > likeRows) {
                likes.remove(likes.size() - 1);
            }
        }
    }

    /**
     * A row counts only when both its uid and its id (the news id) match, compared as strings.
     */
    private boolean liked(String uid, String newsId) {
        for (JsonElement like : driver.server().getAsJsonArray("likes")) {
            JsonObject row = like.getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && row.get("id").getAsString().equals(newsId)) {
                return true;
            }
        }
        return false;
    }
}
