/*
 * Runs the settings screen in one pass as user 1002. Rating opens a web screen with the store page
 * address, clearing the cache shows 0.00B, and about opens its screen. Logging out returns to the
 * home screen with the "me" tab in its logged-out state. The class has no @After, so nothing here
 * calls driver.leave().
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J32: settings and about: rating, cache, about, logging out. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void settingsRateClearAboutAndLogOut() {
        // Stores the user as logged in directly, so no login screen is involved.
        PersonalInfo info = new PersonalInfo();
        info.setUid("1002");
        info.setUname("齐都居民");
        App.saveUserInfo(info, "0");
        driver.home();
        driver.tap("我的");
        driver.tap("设置");
        assertTrue(driver.current() instanceof SettingActivity);

        driver.tap("给我们评分");
        assertTrue(driver.current() instanceof WebActivity);
        // The page address arrives as the web_url intent extra.
        assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=com.lanratix.weitac", driver.current().getIntent().getStringExtra("web_url"));
        driver.back();
        driver.tap("清除缓存");
        assertTrue(driver.texts().contains("0.00B"));
        driver.tap("关于我们");
        assertTrue(driver.current() instanceof AboutActivity);
        driver.back();

        driver.tap("退出登录");
        driver.tap("确定");
        // Logging out needs the confirmation. Afterwards the "me" tab shows the login entry, zero
        // counts and 未认证, and the published-events row is gone.
        assertTrue(driver.current() instanceof HomeActivity);
        assertFalse(App.isLogin());
        assertTrue(driver.texts().containsAll(java.util.List.of("登录", "0 关注", "0 粉丝", "未认证")));
        assertFalse(driver.texts().contains("发布的活动"));
    }
}
