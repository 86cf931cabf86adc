/*
 * Checks the message centre end to end against the fake server's JSON tables. One user comments on
 * another's post, and the post owner opens the list from the "me" tab. Tapping the comment, or a
 * system notice, opens its screen and flips that notice's read_status to "1". The notices and
 * comments arrays are shared with other tests, so their sizes are recorded first and trimmed back
 * to in a finally block. The expected red-dot text at the end comes from the notices that were
 * already unread for 1001 before this test added any.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J26: the message centre: a tap on a message opens its screen and marks it read; the red dot follows. */
@RunWith(AppTestRunner.class)
public class MessagesTest {
    private static final String SNOW = "太公湖初雪，湖面结了一层薄冰，分享几张早上拍的照片。";
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    /**
     * Builds an unread notice row addressed to user 1001 from user 1002. notice_time is in whole
     * seconds, because the millisecond clock is divided by 1000.
     */
    private JsonObject notice(String id, String type, String content, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("message_id", id);
        n.addProperty("uid", "1001");
        n.addProperty("from_uid", "1002");
        n.addProperty("notice_type", type);
        n.addProperty("notice_content", content);
        n.addProperty("url", url);
        n.addProperty("notice_time", System.currentTimeMillis() / 1000);
        n.addProperty("read_status", "0");
        return n;
    }

    /** the red dot's count on the "me" tab's 消息; "" while it doesn't show */
    private String badge() {
        // The found view is cast to TextView, so this id must stay on a text view.
        android.view.View dot = driver.find("#tv_user_message_count");
        return dot == null ? "" : ((android.widget.TextView) dot).getText().toString();
    }

    @Test
    public void aTappedMessageOpensItsScreenAndIsRead() {
        JsonArray notices = driver.server().getAsJsonArray("notices");
        JsonArray comments = driver.server().getAsJsonArray("comments");
        // Both sizes are taken before anything is added. New rows are appended at the end, so
        // index before holds the system notice and before + 1 holds the comment's notice; the
        // finally block trims back to these counts.
        int before = notices.size();
        int commented = comments.size();
        // notices other tests left 临淄小编 unread keep the red dot on
        int left = 0;
        for (JsonElement n : notices) {
            JsonObject row = n.getAsJsonObject();
            if (row.get("uid").getAsString().equals("1001") && row.get("read_status").getAsString().equals("0")) {
                left++;
            }
        }
        // Counted before the system notice is added. Both new notices are read during the test, so
        // the badge should end on this count: 2 earlier unread rows give "2", and none gives ""
        // because the dot is hidden.
        String others = left == 0 ? "" : String.valueOf(left);
        JsonObject system = notice("9102", "1", "您的线索已被采纳，感谢您的支持。", "");
        notices.add(system);
        try {
            // 齐都居民 comments on a post of 临淄小编
            driver.logIn("1002");
            driver.start(new Intent(driver.app(), EnjoyDetActivity.class).putExtra("tid", 101));
            assertTrue(driver.waitFor(() -> driver.find("写评论...") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("写评论..."));
            driver.type("#view_input", "湖边的雪景真美");
            assertTrue(driver.tap("#view_ok"));
            // The comment must produce exactly one new notice row; with the system notice already
            // added, that makes before + 2.
            assertTrue(driver.waitFor(() -> notices.size() == before + 2, Duration.ofSeconds(60)));
            // JsonArray.get hands back the element the server array holds, so a read_status change
            // the server makes in place is visible through this reference.
            JsonObject comment = notices.get(before + 1).getAsJsonObject();
            // Ends the commenter's session before switching to the post owner; @After calls
            // leave() again at the end.
            driver.leave();

            driver.logIn("1001");
            driver.home();
            assertTrue(driver.tap("我的"));
            // Waiting for the badge view ensures the unread count has loaded before the message
            // list is opened.
            assertTrue(driver.waitFor(() -> driver.find("#tv_user_message_count") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("消息"));
            assertTrue(driver.waitFor(() -> driver.find("评论了我：湖边的雪景真美") != null, Duration.ofSeconds(60)));
            assertTrue(driver.texts().contains("齐都居民"));

            // a comment opens the post
            assertTrue(driver.tap("评论了我：湖边的雪景真美"));
            assertTrue(driver.current() instanceof EnjoyDetActivity);
            assertTrue(driver.waitFor(() -> driver.find(SNOW) != null, Duration.ofSeconds(60)));
            assertEquals("1", comment.get("read_status").getAsString());
            driver.back();

            // a system notice opens its detail, which reads it
            assertTrue(driver.tap("系统"));
            assertTrue(driver.waitFor(() -> driver.find("您的线索已被采纳，感谢您的支持。") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("您的线索已被采纳，感谢您的支持。"));
            assertTrue(driver.current() instanceof SystemDetActivity);
            assertTrue(driver.waitFor(() -> driver.texts().contains("您的线索已被采纳，感谢您的支持。"), Duration.ofSeconds(60)));
            assertEquals("1", system.get("read_status").getAsString());

            // Two backs leave the system detail and then the message centre, returning to the "me"
            // tab where badge() reads the dot.
            driver.back();
            driver.back();
            assertTrue(driver.waitFor(() -> badge().equals(others), Duration.ofSeconds(60)));
        } finally {
            // Removing from the end takes out only rows added during this test, including the ones
            // the app's comment created.
            while (notices.size() > before) {
                notices.remove(notices.size() - 1);
            }
            while (comments.size() > commented) {
                comments.remove(comments.size() - 1);
            }
        }
    }
}
