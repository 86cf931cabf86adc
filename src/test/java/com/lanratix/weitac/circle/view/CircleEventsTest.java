/*
 * Walks a logged-in user, or a guest, from the circle tab into "齐都摄影"'s event list, then signs up
 * for, collects or publishes an event. Each test checks the toasts and the rows that the
 * replacement server's JSON arrays gain. Each test instance takes its own driver and the two
 * server arrays, and records their sizes before any step runs. The @After method trims the arrays
 * back to those sizes. AppTestRunner keeps one server and its data for every sandbox, so rows a
 * test leaves behind would otherwise be seen by the next test.
 */
package com.lanratix.weitac.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import apiserver.ApiServer;

/** J17: a circle's events, signing up, collecting and publishing one. */
@RunWith(AppTestRunner.class)
public class CircleEventsTest {
    private static final String EVENT = "新年齐都古城摄影采风";
    private final AppDriver driver = new AppDriver();
    /**
     * Server arrays that sign-ups and new events are appended to. They are read straight from the
     * server data, so a test sees a row as soon as the server stores it.
     */
    private final JsonArray enrolls = driver.server().getAsJsonArray("event_enrolls");
    private final JsonArray events = driver.server().getAsJsonArray("circle_events");
    /**
     * Sizes recorded at construction; the cleanup removes everything past them.
     */
    private final int enrollRows = enrolls.size();
    private final int eventRows = events.size();

    @After
    public void putTheEventsBack() {
        // Rows are removed from the end, which restores the data only because these tests add rows
        // and never remove or edit earlier ones.
        driver.leave();
        while (enrolls.size() > enrollRows) {
            enrolls.remove(enrolls.size() - 1);
        }
        while (events.size() > eventRows) {
            events.remove(events.size() - 1);
        }
    }

    /**
     * A null uid skips login, so the same path serves the guest test.
     */
    private void openEvents(String uid) {
        if (uid != null) {
            driver.logIn(uid);
        }
        assertTrue(driver.circleTab());
        assertTrue(driver.tap("齐都摄影"));
        assertTrue(driver.tap("活动"));
        assertTrue(driver.current() instanceof CircleActivityListActivity);
        // The list fills from a server reply, so the test polls for the event's title for up to 60
        // seconds instead of reading the screen once.
        assertTrue(driver.waitFor(() -> driver.find(EVENT) != null, Duration.ofSeconds(60)));
    }

