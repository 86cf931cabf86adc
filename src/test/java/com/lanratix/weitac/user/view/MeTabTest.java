/*
 * Logs in user 1001 by saving its info into the app and seeds an unread notice. It then checks
 * that the "我的" tab shows the name, the follow and fan counts, the unauthenticated label and the
 * unread count, and opens each row's screen in turn, coming back home each time. Midway an auth
 * row with status "3" is added, and its auth_type is changed from "1" to "2" later, so the rows
 * tied to authentication are waited for before they are tapped. The notice and the auth row are
 * removed in finally.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.circle.view.FaAttentionfansActivity;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.publish.view.ActivityManuCategory;
import com.lanratix.weitac.server.view.ServerManageActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import io.rong.imkit.activity.ConversationListActivity;

/** J40: the "me" tab: the user, the red dot, the auth status, and the screen behind each row. */
@RunWith(AppTestRunner.class)
public class MeTabTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Taps the row, checks the screen type, goes back and checks for HomeActivity, so each call
     * starts from the home screen; the row is the assertion message.
     */
    private void opens(String row, Class<? extends Activity> screen) {
        assertTrue(row, driver.tap(row));
        assertTrue(row, screen.isInstance(driver.current()));
        driver.back();
        assertTrue(row, driver.current() instanceof HomeActivity);
    }

    @Test
    public void theMeTabShowsTheUserAndEachRowOpensItsScreen() {
        PersonalInfo info = new PersonalInfo();
        info.setUid("1001");
        info.setUname("临淄小编");
        App.saveUserInfo(info, "0");
        JsonArray notices = driver.server().getAsJsonArray("notices");
        JsonObject unread = new JsonObject();
        unread.addProperty("message_id", "901");
        unread.addProperty("uid", "1001");
        unread.addProperty("notice_content", "您的投稿已通过审核");
        unread.addProperty("read_status", "0");
        notices.add(unread);
        JsonArray auth = driver.server().getAsJsonArray("auth");
        JsonObject passed = new JsonObject();
        passed.addProperty("uid", "1001");
        passed.addProperty("auth_status", "3");
        passed.addProperty("auth_type", "1");
        try {
            driver.home();
            // The tap result is not asserted; the wait below fails if the tab did not show.
            driver.tap("我的");
            assertTrue(driver.waitFor(() -> driver.texts().contains("1 粉丝"), Duration.ofSeconds(60)));
            assertTrue(driver.texts().containsAll(java.util.List.of("临淄小编", "0 关注", "未认证")));
            // Counts every unread notice of 1001 in the table, the seeded one included, and the
            // badge must show that number.
            int unreadCount = 0;
            for (com.google.gson.JsonElement notice : notices) {
                unreadCount += notice.getAsJsonObject().get("uid").getAsString().equals("1001")
                        && notice.getAsJsonObject().get("read_status").getAsString().equals("0") ? 1 : 0;
            }
            assertEquals(String.valueOf(unreadCount), ((TextView) driver.find("#tv_user_message_count")).getText().toString());

            opens("设置", SettingActivity.class);
            opens("临淄小编", MyPersonalActivity.class);
            opens("#ic_go_personal", MyPersonalActivity.class);
            opens("0 关注", FaAttentionfansActivity.class);
            opens("1 粉丝", FaAttentionfansActivity.class);
            opens("消息", MessageActivity.class);
            opens("私信", ConversationListActivity.class);
            opens("收藏", NewCollectionActivity.class);
            opens("打赏", PayActivity.class);
            // the status is asked again when the tab shows after the authentication screen
            auth.add(passed);
            opens("认证", AuthenActivity.class);
            // The status is fetched again when the tab shows, so the test waits for the row to
            // appear.
            assertTrue(driver.waitFor(() -> driver.find("投稿") != null, Duration.ofSeconds(60)));
            opens("投稿", ActivityManuCategory.class);
            // Changes the row object already held in the table, so the tab sees type "2" the next
            // time it asks.
            passed.addProperty("auth_type", "2");
            opens("发布的活动", UserPublicActivity.class);
            assertTrue(driver.waitFor(() -> driver.find("商家管理") != null, Duration.ofSeconds(60)));
            opens("商家管理", ServerManageActivity.class);
            // Moves the tab half a screen height before the remaining rows are tapped.
            driver.drag(-driver.screen().getHeight() * 0.5f);
            opens("参与的活动", UserActivityListActivity.class);
            opens("黑名单", UserInfoJumpActivity.class);
            // "广告投放" is tapped without an assertion; #tv_camera is then expected to open
            // OrdinaryActivity.
            driver.tap("广告投放");
            opens("#tv_camera", OrdinaryActivity.class);
        } finally {
            notices.remove(unread);
            auth.remove(passed);
        }
    }
}
