/*
 * Logs in through the login form and opens a post author's page from the 乐享 tab to send two
 * messages. It then finds the conversation in the "me" tab's private-message list and blocks the
 * other user from the chat menu. The blacklist table's size is recorded first, and the finally
 * block trims it back after the block is checked.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imkit.activity.ConversationListActivity;

/**
 * J27: a user who logs in in the app sends private messages from a user's page; the conversation
 * then lists under the "me" tab's private messages, and blocking the user from the chat removes it.
 */
@RunWith(AppTestRunner.class)
public class PrivateChatTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    @Test
    public void aUserWhoLogsInChatsAndTheConversationListsUntilBlocked() {
        com.google.gson.JsonArray blacklist = driver.server().getAsJsonArray("blacklist");
        int blocked = blacklist.size();
        // the chat as a start finds it: not connected
        RongIM.getInstance().logout();
        driver.home();
        assertTrue(driver.tap("我的"));
        assertTrue(driver.tap("登录"));
        // Logs in by typing a phone number and password into the form rather than storing a user
        // directly.
        driver.type("#et_login_phone", "13800000002");
        driver.type("#et_login_pwd", "abc123");
        assertTrue(driver.tap("#tv_my_login"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof HomeActivity, Duration.ofSeconds(60)));
        assertTrue(driver.tap("乐享"));
        // the list refreshes (app time) until the posts are in
        for (int i = 0; i < 120 && driver.find("#ic_enjoy_head") == null; i++) {
            driver.advance(Duration.ofMillis(500));
        }
        assertTrue(driver.texts().toString(), driver.find("#ic_enjoy_head") != null);
        assertTrue(driver.tap("#ic_enjoy_head"));
        assertTrue(driver.waitFor(() -> driver.find("私信") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("私信"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ConversationActivity, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.texts().contains("临淄小编"), Duration.ofSeconds(60)));

        // System.nanoTime() suffixes make each run's texts unique, so finds cannot match messages
        // left by earlier runs.
        String first = "你好，周末的摄影活动还能报名吗？" + System.nanoTime();
        String text = "需要自带相机吗？" + System.nanoTime();
        for (String message : new String[] {first, text}) {
            assertTrue(driver.type(null, message));
            assertTrue(driver.tap("发送"));
            // Each message must appear before the next one is typed.
            assertTrue(driver.waitFor(() -> driver.find(message) != null, Duration.ofSeconds(60)));
        }
        // The first message must still be on screen after the second one was sent.
        assertTrue(driver.find(first) != null);

        driver.back();
        driver.back();
        assertTrue(driver.tap("我的"));
        assertTrue(driver.tap("私信"));
        assertTrue(driver.current() instanceof ConversationListActivity);
        // The list item's text is the name and the latest message joined by a newline, so it must
        // show the second message.
        assertTrue(driver.waitFor(() -> driver.find("临淄小编\n" + text) != null, Duration.ofSeconds(60)));

        assertTrue(driver.tap("临淄小编\n" + text));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ConversationActivity, Duration.ofSeconds(60)));
        assertTrue(driver.tap("#share"));
        assertTrue(driver.tap("加入黑名单"));
        // Nothing is written to blacklist before 确定. Wrapping the confirmation ensures that any
        // row it adds is trimmed even if a later check fails.
        try {
            assertTrue(driver.tap("确定"));
            assertTrue(driver.waitFor(() -> driver.current() instanceof ConversationListActivity, Duration.ofSeconds(60)));
            assertTrue(driver.waitFor(() -> driver.find("临淄小编\n" + text) == null, Duration.ofSeconds(60)));
            // Exactly one row must be added; the failure message shows the newest row.
            assertTrue(blacklist.get(blacklist.size() - 1).toString(), blacklist.size() == blocked + 1);
        } finally {
            while (blacklist.size() > blocked) {
                blacklist.remove(blacklist.size() - 1);
            }
        }
    }
}
