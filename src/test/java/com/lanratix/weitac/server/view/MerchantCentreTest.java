/*
 * Tests the merchant centre against six server tables whose sizes are noted before each test and
 * cut back to after it. A new merchant gets an auth row inserted, then fills and publishes a
 * service that must appear under its class. A seeded merchant, uid 1004, publishes an event, has
 * its end-before-start date refused, and posts a dynamic that takes a comment. The statistics page
 * must count one more view after the service detail is opened once. The cleanup only removes
 * appended rows, so any test that edits existing rows in these tables would leave them changed.
 */
package com.lanratix.weitac.server.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.publish.view.ActivityPublishSuc;
import com.lanratix.weitac.publish.view.ServerPublicActivity;
import com.lanratix.weitac.weitac.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J21: the merchant centre - publishing a service, an event and a dynamic (which opens and takes a comment); the statistics. */
@RunWith(AppTestRunner.class)
public class MerchantCentreTest {
    /**
     * Every table a test here may append to; cleanup covers exactly these.
     */
    private static final String[] TABLES = {"auth", "services", "service_events", "service_dynamics", "service_views", "comments"};
    private final AppDriver driver = new AppDriver();
    private final Map<String, Integer> sizes = new HashMap<>();

    @Before
    public void remember() {
        for (String table : TABLES) {
            // Sizes are taken fresh before each test, not at construction.
            sizes.put(table, driver.server().getAsJsonArray(table).size());
        }
    }

    @After
    public void putBack() {
        for (String table : TABLES) {
            JsonArray rows = driver.server().getAsJsonArray(table);
            // Drops rows from the end until the table is back at its noted size.
            while (rows.size() > sizes.get(table)) {
                rows.remove(rows.size() - 1);
            }
        }
    }

