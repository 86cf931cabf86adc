/*
 * Exercises the services tab and the 便民 section. It browses a class down to a service and comments
 * on it, and it likes, collects, calls and reports a service. It also checks that a guest's like
 * leads to login, dials from the phone directory, and fetches two pages opened in WebActivity to
 * check their content. Before each test remember records the row counts of the tables a test may
 * append to, and putBack trims each of them back to that count afterwards. openService reaches one
 * service's detail, and last reads a table's newest row.
 */
package com.lanratix.weitac.server.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.circle.view.EnjoyOvlookActivity;
import com.lanratix.weitac.login.view.LoginActivity;
import com.lanratix.weitac.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** J19: the services tab, a class's services, a service's detail and comments; 便民: the phone directory, the bird's-eye view. */
@RunWith(AppTestRunner.class)
public class ServicesTest {
    /**
     * Only these tables are recorded and restored; a test that writes to any other table has to
     * clean it up itself.
     */
    private static final String[] TABLES = {"comments", "likes", "collects", "service_calls", "service_views", "reports"};
    private final AppDriver driver = new AppDriver();
    /**
     * Filled by remember and read by putBack within the same test instance.
     */
    private final Map<String, Integer> sizes = new HashMap<>();

    @Before
    public void remember() {
        for (String table : TABLES) {
            JsonArray rows = driver.server().getAsJsonArray(table);
            // A missing table is recorded as 0; putBack skips it through its own null check.
            sizes.put(table, rows == null ? 0 : rows.size());
        }
    }

    @After
    public void putBack() {
        for (String table : TABLES) {
            JsonArray rows = driver.server().getAsJsonArray(table);
            // Trims from the end, so only rows appended after remember are dropped.
            while (rows != null && rows.size() > sizes.get(table)) {
                rows.remove(rows.size() - 1);
            }
        }
    }

    private void openService() {
        driver.home();
        assertTrue(driver.tap("服务"));
        assertTrue(driver.waitFor(() -> driver.find("家政服务") != null, Duration.ofSeconds(60)));
        assertTrue(driver.scrollTo("临淄洁家保洁"));
        assertTrue(driver.tap("临淄洁家保洁"));
        // The price text shows that the detail screen has loaded.
        assertTrue(driver.waitFor(() -> driver.texts().contains("35元/小时"), Duration.ofSeconds(60)));
    }

