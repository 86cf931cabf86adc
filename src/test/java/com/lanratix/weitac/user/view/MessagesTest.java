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

/** J26: the message centre: a tap on a message opens its screen and marks it read; the red dot follows. */
@RunWith(AppTestRunner.class)
public class MessagesTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    private JsonObject notice(String id, String type, String content, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("message_id", id);
        n.addProperty("uid", "1002");
        n.addProperty("from_uid", "1001");
        n.addProperty("notice_type", type);
        n.addProperty("type", "8");
        n.addProperty("notice_content", content);
        n.addProperty("url", url);
        n.addProperty("notice_time", System.currentTimeMillis() / 1000);
        n.addProperty("read_status", "0");
        return n;
    }

    @Test
    public void aTappedMessageOpensItsScreenAndIsRead() {
        JsonArray notices = driver.server().getAsJsonArray("notices");
        JsonObject follow = notice("9101", "2", "关注了你", "1001");
        JsonObject system = notice("9102", "1", "您的线索已被采纳，感谢您的支持。", "");
        notices.add(follow);
        notices.add(system);
        try {
            driver.logIn("1002");
            driver.home();
            assertTrue(driver.tap("我的"));
            assertTrue(driver.waitFor(() -> driver.find("#tv_user_message_count") != null, Duration.ofSeconds(10)));
            assertTrue(driver.tap("消息"));
            assertTrue(driver.waitFor(() -> driver.find("关注了你") != null, Duration.ofSeconds(10)));
            assertTrue(driver.texts().contains("临淄小编"));

            // a follow opens the follower's page
            assertTrue(driver.tap("关注了你"));
            assertTrue(driver.current() instanceof MyPersonalActivity);
            assertEquals("1", follow.get("read_status").getAsString());
            driver.back();

            // a system notice opens its detail, which reads it
            assertTrue(driver.tap("系统"));
            assertTrue(driver.waitFor(() -> driver.find("您的线索已被采纳，感谢您的支持。") != null, Duration.ofSeconds(10)));
            assertTrue(driver.tap("您的线索已被采纳，感谢您的支持。"));
            assertTrue(driver.current() instanceof SystemDetActivity);
            assertTrue(driver.waitFor(() -> driver.texts().contains("您的线索已被采纳，感谢您的支持。"), Duration.ofSeconds(10)));
            assertEquals("1", system.get("read_status").getAsString());

            driver.back();
            driver.back();
            assertTrue(driver.waitFor(() -> driver.find("#tv_user_message_count") == null, Duration.ofSeconds(10)));
        } finally {
            notices.remove(follow);
            notices.remove(system);
        }
    }
}
