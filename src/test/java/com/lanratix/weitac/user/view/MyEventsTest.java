/*
 * Opens the joined-events and published-events lists from the "me" tab and checks that known event
 * titles appear. The joined case first adds an enrolment row to the fake server and removes it
 * afterwards.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J29: the events a user joined (circle and service events) and published, from the "me" tab. */
@RunWith(AppTestRunner.class)
public class MyEventsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void leaveTheApp() {
        driver.leave();
    }

    /**
     * Logs in as uid, goes home and opens the "me" tab. It scrolls to the named row before tapping
     * it, so a row below the visible part is reached.
     */
    private void meRow(String uid, String row) {
        driver.logIn(uid);
        driver.home();
        assertTrue(driver.tap("我的"));
        assertTrue(driver.scrollTo(row));
        assertTrue(driver.tap(row));
    }

    private void shows(String text) {
        // The current screen texts are the failure message, so a timeout shows what was on screen
        // instead of the awaited text.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.find(text) != null, Duration.ofSeconds(60)));
    }

    @Test
    public void theJoinedEventsList() {
        JsonArray enrolls = driver.server().getAsJsonArray("event_enrolls");
        // Enrols user 1002 in event "1"; the finally block removes this same object, matched by
        // JSON equality.
        JsonObject joined = new JsonObject();
        joined.addProperty("act_enro_actid", "1");
        joined.addProperty("act_enro_uid", "1002");
        enrolls.add(joined);
        try {
            meRow("1002", "参与的活动");
            assertTrue(driver.current() instanceof UserActivityListActivity);
            shows("新年齐都古城摄影采风");
            // Switches to the service-events tab of the same list.
            assertTrue(driver.tap("服务活动"));
            shows("家政服务进社区");
        } finally {
            enrolls.remove(joined);
        }
    }

    @Test
    public void thePublishedEventsList() {
        meRow("1001", "发布的活动");
        assertTrue(driver.current() instanceof UserPublicActivity);
        shows("新年齐都古城摄影采风");
    }
}
