/*
 * Sends feedback from the settings' 意见反馈 screen. @Before stores user 1002 as the logged-in user
 * through App.saveUserInfo instead of the login screen, records the feedback count, and walks 我的,
 * 设置, 意见反馈. One test sends full feedback and checks the stored row; the other leaves the text
 * empty and checks that nothing is stored.
 */
package com.lanratix.weitac.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.user.view.SettingActivity;
import com.lanratix.weitac.weitac.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J31: feedback from the settings. */
@RunWith(AppTestRunner.class)
public class FeedBackTest {
    private final AppDriver driver = new AppDriver();
    private JsonArray feedback;
    private int before;

    @Before
    public void openFeedback() {
        PersonalInfo info = new PersonalInfo();
        info.setUid("1002");
        info.setUname("齐都居民");
        // Saving the user info directly logs 1002 in without going through LoginActivity, so the
        // feedback is sent under that uid.
        App.saveUserInfo(info, "0");
        feedback = driver.server().getAsJsonArray("feedback");
        // Baseline that emptyFeedbackIsRefused compares against.
        before = feedback.size();
        driver.home();
        driver.tap("我的");
        driver.tap("设置");
        driver.tap("意见反馈");
        assertTrue(driver.current() instanceof FeedBackActivity);
    }

    @Test
    public void feedbackReachesTheServer() {
        driver.type("#et_my_feedback", "公交站牌信息过时了");
        driver.type("#et_contacy_way", "13800000002");
        driver.tap("发送");
        assertTrue(driver.waitFor(() -> driver.current() instanceof SettingActivity, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.toasted("发送成功"), Duration.ofSeconds(60)));
        // The row checked is also removed, so the server's feedback array goes back to its size
        // before the test.
        JsonObject sent = feedback.remove(feedback.size() - 1).getAsJsonObject();
        assertEquals("1002", sent.get("uid").getAsString());
        assertEquals("公交站牌信息过时了", sent.get("content").getAsString());
        assertEquals("13800000002", sent.get("information").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Only the contact field is filled in; the feedback text stays empty.
        driver.type("#et_contacy_way", "13800000002");
        driver.tap("发送");
        assertTrue(driver.waitFor(() -> driver.toasted("请输入意见反馈"), Duration.ofSeconds(60)));
        assertTrue(driver.current() instanceof FeedBackActivity);
        // The refusal leaves the screen open and the server's feedback array at its earlier size.
        assertEquals(before, feedback.size());
    }
}
