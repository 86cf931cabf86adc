/*
 * User 1002 opens the page of the head shown on the circle tab, blocks that user through the share
 * menu, and is refused on a second block. The user is then unblocked from the blacklist on the
 * "我的" tab. The blacklist size is recorded first and trimmed back in finally, and the driver
 * leaves the app after the test. block is the share menu's three-tap flow, used twice.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J28: blocking a user from their page's share menu, the blacklist on the "me" tab and unblocking. */
@RunWith(AppTestRunner.class)
public class BlacklistTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    private void block() {
        assertTrue(driver.tap("#share"));
        assertTrue(driver.tap("拉黑"));
        assertTrue(driver.tap("确定"));
    }

    @Test
    public void aBlockedUserListsInTheBlacklistUntilUnblocked() {
        JsonArray blacklist = driver.server().getAsJsonArray("blacklist");
        int before = blacklist.size();
        try {
            driver.logIn("1002");
            assertTrue(driver.circleTab());
            // Asserts that the head is present before tapping it, so a missing head fails here.
            assertTrue(driver.find("#ic_enjoy_head") != null);
            assertTrue(driver.tap("#ic_enjoy_head"));
            assertTrue(driver.current() instanceof MyPersonalActivity);
            assertTrue(driver.waitFor(() -> driver.find("临淄小编") != null, Duration.ofSeconds(60)));

            block();
            assertTrue(driver.waitFor(() -> driver.toasted("拉黑成功"), Duration.ofSeconds(60)));
            // The newest row is this block, from 1002 against the page's user 1001.
            JsonObject row = blacklist.get(blacklist.size() - 1).getAsJsonObject();
            assertEquals("1002", row.get("uid").getAsString());
            assertEquals("1001", row.get("blacklist_user_id").getAsString());
            // once more: 403, already blocked
            block();
            assertTrue(driver.waitFor(() -> driver.toasted("已经拉黑过了"), Duration.ofSeconds(60)));
            // The refused second block adds no row.
            assertEquals(before + 1, blacklist.size());

            driver.back();
            assertTrue(driver.tap("我的"));
            assertTrue(driver.scrollTo("黑名单"));
            assertTrue(driver.tap("黑名单"));
            assertTrue(driver.current() instanceof UserInfoJumpActivity);
            assertTrue(driver.waitFor(() -> driver.find("临淄小编") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("解除"));
            // Unblocking removes the server row first; the list then drops the name.
            assertTrue(driver.waitFor(() -> blacklist.size() == before, Duration.ofSeconds(60)));
            assertTrue(driver.waitFor(() -> driver.find("临淄小编") == null, Duration.ofSeconds(60)));
        } finally {
            while (blacklist.size() > before) {
                blacklist.remove(blacklist.size() - 1);
            }
        }
    }
}
