/*
 * Drives a user's personal page from the circle tab. Following raises the fans count and writes a
 * follows row, and the page lists articles and fans. A blacklist row stops private messages, and
 * the find-people search follows a result. Any test can append to the shared follows table, so its
 * starting size is taken when the instance is built and @After trims back to it; the blacklist
 * test removes its own row.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.FaAttentionfansActivity;
import com.lanratix.weitac.circle.view.InterestedActivity;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.weitac.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J14: a user's page, following, the follows and fans lists and finding people. */
@RunWith(AppTestRunner.class)
public class PersonalPageTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Field initialisers run in declaration order, so driver must exist before follows and
     * followRows read from it.
     */
    private final JsonArray follows = driver.server().getAsJsonArray("follows");
    private final int followRows = follows.size();

    @After
    public void putTheFollowsBack() {
        driver.leave();
        while (follows.size() > followRows) {
            follows.remove(follows.size() - 1);
        }
    }

    /**
     * With a uid, stores a user as logged in before switching to the circle tab; the name is 临淄小编
     * for "1001" and 齐都居民 for any other uid. With null nothing is stored, so the app's current
     * login state is used.
     */
    private void circleTab(String uid) {
        if (uid != null) {
            PersonalInfo user = new PersonalInfo();
            user.setUid(uid);
            user.setUname("1001".equals(uid) ? "临淄小编" : "齐都居民");
            App.saveUserInfo(user, "0");
        }
        assertTrue(driver.circleTab());
    }

    private void waitForText(String text) {
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.find(text) != null, Duration.ofSeconds(60)));
    }

    @Test
    public void followingAUserRaisesTheFansCountOnTheirPage() {
        circleTab("1001");
        assertTrue(driver.tap("临淄美食"));
        waitForText("辛店老街这家锅饼排队半小时，值！");
        assertTrue(driver.tap("#ic_enjoy_head"));
        assertTrue(driver.current() instanceof MyPersonalActivity);
        waitForText("齐都居民");
        // Before following, the page shows no fans; the follow tap must raise the count to 1 and
        // switch the button to 已关注.
        assertTrue(driver.texts().contains("粉丝 0"));

        assertTrue(driver.tap("#focus_btn"));
        waitForText("粉丝 1");
        assertTrue(driver.texts().contains("已关注"));
        // The follow must be the last row appended, with 1001 as the follower and 1002 as the
        // followed user.
        JsonObject row = follows.get(follows.size() - 1).getAsJsonObject();
        assertEquals("1001", row.get("uid").getAsString());
        assertEquals("1002", row.get("follow_userid").getAsString());

        // the page comes again from the server with the new count
        driver.back();
        assertTrue(driver.tap("#ic_enjoy_head"));
        waitForText("粉丝 1");
    }

    @Test
    public void aUsersPageShowsTheirArticlesAndFans() {
        // No user is stored here; the expected count of 1 must match the fake server's fans rows
        // for this author.
        circleTab(null);
        assertTrue(driver.tap("太公湖初雪，湖面结了一层薄冰，分享几张早上拍的照片。"));
        assertTrue(driver.current() instanceof EnjoyDetActivity);
        waitForText("临淄小编");
        assertTrue(driver.tap("#icon_enjoy_details_use"));
        assertTrue(driver.current() instanceof MyPersonalActivity);
        waitForText("粉丝 1");

        assertTrue(driver.tap("文章"));
        waitForText("临淄区举办冬季全民健身运动会");

        assertTrue(driver.tap("粉丝 1"));
        assertTrue(driver.current() instanceof FaAttentionfansActivity);
        waitForText("齐都居民");
    }

    @Test
    public void aBlockedUserGetsNoPrivateMessage() {
        JsonArray blacklist = driver.server().getAsJsonArray("blacklist");
        JsonObject block = new JsonObject();
        block.addProperty("uid", "1002");
        block.addProperty("blacklist_user_id", "1001");
        // The row records 1002 blocking 1001, and the test then acts as 1002.
        blacklist.add(block);
        try {
            circleTab("1002");
            assertTrue(driver.tap("#ic_enjoy_head"));
            waitForText("私信");
            assertTrue(driver.tap("私信"));
            assertTrue(driver.waitFor(() -> driver.toasted("您已拉黑该用户，无法发送私信"), Duration.ofSeconds(60)));
            assertTrue(driver.current() instanceof MyPersonalActivity);
        } finally {
            // The block is removed before the last two steps, which check that the same button
            // opens a conversation once the row is gone.
            blacklist.remove(block);
        }
        assertTrue(driver.tap("私信"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ConversationActivity, Duration.ofSeconds(60)));
    }

    @Test
    public void findPeopleSearchesAndFollows() {
        circleTab("1001");
        assertTrue(driver.tap("#attention_fragment"));
        waitForText("发现感兴趣的人");
        assertTrue(driver.tap("发现感兴趣的人"));
        assertTrue(driver.current() instanceof InterestedActivity);
        driver.type("#search_edit", "齐都");
        assertTrue(driver.tap("搜索"));
        waitForText("齐都居民");
        // Searching for 齐都 must leave out the user shown as 违规用户.
        assertTrue(driver.texts().toString(), !driver.texts().contains("违规用户"));
        assertTrue(driver.tap("#ic_focus"));
        // The new follow lands at index followRows, the first slot past the starting size.
        assertTrue(driver.waitFor(() -> follows.size() == followRows + 1, Duration.ofSeconds(60)));
        assertEquals("1002", follows.get(followRows).getAsJsonObject().get("follow_userid").getAsString());
    }
}
