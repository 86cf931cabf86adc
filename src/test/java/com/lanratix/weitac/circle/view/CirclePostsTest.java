/*
 * Walks the app through the circle tab, a circle's post list, a post's detail with its comment
 * dialog, and the 动态 category and publish screens. Each test checks what the screens show and also
 * the rows the server stores. One driver per instance gives access to the server's JSON arrays,
 * which tests read and edit directly. The comment count taken at construction lets the @After
 * method trim comments any test added. Tests that remove or add posts restore the "posts" array in
 * finally blocks, so later tests start from the same data.
 */
package com.lanratix.weitac.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.dyna.view.ActivityDyna;
import com.lanratix.weitac.dyna.view.ActivityDynaCategory;
import com.lanratix.weitac.login.view.LoginActivity;
import com.lanratix.weitac.publish.view.ActivityPublish;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.weitac.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J15: the circle tab, a circle's page and a post's detail with its comments; 动态: a category's posts. */
@RunWith(AppTestRunner.class)
public class CirclePostsTest {
    /**
     * openCircleTab waits for this post text, so once it appears the tab's list has loaded. Tests
     * then tap it to open that post's detail, and its absence from a circle's or category's list
     * shows that list holds only its own posts.
     */
    private static final String SNOW = "太公湖初雪，湖面结了一层薄冰，分享几张早上拍的照片。";
    private final AppDriver driver = new AppDriver();
    /**
     * Initialisers run in textual order, so driver exists before this line reads the server. JUnit
     * 4 builds a new instance for each test, so every test gets its own baseline comment count,
     * taken before any of its steps.
     */
    private final int comments = driver.server().getAsJsonArray("comments").size();

    @After
    public void putTheCommentsBack() {
        driver.leave();
        JsonArray rows = driver.server().getAsJsonArray("comments");
        // Removes rows from the end until the size is back to the baseline, dropping only comments
        // appended during the test; for example, a baseline of 7 with two new comments gives 9
        // rows and two removals.
        while (rows.size() > comments) {
            rows.remove(rows.size() - 1);
        }
        // aRestrictedAccountMayNotComment makes the App instance report a restricted account, so
        // the status is set back to "0" after every test.
        App.getInstance().setBlacklistStatus("0");
    }

