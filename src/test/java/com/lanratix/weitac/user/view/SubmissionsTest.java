/*
 * Reaches "my submissions" as user 1002 through the publish-success screen. It deletes a post
 * added to the fake server, then the first news tip, each by a long press and a confirmation, and
 * checks both the screen and the server tables. The finally block takes out the post if it remains
 * and puts the tip back if it was deleted.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.publish.view.ActivityPublishSuc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J30: my submissions after publishing: a long press deletes one of my posts, and one of my news tips. */
@RunWith(AppTestRunner.class)
public class SubmissionsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    private boolean deleted(String text) {
        // True once the text is no longer found; false if it is still there after 60 seconds.
        return driver.waitFor(() -> driver.find(text) == null, Duration.ofSeconds(60));
    }

    @Test
    public void aPostAndATipAreDeletedByALongPress() {
        JsonArray posts = driver.server().getAsJsonArray("posts");
        JsonArray clues = driver.server().getAsJsonArray("clues");
        // The post is owned by 1002, which is the user whose submissions are listed.
        JsonObject post = new JsonParser().parse("{\"tid\":\"9301\",\"uid\":\"1002\",\"tztype_id\":\"1\",\"type\":\"1\","
                + "\"content\":\"周末去牛山看日出\",\"position\":\"\",\"time\":1797400000,\"thumb\":[]}").getAsJsonObject();
        // Relies on clues holding at least one row, and on that row appearing under 我的爆料 for user
        // 1002.
        JsonObject tip = clues.get(0).getAsJsonObject();
        posts.add(post);
        try {
            driver.logIn("1002");
            driver.home();
            // where a published service leaves the user
            ActivityPublishSuc.start(driver.current());
            driver.settle();
            assertTrue(driver.tap("查看我的发布"));
            assertTrue(driver.current() instanceof UploadActivity);
            assertTrue(driver.waitFor(() -> driver.find("周末去牛山看日出") != null, Duration.ofSeconds(60)));
            assertTrue(driver.longPress("周末去牛山看日出"));
            assertTrue(driver.tap("确定"));
            assertTrue(deleted("周末去牛山看日出"));
            // The row must be gone from the server's posts array, compared by JSON equality.
            assertTrue(!posts.contains(post));

            assertTrue(driver.tap("我的爆料"));
            String text = tip.get("content").getAsString();
            assertTrue(driver.waitFor(() -> driver.find(text) != null, Duration.ofSeconds(60)));
            assertTrue(driver.longPress(text));
            assertTrue(driver.tap("确定"));
            assertTrue(deleted(text));
            assertTrue(!clues.contains(tip));
        } finally {
            posts.remove(post);
            // A deleted tip is appended back at the end of clues rather than at index 0, so the
            // table's order can differ after this test.
            if (!clues.contains(tip)) {
                clues.add(tip);
            }
        }
    }
}
