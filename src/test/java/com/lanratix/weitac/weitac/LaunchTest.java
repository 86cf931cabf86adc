/*
 * Launches MainActivity as the launcher does and checks both kinds of start. Robolectric's native
 * graphics mode gives real bitmap pixels, so the ad's colour can be sampled. On a first run, the
 * four-page guide's last page sets is_first_load to false and shows the countdown that ends in
 * HomeActivity. On later runs, which set is_first_load to false before launch, the ad loads, is
 * saved to the pictures folder and opens the web page when clicked. A click, a skip or leaving the
 * screen each stop the countdown, so no later HomeActivity appears.
 */
package com.lanratix.weitac.weitac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanratix.weitac.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** J1: the launch screen as the launcher starts it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToTheCountdownAndHome() {
        AppDriver driver = new AppDriver();
        Activity main = driver.launch();
        assertTrue(main instanceof MainActivity);
        // the permissions were asked for and, once allowed, the logo was saved
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ydkj").exists());

        ViewPager pager = main.findViewById(R.id.pager);
        // Four guide pages, so index 3 is the last one. setCurrentItem with false jumps there
        // without a scroll animation.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        driver.settle();
        // The last page is found as the only child taking clicks, not by its position among the
        // pager's children.
        lastPageImage(pager).performClick();
        driver.settle();

        // The default is true, so reading false proves the guide tap wrote the flag.
        assertFalse((Boolean) PrefsUtils.getValue(main, "is_first_load", true));
        TextView skip = main.findViewById(R.id.tv_launcher_skip);
        assertTrue(skip.isShown());
        // One digit then "s", e.g. "跳过 5s". A two-digit count such as "跳过 10s" would not match.
        assertTrue(skip.getText().toString().matches("跳过 \\ds"));

        // Moves the clock six seconds ahead, enough for the countdown to end and open
        // HomeActivity.
        driver.advance(Duration.ofSeconds(6));
        assertTrue(driver.current() instanceof HomeActivity);
    }

    @Test
    public void laterRunLoadsTheAdWhichOpensTheWebPage() {
        AppDriver driver = new AppDriver();
        // Set before launch so MainActivity skips the guide and goes to the ad.
        PrefsUtils.putValue(driver.app(), "is_first_load", false);
        Activity main = driver.launch();
        ImageView ad = main.findViewById(R.id.view_ads);
        // The click listener and the ad's pixels are awaited separately. Either could come first,
        // and the click needs the listener.
        assertTrue(driver.waitFor(ad::hasOnClickListeners, Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> showsTheAd(ad), Duration.ofSeconds(60)));

        ad.performClick();
        driver.settle();
        Activity web = driver.current();
        assertTrue(web instanceof WebActivity);
        // The URL ends in the ad page's path; only the ending is checked, not the full address.
        assertTrue(web.getIntent().getStringExtra("web_url").endsWith("/files/ad01.html"));
        assertEquals("advertising", web.getIntent().getStringExtra("advertising"));
        // the countdown was stopped with the click, so it opens no main screen later
        driver.advance(Duration.ofSeconds(6));
        assertTrue(driver.current() instanceof WebActivity);
    }

    @Test
    public void skippingOpensHomeOnceAndTheAdPictureIsCachedForTheNextRun() {
        AppDriver driver = new AppDriver();
        PrefsUtils.putValue(driver.app(), "is_first_load", false);
        Activity main = driver.launch();
        ImageView ad = main.findViewById(R.id.view_ads);
        assertTrue(driver.waitFor(() -> showsTheAd(ad), Duration.ofSeconds(60)));
        // The ad picture saved under the public Pictures directory is what the next run can show.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ad01.png").exists());

        // The tap comes one second into the countdown, not right at launch.
        driver.advance(Duration.ofSeconds(1));
        // tap reports whether a view with that id was found and tapped.
        assertTrue(driver.tap("#tv_launcher_skip"));
        Activity home = driver.current();
        assertTrue(home instanceof HomeActivity);
        assertTrue(main.isFinishing());
        // the countdown stopped with the tap: no second main screen
        driver.advance(Duration.ofSeconds(6));
        // assertSame checks the very same instance, so a second HomeActivity opened later would
        // fail here.
        assertSame(home, driver.current());
    }

    @Test
    public void leavingDuringTheCountdownOpensNoHome() {
        AppDriver driver = new AppDriver();
        PrefsUtils.putValue(driver.app(), "is_first_load", false);
        Activity main = driver.launch();
        driver.back();
        assertTrue(main.isDestroyed());
        // the countdown was stopped with the screen: it starts no main screen later
        driver.advance(Duration.ofSeconds(6));
        // The shadow records each activity start. Null means nothing was started from main after
        // it was destroyed.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** the server's ad picture is orange, unlike the grey placeholder */
    private static boolean showsTheAd(ImageView view) {
        // A placeholder that is not a BitmapDrawable gives false, so waitFor keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel. Color.rgb makes an opaque colour, so a partly transparent or
        // scaled-off orange would not match.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.rgb(230, 126, 34);
    }

    private static View lastPageImage(ViewPager pager) {
        // ViewPager keeps only the current page and its neighbours as children. After the jump to
        // index 3, the last page is among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                return page;
            }
        }
        // No child with a click listener means the guide's last page could not be tapped.
        throw new AssertionError("the last guide page takes no tap");
    }
}