    /**
     * A null uid keeps whatever session is current: a guest in aGuestMustLogInToComment, or the
     * account the caller already logged in. The wait prints the screen texts on failure and lasts
     * up to 60 s, so no tap happens before the list is loaded.
     */
    private void openCircleTab(String uid) {
        if (uid != null) {
            driver.logIn(uid);
        }
        assertTrue(driver.circleTab());
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.find(SNOW) != null, Duration.ofSeconds(60)));
    }

    /**
     * Takes the newest Robolectric dialog and also needs the #view_input field, so a dialog that
     * is showing but is not the comment input does not count; the result is false when no dialog
     * was ever opened.
     */
    private boolean commentDialogShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && driver.find("#view_input") != null;
    }

    @Test
    public void aCirclesPostsShowAndACommentOnOneAppears() {
        openCircleTab("1002");
        assertTrue(driver.texts().contains("紧急通知：今晚至明晨有大雪，请圈友们出行注意安全"));
        assertTrue(driver.tap("临淄美食"));
        assertTrue(driver.current() instanceof CircleListActivity);
        assertTrue(driver.waitFor(() -> driver.find("辛店老街这家锅饼排队半小时，值！") != null, Duration.ofSeconds(60)));
        // SNOW belongs to another circle, so it must be missing from the 临淄美食 list.
        assertFalse(driver.texts().contains(SNOW));

        assertTrue(driver.tap("辛店老街这家锅饼排队半小时，值！"));
        assertTrue(driver.current() instanceof EnjoyDetActivity);
        assertTrue(driver.waitFor(() -> driver.find("写评论...") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("写评论..."));
        assertTrue(commentDialogShows());
        driver.type("#view_input", "这家锅饼我也去过，外酥里嫩");
        assertTrue(driver.tap("#view_ok"));
        // The send gets a second of app time. The negative drag of half a screen height then moves
        // the detail page toward its comment list, the same direction loadMore in NewsFeedTest
        // uses to reach later rows.
        driver.advance(Duration.ofSeconds(1));
        driver.drag(-driver.screen().getHeight() * 0.5f);
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.find("这家锅饼我也去过，外酥里嫩") != null, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("齐都居民"));
        // The new comment is the last row of the server's comments, stored with the post's tzid
        // "102" and the commenter's uid "1002".
        JsonObject stored = last(driver.server().getAsJsonArray("comments"));
        assertEquals("102", stored.get("tzid").getAsString());
        assertEquals("1002", stored.get("uid").getAsString());
    }

    @Test
    public void aGuestMustLogInToComment() {
        openCircleTab(null);
        assertTrue(driver.tap(SNOW));
        assertTrue(driver.waitFor(() -> driver.find("写评论...") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("写评论..."));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void anEmptyCommentIsRefused() {
        openCircleTab("1002");
        assertTrue(driver.tap(SNOW));
        assertTrue(driver.waitFor(() -> driver.find("写评论...") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("写评论..."));
        // The input is left empty when send is tapped.
        assertTrue(driver.tap("#view_ok"));
        driver.advance(Duration.ofSeconds(1));
        // The dialog is still up and the server's comment count equals the baseline, so nothing
        // was sent.
        assertTrue(commentDialogShows());
        assertEquals(comments, driver.server().getAsJsonArray("comments").size());
    }

    @Test
    public void aRestrictedAccountMayNotComment() {
        driver.logIn("1003");
        // what login does: the server says whether the account is restricted
        DateUtils.syncUserBlackStatus();
        // The restriction must be in place on the App before the comment tap, or the tap would
        // open the dialog instead of the refusal toast.
        assertTrue(driver.waitFor(() -> App.getInstance().isRestrictedAccount(), Duration.ofSeconds(60)));
        // null keeps the session of account 1003 logged in just above.
        openCircleTab(null);
        assertTrue(driver.tap(SNOW));
        assertTrue(driver.waitFor(() -> driver.find("写评论...") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("写评论..."));
        // The refusal is a toast alone; no input dialog opens.
        assertTrue(driver.toasted("该账户不允许评论"));
        assertFalse(commentDialogShows());
    }

    @Test
    public void theAuthorDeletesTheirPost() {
        // Keeps the row for post tid 105 before deleting it, so the finally block can add it back;
        // if several rows had that tid, the last one wins.
        JsonArray posts = driver.server().getAsJsonArray("posts");
        JsonObject post = null;
        for (JsonElement p : posts) {
            if (p.getAsJsonObject().get("tid").getAsString().equals("105")) {
                post = p.getAsJsonObject();
            }
        }
        try {
            openCircleTab("1001");
            assertTrue(driver.tap("临淄跑友"));
            String text = "今晚七点太公湖东门集合，夜跑五公里，欢迎新跑友。";
            assertTrue(driver.waitFor(() -> driver.find(text) != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap(text));
            assertTrue(driver.waitFor(() -> driver.find("#ic_follow") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("#ic_follow"));
            assertTrue(driver.tap("删除"));
            assertTrue(driver.waitFor(() -> driver.current() instanceof CircleListActivity, Duration.ofSeconds(60)));
            // posts is the server's live array, so a size of 5 shows that the deletion reached the
            // server and removed one row.
            assertEquals(5, posts.size());
        } finally {
            // The post is re-added only when the deletion happened. It goes to the end of the
            // array, not back to its earlier index.
            if (posts.size() == 5) {
                posts.add(post);
            }
        }
    }

    /** a post deleted while its detail is open: its likers list shows that nobody liked it */
    @Test
    public void theLikersOfAPostDeletedMeanwhileShowNone() {
        JsonArray posts = driver.server().getAsJsonArray("posts");
        openCircleTab("1002");
        assertTrue(driver.tap(SNOW));
        assertTrue(driver.waitFor(() -> driver.find("#grid_enjoy_details_likelist") != null, Duration.ofSeconds(60)));
        JsonObject post = null;
        // Post 101 is taken off the server only after its detail has loaded, so the likers page
        // then asks about a post the server no longer has.
        for (int i = 0; i < posts.size(); i++) {
            post = posts.get(i).getAsJsonObject().get("tid").getAsString().equals("101") ? posts.remove(i).getAsJsonObject() : post;
        }
        try {
            assertTrue(driver.tap("#grid_enjoy_details_likelist"));
            assertTrue(driver.current() instanceof EnjoyLikeListActivity);
            assertTrue(driver.waitFor(() -> driver.find("还没有人点赞") != null, Duration.ofSeconds(60)));
        } finally {
            // The removed row is put back at the end of the array whatever the assertions did.
            posts.add(post);
        }
    }

    /**
     * 动态's 分类 lists the categories; one opens with its posts and takes a post published into it;
     * 动态's own 发布 posts from its 乐享 tab, in no circle.
     */
    @Test
    public void aCategoryOpensFromTheCategoriesAndTakesAPost() {
        JsonArray posts = driver.server().getAsJsonArray("posts");
        // Baseline size; finally trims the posts array back to it, removing both posts this test
        // publishes.
        int before = posts.size();
        try {
            driver.logIn("1002");
            driver.home();
            assertTrue(driver.tap("动态"));
            assertTrue(driver.tap("分类"));
            assertTrue(driver.current() instanceof ActivityDynaCategory);
            assertTrue(driver.waitFor(() -> driver.texts().contains("#烧饼、锅饼、羊汤，吃遍临淄#"), Duration.ofSeconds(60)));
            assertTrue(driver.tap("临淄美食"));
            assertTrue(driver.current() instanceof ActivityDyna);
            assertTrue(driver.waitFor(() -> driver.find("辛店老街这家锅饼排队半小时，值！") != null, Duration.ofSeconds(60)));
            assertFalse(driver.texts().contains(SNOW));
            assertTrue(driver.tap("发布"));
            assertTrue(driver.current() instanceof ActivityPublish);
            assertTrue(driver.type(null, "羊汤馆新开了一家分店"));
            // No picture is attached yet, so no delete badge for picture 0 exists.
            assertNull(driver.find("#pic_delete_0"));
            assertTrue(driver.tap("#item_imgs"));
            assertTrue(driver.tap("Camera"));
            assertTrue(driver.tap("#img_album"));
            driver.back(); // the "chosen N" note over the album
            assertTrue(driver.tap("确定"));
            assertTrue(driver.current() instanceof ActivityPublish);
            // After the album choice is confirmed, the delete badge for picture 0 shows that one
            // picture is attached.
            assertNotNull(driver.find("#pic_delete_0"));
            assertTrue(driver.tap("发布"));
            assertTrue(driver.waitFor(() -> driver.current() instanceof ActivityDyna, Duration.ofSeconds(60)));
            assertEquals(before + 1, posts.size());
            // A post published from the 临淄美食 category is stored with tztype_id "2", the typed
            // content and one thumb.
            assertEquals("2", last(posts).get("tztype_id").getAsString());
            assertEquals("羊汤馆新开了一家分店", last(posts).get("content").getAsString());
            assertEquals(1, last(posts).getAsJsonArray("thumb").size());
            driver.drag(driver.screen().getHeight() * 0.6f); // at the top it refreshes
            assertTrue(driver.waitFor(() -> driver.find("羊汤馆新开了一家分店") != null, Duration.ofSeconds(60)));

            // Two backs leave the category and the category list, returning to 动态 itself for its
            // own 发布.
            driver.back();
            driver.back();
            assertTrue(driver.tap("发布"));
            assertTrue(driver.type(null, "太公湖边的腊梅开了"));
            assertTrue(driver.tap("发布"));
            assertTrue(driver.waitFor(() -> posts.size() == before + 2, Duration.ofSeconds(60)));
            // Published from 动态's own 发布, the second post is stored with tztype_id "0".
            assertEquals("0", last(posts).get("tztype_id").getAsString());
        } finally {
            while (posts.size() > before) {
                posts.remove(posts.size() - 1);
            }
        }
    }

    /**
     * Returns the final row as an object; on an empty array get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
