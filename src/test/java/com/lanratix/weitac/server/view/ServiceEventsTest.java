/*
 * Drives two service-event flows through the app's screens. In the first, user 1002 signs up for a
 * hot event in the sign-up popup with an SMS code, is told on a second tap that they are in
 * already, and then sees the event's count in the "more" list. In the second, user 1004 opens its
 * own event from merchant management, finds a participant and calls them. The sign-up test reads
 * the code from the server's vercodes table and trims the service_enrolls rows it added in a
 * finally block. The organiser test only reads, so it has no cleanup.
 */
package com.lanratix.weitac.server.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.weitac.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** J20: service events - sign-up and the organiser's participants. */
@RunWith(AppTestRunner.class)
public class ServiceEventsTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /** the sign-up count the "more" list shows beside an event */
    private String countOf(String title) {
        // The count is taken as the text that comes just after the title in the screen's text
        // order, so the caller must have scrolled the title into view first.
        List<String> texts = driver.texts();
        return texts.get(texts.indexOf(title) + 1);
    }

    @Test
    public void aSignUpForAHotEventRaisesItsCount() {
        driver.logIn("1002");
        JsonArray enrolls = driver.server().getAsJsonArray("service_enrolls");
        // The size before the steps marks where this run's rows start, so the finally block
        // removes only rows that the sign-up appended.
        int before = enrolls.size();
        try {
            driver.home();
            assertTrue(driver.tap("服务"));
            assertTrue(driver.waitFor(() -> driver.find("家政服务") != null, Duration.ofSeconds(60)));
            assertTrue(driver.scrollTo("临淄美食节商家招募"));
            assertTrue(driver.tap("临淄美食节商家招募"));
            assertTrue(driver.current() instanceof ServerActivityDetailedActivity);
            assertTrue(driver.scrollTo("#activity_detailed_btn"));
            assertTrue(driver.tap("#activity_detailed_btn"));
            assertTrue(driver.current() instanceof SignUpPopActivity);
            assertTrue(driver.type("#et_my_name", "赵女士"));
            assertTrue(driver.type("#et_phone", "13900000012"));
            assertTrue(driver.tap("#tv_attain_num"));
            // The newest vercodes row is the one sent by the tap on #tv_attain_num just before.
            JsonArray codes = driver.server().getAsJsonArray("vercodes");
            String code = codes.get(codes.size() - 1).getAsJsonObject().get("vercode").getAsString();
            // the code reaches the user by SMS alone, not the device's log
            assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> String.valueOf(log.msg).contains(code)));
            assertTrue(driver.type("#et_code", code));
            assertTrue(driver.tap("#et_yes"));
            assertTrue(driver.toasted("报名成功"));
            assertTrue(driver.current() instanceof ServerActivityDetailedActivity);
            // a second tap is told the user is in already
            assertTrue(driver.tap("#activity_detailed_btn"));
            assertTrue(driver.toasted("您已报名参加"));

            driver.back();
            // Drags at most four times, each by 30% of the screen height, and stops as soon as
            // "查看更多" is found; the tap below asserts that it was reached.
            for (int i = 0; i < 4 && driver.find("查看更多") == null; i++) {
                driver.drag(driver.screen().getHeight() * 0.3f);
            }
            assertTrue(driver.tap("查看更多"));
            assertTrue(driver.current() instanceof MoreHotActivity);
            // scrollTo is retried inside waitFor because the list may still be loading.
            assertTrue(driver.waitFor(() -> driver.scrollTo("临淄美食节商家招募"), Duration.ofSeconds(60)));
            // The expected count includes the enrolment this test just made.
            assertEquals("2人参与", countOf("临淄美食节商家招募"));
        } finally {
            // Rows are removed from the end until the size taken before is reached, which assumes
            // new enrolments are appended.
            while (enrolls.size() > before) {
                enrolls.remove(enrolls.size() - 1);
            }
        }
    }

    @Test
    public void theOrganiserSeesTheParticipantsAndCallsOne() {
        driver.logIn("1004");
        driver.home();
        // Waits until the app holds auth status "3" before the "我的" tab is opened, so the tab is
        // drawn with that status.
        assertTrue(driver.waitFor(() -> "3".equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
        assertTrue(driver.tap("我的"));
        assertTrue(driver.scrollTo("商家管理"));
        assertTrue(driver.tap("商家管理"));
        assertTrue(driver.current() instanceof ServerManageActivity);
        assertTrue(driver.waitFor(() -> driver.find("商家活动") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("商家活动"));
        // Moves the driver's clock on two seconds before the event list is searched.
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.waitFor(() -> driver.scrollTo("洁家冬季保洁体验日"), Duration.ofSeconds(60)));
        assertTrue(driver.tap("洁家冬季保洁体验日"));
        assertTrue(driver.current() instanceof ServerActivityDetailedActivity);
        assertTrue(driver.waitFor(() -> driver.scrollTo("刘先生"), Duration.ofSeconds(60)));
        // the organiser has no sign-up button of its own
        assertTrue(driver.find("#activity_detailed_btn") == null);
        assertTrue(driver.tap("13900000011"));
        // driver.outside collects intents sent out of the app; the newest one is from the tap on
        // the number.
        Intent call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
    }
}
