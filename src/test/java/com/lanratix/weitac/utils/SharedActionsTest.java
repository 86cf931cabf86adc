package com.lanratix.weitac.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static int rows(JsonArray table, String field, String value) {
        int n = 0;
        for (JsonElement row : table) {
            n += row.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aRestrictedAccountCannotLike() {
        openArticleAs("1003");
        assertTrue(App.getInstance().isRestrictedAccount());
        assertTrue(driver.tap("赞"));
        driver.settle();
        assertEquals(0, rows(driver.server().getAsJsonArray("likes"), "uid", "1003"));
        assertTrue(driver.texts().contains("0"));
    }

    @Test
    public void aLikeAndACollectReachTheServerAndAreTakenBack() {
        JsonArray likes = driver.server().getAsJsonArray("likes");
        JsonArray collects = driver.server().getAsJsonArray("collects");
        openArticleAs("1002");
        assertFalse(App.getInstance().isRestrictedAccount());
        assertTrue(driver.tap("赞"));
        assertTrue(driver.waitFor(() -> rows(likes, "uid", "1002") == 1, Duration.ofSeconds(10)));
        assertTrue(driver.texts().contains("1"));

        assertTrue(driver.tap("#btn_coll"));
        assertTrue(driver.waitFor(() -> rows(collects, "uid", "1002") == 1, Duration.ofSeconds(10)));
        assertTrue(driver.tap("#btn_coll"));
        assertTrue(driver.waitFor(() -> rows(collects, "uid", "1002") == 0, Duration.ofSeconds(10)));
        driver.server().add("likes", new JsonArray());
    }

    @Test
    public void shareReportAndBlockGoThroughTheSharePopup() {
        JsonArray shares = driver.server().getAsJsonArray("shares");
        JsonArray reports = driver.server().getAsJsonArray("reports");
        JsonArray blacklist = driver.server().getAsJsonArray("blacklist");
        openArticleAs("1002");
        try {
            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("微信好友"));
            assertTrue(driver.waitFor(() -> rows(shares, "uid", "1002") == 1, Duration.ofSeconds(10)));

            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("举报"));
            assertTrue(driver.tap("广告骚扰"));
            assertTrue(driver.waitFor(() -> rows(reports, "content", "广告骚扰") == 1, Duration.ofSeconds(10)));

            assertTrue(driver.tap("#share"));
            assertTrue(driver.tap("拉黑"));
            assertTrue(driver.texts().contains("确定拉黑该用户?"));
            assertTrue(driver.tap("确定"));
            assertTrue(driver.waitFor(() -> rows(blacklist, "blacklist_user_id", "1001") == 1, Duration.ofSeconds(10)));
        } finally {
            driver.server().add("shares", new JsonArray());
            driver.server().add("reports", new JsonArray());
            driver.server().add("blacklist", new JsonArray());
        }
    }
}
