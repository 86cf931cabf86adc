/*
 * Opens the same article as a stored user and checks the reading screen's shared actions against
 * the fake server. A restricted account's like changes nothing. A like and a collect each write
 * one row, and a second tap undoes the collect. Share, report and block from the share popup each
 * write one row. Tables that gain rows are snapshotted with deepCopy first and refilled from the
 * snapshot in a finally block.
 */
package com.lanratix.weitac.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.weitac.App;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J35: the actions every reading screen shares - like, collect, share, report, block - and the restriction. */
@RunWith(AppTestRunner.class)
public class SharedActionsTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Stores the user, named 用户 plus the uid, before fetching the restriction status, so the fetch
     * is for this user. The app clock is advanced after going home and after opening the article
     * so the list and the page can load.
     */
    private void openArticleAs(String uid) {
        PersonalInfo user = new PersonalInfo();
        user.setUid(uid);
        user.setUname("用户" + uid);
        App.saveUserInfo(user, "0");
        // the account restriction is fetched as at login
        DateUtils.syncUserBlackStatus();
        driver.home();
        driver.advance(Duration.ofSeconds(2));
        assertTrue(driver.tap("临淄区举办冬季全民健身运动会"));
        driver.advance(Duration.ofSeconds(1));
    }

    /** rows whose fields hold these values (field, value, field, value ...) */
    private static int rows(JsonArray table, String... fieldValues) {
        // Counts rows that match every field/value pair, for example likes by 1002 of type 1 on id
        // 1. Pairs are read two at a time, so fieldValues needs an even length. A row lacking a
        // named field throws, because getAsString is called on the null that get returns. With no
        // pairs, every row counts.
        int n = 0;
        for (JsonElement row : table) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                // The &= operator does not short-circuit, so every pair is checked even after a
                // mismatch.
                all &= row.getAsJsonObject().get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    /** the table as it was before the test (other tests' seeded rows stay) */
    private static void restore(JsonArray table, JsonArray before) {
        // The table is emptied and refilled in place because it is the array the server object
        // holds. The before argument must be a separate copy, or emptying the table would empty it
        // too.
        while (table.size() > 0) {
            table.remove(0);
        }
        table.addAll(before);
    }

    /** the article's like count as its page shows it */
    private String likeCount() {
        // Waits for the count view to exist before reading it, because the lookup result is cast
        // to TextView.
        assertTrue(driver.waitFor(() -> driver.find("#tv_likeNum") != null, Duration.ofSeconds(60)));
        return ((TextView) driver.find("#tv_likeNum")).getText().toString();
    }

    @Test
    public void aRestrictedAccountCannotLike() {
        JsonArray likes = driver.server().getAsJsonArray("likes");
        int likeRows = likes.size();
        openArticleAs("1003");
        // The restricted status for user 1003 comes from syncUserBlackStatus in openArticleAs.
        assertTrue(App.getInstance().isRestrictedAccount());
        String shown = likeCount();
        assertTrue(driver.tap("赞"));
        // There is no reply to wait for, so settle() lets pending work finish before checking that
        // neither the table nor the shown count moved.
        driver.settle();
        assertEquals(likeRows, likes.size());
        assertEquals(shown, likeCount());
    }

    @Test
    public void aLikeAndACollectReachTheServerAndAreTakenBack() {
        JsonArray likes = driver.server().getAsJsonArray("likes");
        JsonArray collects = driver.server().getAsJsonArray("collects");
        JsonArray notices = driver.server().getAsJsonArray("notices");
        // Deep copies, so later in-place changes to rows do not alter the snapshots.
        JsonArray likesBefore = likes.deepCopy();
        JsonArray noticesBefore = notices.deepCopy();
        openArticleAs("1002");
        assertFalse(App.getInstance().isRestrictedAccount());
        // Parsed as a number so the expected count after the like is shown + 1; for example, "12"
        // must become "13".
        int shown = Integer.parseInt(likeCount());
        try {
            assertTrue(driver.tap("赞"));
            assertTrue(driver.waitFor(() -> rows(likes, "uid", "1002", "type", "1", "id", "1") == 1, Duration.ofSeconds(60)));
            assertTrue(driver.waitFor(() -> likeCount().equals(String.valueOf(shown + 1)), Duration.ofSeconds(60)));

            assertTrue(driver.tap("#btn_coll"));
            assertTrue(driver.waitFor(() -> rows(collects, "uid", "1002", "type", "1", "id", "1") == 1, Duration.ofSeconds(60)));
            // the button comes back when the app has the reply
            assertTrue(driver.waitFor(() -> driver.find("#btn_coll").isEnabled(), Duration.ofSeconds(60)));
            // A second tap on the same button must remove the matching row, bringing the count
            // back to 0.
            assertTrue(driver.tap("#btn_coll"));
            assertTrue(driver.waitFor(() -> rows(collects, "uid", "1002", "type", "1", "id", "1") == 0, Duration.ofSeconds(60)));
        } finally {
            restore(likes, likesBefore);
            restore(notices, noticesBefore);
        }
    }

    @Test
    public void shareReportAndBlockGoThroughTheSharePopup() {
        JsonArray shares = driver.server().getAsJsonArray("shares");
        JsonArray reports = driver.server().getAsJsonArray("reports");
        JsonArray blacklist = driver.server().getAsJsonArray("blacklist");
        // Snapshots are taken in the order shares, reports, blacklist, matching before[0],
        // before[1] and before[2] in the finally block.
        JsonArray[] before = {shares.deepCopy(), reports.deepCopy(), blacklist.deepCopy()};
        openArticleAs("1002");
        try {
            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("微信好友"));
            assertTrue(driver.waitFor(() -> rows(shares, "uid", "1002") == 1, Duration.ofSeconds(60)));

            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("举报"));
            assertTrue(driver.tap("广告骚扰"));
            assertTrue(driver.waitFor(() -> rows(reports, "content", "广告骚扰") == 1, Duration.ofSeconds(60)));

            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("拉黑"));
            // Blocking asks for confirmation first, and the row appears only after 确定.
            assertTrue(driver.texts().contains("确定拉黑该用户?"));
            assertTrue(driver.tap("确定"));
            assertTrue(driver.waitFor(() -> rows(blacklist, "blacklist_user_id", "1001") == 1, Duration.ofSeconds(60)));
        } finally {
            restore(shares, before[0]);
            restore(reports, before[1]);
            restore(blacklist, before[2]);
        }
    }
}