    /**
     * Newest row is the array's last element; an empty table makes get(-1) throw.
     */
    private JsonObject last(String table) {
        JsonArray rows = driver.server().getAsJsonArray(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void aClassLeadsToAServiceThatTheUserComments() {
        driver.logIn("1002");
        driver.home();
        assertTrue(driver.tap("服务"));
        assertTrue(driver.waitFor(() -> driver.find("家政服务") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("家政服务"));
        assertTrue(driver.waitFor(() -> driver.find("日常保洁") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("日常保洁"));
        assertTrue(driver.current() instanceof ServerListActivity);
        // six services to a page, the seventh comes with the next
        assertTrue(driver.scrollTo("凤凰镇保洁服务"));
        // The drag of three screen heights goes past the list's end so that the next page loads
        // before the seventh service is tapped.
        driver.drag(driver.screen().getHeight() * 3f);
        assertTrue(driver.tap("临淄洁家保洁"));
        assertTrue(driver.waitFor(() -> driver.texts().contains("35元/小时"), Duration.ofSeconds(60)));
        assertTrue(driver.scrollTo("查看全部1条评论"));
        assertTrue(driver.tap("查看全部1条评论"));
        assertTrue(driver.current() instanceof ServerCommentActivity);
        assertTrue(driver.tap("#view_open_comm"));
        assertTrue(driver.type("#view_input", "价格实惠，下次还约。"));
        assertTrue(driver.tap("#view_ok"));
        assertTrue(driver.waitFor(() -> driver.texts().contains("价格实惠，下次还约。"), Duration.ofSeconds(60)));
        // Same sec_id that the like, call and report test checks, tying the comment to the service
        // that was opened.
        assertEquals("501", last("comments").get("sec_id").getAsString());
        assertEquals("1002", last("comments").get("uid").getAsString());
    }

    @Test
    public void theUserLikesCollectsCallsAndReportsAService() {
        driver.logIn("1002");
        openService();
        assertTrue(driver.tap("#btn_good"));
        // After the like, a "1" count appears on screen.
        assertTrue(driver.texts().contains("1"));
        assertTrue(driver.tap("#btn_coll"));
        assertTrue(driver.tap("#view_open_comm"));
        assertTrue(driver.tap("05337180001"));
        Intent call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05337180001", call.getDataString());
        assertTrue(driver.tap("#share"));
        assertTrue(driver.tap("举报"));
        assertTrue(driver.tap("广告骚扰"));
        // The report is written asynchronously, so the test waits for its row before checking the
        // other tables, which are read only afterwards.
        assertTrue(driver.waitFor(() -> "广告骚扰".equals(last("reports").get("content").getAsString()), Duration.ofSeconds(60)));
        assertEquals("501", last("reports").get("sec_id").getAsString());
        assertEquals("501", last("service_calls").get("sec_id").getAsString());
        assertEquals("3", last("collects").get("type").getAsString());
        assertEquals("501", last("likes").get("id").getAsString());
    }

    @Test
    public void aGuestWhoLikesAServiceIsSentToLogIn() {
        openService();
        // Taken with no login, so an equal size after the tap shows that a guest's like writes no
        // row.
        int likes = driver.server().getAsJsonArray("likes").size();
        assertTrue(driver.tap("#btn_good"));
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals(likes, driver.server().getAsJsonArray("likes").size());
    }

    /** The services home of sections (the main screen's 便民) leads to the phone directory. */
    @Test
    public void theServicesHomeLeadsToThePhoneDirectory() {
        driver.home();
        assertTrue(driver.tap("便民"));
        assertTrue(driver.tap("号码通"));
        assertTrue(driver.waitFor(() -> driver.find("医疗") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("医疗"));
        assertTrue(driver.waitFor(() -> driver.find("临淄区人民医院") != null, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("齐都镇卫生院"));
        assertTrue(driver.tap("临淄区人民医院"));
        assertTrue(driver.current() instanceof TeldetailActivity);
        assertTrue(driver.tap("拨打"));
        Intent dial = driver.outside.get(driver.outside.size() - 1);
        // The directory hands the number to the dialler with ACTION_DIAL, whereas the service
        // detail places the call with ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05337180120", dial.getDataString());
    }

    /** 便民's 线索爆料 opens its page for the signed-in user; a guest is asked to log in. */
    @Test
    public void theCluePageOpensForASignedInUser() throws Exception {
        driver.home();
        assertTrue(driver.tap("便民"));
        assertTrue(driver.tap("线索爆料"));
        // Without a login the tap only toasts; after logIn the same row is tapped again.
        assertTrue(driver.toasted("请先登录！"));
        driver.logIn("1002");
        assertTrue(driver.tap("线索爆料"));
        assertTrue(driver.current() instanceof WebActivity);
        assertTrue(driver.waitFor(() -> driver.texts().contains("线索爆料"), Duration.ofSeconds(60)));
        // The page URL comes from the activity's web_url extra; the stream is opened directly and
        // closed by try-with-resources, and the URL is the assertion message on failure.
        String page = driver.current().getIntent().getStringExtra("web_url");
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(page, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("齐都居民"));
        }
    }

    /** 便民's 俯瞰临淄 lists the bird's-eye posts; a post's picture opens its page. */
    @Test
    public void theBirdsEyeViewListsItsPostsAndOpensOne() throws Exception {
        driver.home();
        assertTrue(driver.tap("便民"));
        assertTrue(driver.tap("俯瞰临淄"));
        assertTrue(driver.current() instanceof EnjoyOvlookActivity);
        assertTrue(driver.waitFor(() -> driver.find("俯瞰太公湖") != null, Duration.ofSeconds(60)));
        assertTrue(driver.texts().contains("俯瞰齐国故城遗址"));
        assertTrue(driver.tap("#ic_item_enjoy_overlook_pic:1"));
        assertTrue(driver.current() instanceof WebActivity);
        String page = driver.current().getIntent().getStringExtra("web_url");
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(page, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("俯瞰齐国故城遗址"));
        }
    }
}
