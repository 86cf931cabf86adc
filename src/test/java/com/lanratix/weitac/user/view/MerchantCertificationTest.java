/*
 * User 1005 with auth status "1" reaches the merchant certification form from the services tab's
 * publish button and from the "认证" choice. A guest who taps publish is sent to log in instead. The
 * submit test fills every field and photo through fill and photo, which scroll each target into
 * view first, and checks the auth row it wrote. It then trims the auth table back to its earlier
 * size.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.view.LoginActivity;
import com.lanratix.weitac.weitac.App;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J23: the merchant certification, from the services tab's publish and from the authentication choice. */
@RunWith(AppTestRunner.class)
public class MerchantCertificationTest {
    private final AppDriver driver = new AppDriver();

    /**
     * The form is scrolled to each field before typing, and both steps are asserted.
     */
    private void fill(String field, String text) {
        assertTrue(driver.scrollTo(field));
        assertTrue(driver.type(field, text));
    }

    private void photo(String field) {
        assertTrue(driver.scrollTo(field));
        assertTrue(driver.tap(field));
        assertTrue(driver.tap("从相册选择"));
    }

    @Test
    public void aCertificationSentWaitsForReview() {
        driver.logIn("1005");
        JsonArray auth = driver.server().getAsJsonArray("auth");
        int before = auth.size();
        try {
            driver.home();
            // The publish button is tapped only once the app holds status "1".
            assertTrue(driver.waitFor(() -> "1".equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
            assertTrue(driver.tap("服务"));
            assertTrue(driver.tap("#btn_circle_public"));
            assertTrue(driver.current() instanceof MerchantsCertificationActivity);
            fill("#et_authen_name", "张伟");
            fill("#et_authen_tel", "13800000005");
            assertTrue(driver.tap("#bt_abtain_num"));
            JsonArray codes = driver.server().getAsJsonArray("vercodes");
            // The newest vercodes row is the one sent by the tap just before.
            fill("#et_authen_verification", codes.get(codes.size() - 1).getAsJsonObject().get("vercode").getAsString());
            fill("#et_authen_brands", "张记搬家");
            photo("#focus_img");
            fill("#et_authen_area", "临淄区");
            fill("#et_authen_phone", "05337181234");
            fill("#et_authen_address", "临淄区闻韶路9号");
            assertTrue(driver.scrollTo("#ll_authen_type"));
            assertTrue(driver.tap("#ll_authen_type"));
            // The class list loads before "家政服务" can be chosen.
            assertTrue(driver.waitFor(() -> driver.find("家政服务") != null, Duration.ofSeconds(60)));
            assertTrue(driver.tap("家政服务"));
            photo("#ic_id_positive");
            photo("#ic_id_negative");
            photo("#ic_id_negative2");
            photo("#ic_id_license");
            assertTrue(driver.scrollTo("提交认证"));
            assertTrue(driver.tap("提交认证"));
            assertTrue(driver.waitFor(() -> driver.current() instanceof AuthenExamineActivity, Duration.ofSeconds(60)));

            JsonObject sent = auth.get(auth.size() - 1).getAsJsonObject();
            assertEquals("1005", sent.get("uid").getAsString());
            assertEquals("2", sent.get("auth_type").getAsString());
            assertEquals("2", sent.get("auth_status").getAsString());
            assertEquals("张记搬家", sent.get("auth_brand_name").getAsString());
            assertEquals("1", sent.get("auth_promote_id").getAsString());
            // Three image entries are expected here, against two in the personal authentication.
            assertEquals(3, new com.google.gson.JsonParser().parse(sent.get("auth_idcared_thumb").getAsString()).getAsJsonArray().size());
        } finally {
            while (auth.size() > before) {
                auth.remove(auth.size() - 1);
            }
        }
    }

    @Test
    public void theAuthenticationChoiceOpensTheMerchantForm() {
        driver.logIn("1005");
        driver.home();
        assertTrue(driver.waitFor(() -> "1".equals(App.getInstance().getAuthStatus()), Duration.ofSeconds(60)));
        assertTrue(driver.tap("我的"));
        assertTrue(driver.scrollTo("认证"));
        assertTrue(driver.tap("认证"));
        assertTrue(driver.current() instanceof AuthenActivity);
        assertTrue(driver.tap("#btn_authen_shangjia"));
        assertTrue(driver.current() instanceof MerchantsCertificationActivity);
        assertTrue(driver.texts().contains("商家认证"));
    }

    @Test
    public void aGuestWhoPublishesIsSentToLogIn() {
        // No login, so this runs as a guest.
        driver.home();
        assertTrue(driver.tap("服务"));
        assertTrue(driver.tap("#btn_circle_public"));
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