    /** a merchant logged in, on its merchant centre */
    private void openCentre(String uid) {
        driver.logIn(uid);
        driver.home();
        // The app only becomes usable as a merchant once its auth status reads "3", so this waits
        // for that before going to the me tab.
        assertTrue(driver.waitFor(() -> "3".equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
        assertTrue(driver.tap("我的"));
        assertTrue(driver.scrollTo("商家管理"));
        assertTrue(driver.tap("商家管理"));
        assertTrue(driver.current() instanceof ServerManageActivity);
    }

    private void fill(String field, String text) {
        // Each form field is scrolled into view first, since the form is longer than the screen.
        assertTrue(driver.scrollTo(field));
        assertTrue(driver.type(field, text));
    }

    private void pick(String field, String choice) {
        assertTrue(driver.scrollTo(field));
        assertTrue(driver.tap(field));
        // The choices load after the field is tapped, so the chosen entry is awaited before
        // tapping it.
        assertTrue(driver.waitFor(() -> driver.find(choice) != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap(choice));
    }

    private String lastCode() {
        JsonArray codes = driver.server().getAsJsonArray("vercodes");
        // Reads the newest code row, the one the preceding request added; fails if the table is
        // empty.
        return codes.get(codes.size() - 1).getAsJsonObject().get("vercode").getAsString();
    }

    @Test
    public void aNewMerchantPublishesAServiceThatListsInItsClass() {
        // Inserts a merchant auth row with status "3" for uid 1005; the cleanup removes it again
        // because auth is in the tables list.
        driver.server().getAsJsonArray("auth").add(new com.google.gson.JsonParser().parse(
                "{\"auth_id\": \"90\", \"uid\": \"1005\", \"auth_status\": \"3\", \"auth_type\": \"2\", \"auth_iphone\": \"13800000005\","
                        + " \"auth_brand_name\": \"张记搬家\", \"auth_logo\": \"/files/head2.png\"}"));
        openCentre("1005");
        // a merchant without services may write its first one
        assertTrue(driver.tap("编辑服务"));
        assertTrue(driver.current() instanceof ServerPublicActivity);
        fill("#et_authen_name", "张记搬家");
        fill("#et_authen_content", "居民搬家、小型办公室搬迁，提供纸箱。");
        fill("#et_authen_money", "300元起");
        fill("#et_authen_address", "临淄区闻韶路9号");
        assertTrue(driver.tap("#et_authen_time"));
        ((TimePicker) driver.find("#start_time")).setHour(8);
        ((TimePicker) driver.find("#end_time")).setHour(18);
        assertTrue(driver.tap("确定"));
        pick("#et_one_type", "家政服务");
        pick("#et_two_type", "搬家服务");
        pick("#et_server_type", "上门");
        fill("#et_service_scope", "临淄区");
        fill("#et_service_phone", "13800000005");
        assertTrue(driver.scrollTo("#bt_abtain_num"));
        assertTrue(driver.tap("#bt_abtain_num"));
        // The request tap just before adds a code row, and that newest row is typed back in.
        fill("#et_authen_verification", lastCode());

        // no picture yet: refused
        assertTrue(driver.scrollTo("提交"));
        assertTrue(driver.tap("提交"));
        // Every other field is filled, so only the missing cover picture is refused.
        assertTrue(driver.toasted("请选择封面图"));

        assertTrue(driver.tap("#ic_id_positive"));
        assertTrue(driver.tap("#pic_0"));
        assertTrue(driver.waitFor(() -> driver.find("Camera") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("Camera"));
        assertTrue(driver.tap("#img_album"));
        // the count shows in a box below; it goes away first
        driver.back();
        assertTrue(driver.tap("#sure"));
        assertTrue(driver.waitFor(() -> driver.find("#close_0") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("确定"));
        assertTrue(driver.scrollTo("提交"));
        assertTrue(driver.tap("提交"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ActivityPublishSuc, Duration.ofSeconds(60)));
        JsonArray services = driver.server().getAsJsonArray("services");
        JsonObject published = services.get(services.size() - 1).getAsJsonObject();
        assertEquals("1005", published.get("auth_user_id").getAsString());
        // The phone is stored as a one-element JSON array, so its JSON text is compared.
        assertEquals("[\"13800000005\"]", published.get("telephone").toString());

        // Two backs leave the success screen and the merchant centre, back to the tabs.
        driver.back();
        driver.back();
        assertTrue(driver.tap("服务"));
        assertTrue(driver.waitFor(() -> driver.find("家政服务") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("家政服务"));
        assertTrue(driver.waitFor(() -> driver.find("搬家服务") != null, Duration.ofSeconds(60)));
        assertTrue(driver.tap("搬家服务"));
        assertTrue(driver.waitFor(() -> driver.find("张记搬家") != null, Duration.ofSeconds(60)));
        // The price proves the listed entry is the service just published.
        assertTrue(driver.texts().contains("300元起"));
    }

    @Test
    public void anEventThatEndsBeforeItStartsIsRefused() {
        openCentre("1004");
        assertTrue(driver.tap("发布"));
        // The publish menu opens after a short delay, so the clock is moved on one second first.
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.tap("活动"));
        assertTrue(driver.current() instanceof ServerActivityPublishActivity);
        assertTrue(driver.type("#et_activity_name", "洁家新春大扫除"));
        assertTrue(driver.tap("#iv_activity_img"));
        assertTrue(driver.tap("从相册选择"));
        assertTrue(driver.tap("#ll_activity_start_time"));
        assertTrue(driver.tap("确定"));
        // the end a year or more before the start
        assertTrue(driver.tap("#ll_activity_end_time"));
        // Drags the year wheel one way so the end falls a year or more before the start.
        assertTrue(driver.drag("#year", 120));
        assertTrue(driver.tap("确定"));
        assertTrue(driver.toasted("请填写完整的活动信息"));
        assertTrue(driver.find("#tv_activity_end_time").isShown());
        // After the refusal the end field stays on screen but is left empty.
        assertEquals("", ((android.widget.TextView) driver.find("#tv_activity_end_time")).getText().toString());

        // the end some years after the start
        assertTrue(driver.tap("#ll_activity_end_time"));
        // Drags the other way, twice as far, so the end lands years after the start.
        assertTrue(driver.drag("#year", -240));
        assertTrue(driver.tap("确定"));
        fill("#et_activity_info", "春节前上门大扫除，报名享八折。");
        fill("#et_activity_address", "临淄区桓公路88号");
        fill("#et_activity_phone", "13800000004");
        assertTrue(driver.tap("#tv_server_publish"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ServerManageActivity, Duration.ofSeconds(60)));
        JsonArray events = driver.server().getAsJsonArray("service_events");
        JsonObject event = events.get(events.size() - 1).getAsJsonObject();
        assertEquals("洁家新春大扫除", event.get("sec_activ_title").getAsString());
        // The stored stop time must be later than the start time.
        assertTrue(event.get("sec_activ_stop_time").getAsLong() > event.get("sec_activ_start_time").getAsLong());
    }

    @Test
    public void theStatisticsCountTheServicesViews() {
        openCentre("1004");
        assertTrue(driver.tap("服务统计"));
        assertTrue(driver.waitFor(() -> driver.texts().contains("浏览量"), Duration.ofSeconds(60)));
        driver.advance(Duration.ofSeconds(1));
        // Reads the view count shown above its label once the page has settled.
        int views = Integer.parseInt(before("浏览量"));
        driver.back();
        driver.back();

        assertTrue(driver.tap("服务"));
        // The seeded merchant's service is opened once from the service tab; its price confirms
        // the detail loaded.
        assertTrue(driver.scrollTo("临淄洁家保洁"));
        assertTrue(driver.tap("临淄洁家保洁"));
        assertTrue(driver.waitFor(() -> driver.texts().contains("35元/小时"), Duration.ofSeconds(60)));
        driver.back();

        assertTrue(driver.tap("我的"));
        assertTrue(driver.scrollTo("商家管理"));
        assertTrue(driver.tap("商家管理"));
        assertTrue(driver.tap("服务统计"));
        // The count must go up by exactly one, so the figure is polled until it changes.
        assertTrue(driver.waitFor(() -> before("浏览量").equals(String.valueOf(views + 1)), Duration.ofSeconds(60)));
    }

    /** the figure shown above its label */
    private String before(String label) {
        List<String> texts = driver.texts();
        // Takes the text just before the label; a missing label gives index -1 and get fails.
        return texts.get(texts.indexOf(label) - 1);
    }

    @Test
    public void aMerchantDynamicShowsOnItsPageAndTakesAComment() {
        openCentre("1004");
        assertTrue(driver.tap("发布"));
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.tap("图片"));
        assertTrue(driver.type(null, "洁家新推出除螨服务。"));
        assertTrue(driver.tap("#btn_circle_public"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof ServerManageActivity, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> driver.find("洁家新推出除螨服务。") != null, Duration.ofSeconds(60)));
        JsonArray dynamics = driver.server().getAsJsonArray("service_dynamics");
        JsonObject dynamic = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        // The new dynamic must be tied to the merchant's uid.
        assertEquals("1004", dynamic.get("sec_dynamic_auth").getAsString());

        // its detail loads by its id: the comment bar shows
        assertTrue(driver.tap("洁家新推出除螨服务。"));
        assertTrue(driver.tap("写评论..."));
        assertTrue(driver.type("#view_input", "除螨要提前几天预约？"));
        assertTrue(driver.tap("发布"));
        JsonArray comments = driver.server().getAsJsonArray("comments");
        // Waits until the comments table has grown past its noted size.
        assertTrue(driver.waitFor(() -> comments.size() > sizes.get("comments"), Duration.ofSeconds(60)));
        // The comment's tzid must equal the dynamic's id, so it was sent against this dynamic.
        assertEquals(dynamic.get("sec_dynamic_id").getAsString(), comments.get(comments.size() - 1).getAsJsonObject().get("tzid").getAsString());
        // the detail loads again and lists the comment
        assertTrue(driver.waitFor(() -> driver.all("#tv_enjoy_details_comm_con").stream()
                .anyMatch(v -> "除螨要提前几天预约？".equals(((TextView) v).getText().toString())), Duration.ofSeconds(60)));
    }
}