    private void openSignUp() {
        assertTrue(driver.tap(EVENT));
        assertTrue(driver.current() instanceof CircleActivityDetActivity);
        // One second passes before the wait; if the wait fails, the message carries the screen's
        // texts so the failure shows what was on screen.
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.find("临淄小编") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("报名参与"));
    }

    @Test
    public void aSignUpReachesTheEventAndASecondIsRefused() {
        // User 1002 has not yet signed up for this event, so the form opens instead of a refusal.
        openEvents("1002");
        openSignUp();
        assertTrue(driver.current() instanceof Circle_SignUp_Activity);
        driver.type("#et_activity_name", "13800000002");
        driver.type("#et_activity_content", "我也想去拍雪景");
        assertTrue(driver.tap("报名"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof CircleActivityDetActivity, Duration.ofSeconds(60)));
        assertTrue(driver.toasted("报名成功"));
        // The newest enrollment is the last row; its uid and description must be the logged-in
        // user and the text typed into the form.
        JsonObject row = enrolls.get(enrolls.size() - 1).getAsJsonObject();
        assertEquals("1002", row.get("act_enro_uid").getAsString());
        assertEquals("我也想去拍雪景", row.get("act_enro_descri").getAsString());

        // A second tap on the sign-up button, after a success, is answered with the "您已报名参加"
        // toast.
        assertTrue(driver.tap("报名参与"));
        assertTrue(driver.toasted("您已报名参加"));

        assertTrue(driver.tap("收藏"));
        assertTrue(driver.waitFor(() -> driver.toasted("收藏成功"), Duration.ofSeconds(60)));
        JsonArray collects = driver.server().getAsJsonArray("collects");
        JsonObject collect = collects.get(collects.size() - 1).getAsJsonObject();
        // The collect row is stored with type "4" and id "1", the same id that enrollment rows
        // carry in act_enro_actid.
        assertEquals("4", collect.get("type").getAsString());
        assertEquals("1", collect.get("id").getAsString());
        // Tapping "收藏" again undoes the collect, which is confirmed by the "取消成功" toast.
        assertTrue(driver.tap("收藏"));
        assertTrue(driver.waitFor(() -> driver.toasted("取消成功"), Duration.ofSeconds(60)));
    }

    @Test
    public void signingUpTwiceGivesTheAlreadyReply() {
        openEvents("1002");
        openSignUp();
        // the same user has signed up from another phone while this form was open
        JsonObject other = new JsonObject();
        other.addProperty("act_enro_actid", "1");
        other.addProperty("act_enro_uid", "1002");
        other.addProperty("act_enro_mobile", "13800000002");
        other.addProperty("act_enro_descri", "");
        enrolls.add(other);
        driver.type("#et_activity_name", "13800000002");
        driver.type("#et_activity_content", "我也想去拍雪景");
        assertTrue(driver.tap("报名"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof CircleActivityDetActivity, Duration.ofSeconds(60)));
        // The server answers "您已报过名", and the only new row is the one added by hand, hence
        // enrollRows + 1.
        assertTrue(driver.toasted("您已报过名"));
        assertEquals(enrollRows + 1, enrolls.size());
    }

    @Test
    public void aGuestMustLogInToSignUp() {
        // As a guest, tapping the sign-up button leads to LoginActivity instead of the form.
        openEvents(null);
        openSignUp();
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void publishingAnEventUploadsItsCoverAndListsIt() throws Exception {
        // A picture from the server's resources is copied into the camera folder and registered
        // with driver.gallery, so the album picker has a photo to offer as the cover.
        File cover = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/birds.png");
        cover.getParentFile().mkdirs();
        try (InputStream in = ApiServer.class.getResourceAsStream("files/thumb3.png")) {
            Files.copy(in, cover.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        driver.gallery(cover, "image/png");
        openEvents("1002");
        assertTrue(driver.tap("发起"));
        assertTrue(driver.current() instanceof CircleActivityPublicActivity);
        driver.type("#et_activity_name", "太公湖冬季观鸟");
        // Each time field opens a picker, and "确定" accepts the value it shows.
        assertTrue(driver.tap("#tv_activity_start_time"));
        assertTrue(driver.tap("确定"));
        assertTrue(driver.tap("#tv_activity_end_time"));
        assertTrue(driver.tap("确定"));
        driver.type("#et_activity_address", "太公湖湿地");
        // The info field opens an editor whose input also has the id et_activity_name; the
        // description is typed there, and "完成" returns to the form.
        assertTrue(driver.tap("#et_activity_info"));
        driver.type("#et_activity_name", "冬至前后太公湖湿地会迎来大批越冬候鸟，我们一起去观鸟，请自带望远镜和相机，注意保暖。");
        assertTrue(driver.tap("完成"));
        assertTrue(driver.tap("添加封面"));
        assertTrue(driver.tap("从相册选择"));
        // The cover counts as chosen once iv_activity_big_img is on screen; "发布" is tapped only
        // after that.
        assertTrue(driver.waitFor(() -> driver.find("#iv_activity_big_img") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("发布"));

        assertTrue(driver.waitFor(() -> driver.current() instanceof CircleActivityListActivity, Duration.ofSeconds(60)));
        assertTrue(driver.toasted("活动创建成功"));
        assertTrue(driver.waitFor(() -> driver.find("太公湖冬季观鸟") != null, Duration.ofSeconds(60)));
        JsonObject stored = events.get(events.size() - 1).getAsJsonObject();
        assertEquals("1002", stored.get("activ_create_id").getAsString());
        // The stored event carries the logged-in creator and wsq_con_id "1".
        assertEquals("1", stored.get("wsq_con_id").getAsString());
        String thumb = stored.get("activ_thumb").getAsString();
        // The cover is stored as a URL under the running server's "/files/up" path, so it went
        // through an upload rather than being saved as a local path.
        assertTrue(thumb, thumb.startsWith(ApiServer.current().base() + "/files/up"));
    }
}
