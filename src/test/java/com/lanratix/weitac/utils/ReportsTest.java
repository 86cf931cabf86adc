/*
 * Opens a picture set from the home feed. It then waits until the fake server holds both a
 * tracking row with news_id 24 and an app-log row with n_id 24.
 */
package com.lanratix.weitac.utils;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.graphic.view.GraphicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanratix.weitac.AppTestRunner;

import java.time.Duration;

/** J39: the tracking event and the app log that opening an item sends. */
@RunWith(AppTestRunner.class)
public class ReportsTest {

    @Test
    public void openingAPictureSetIsTrackedAndLogged() {
        AppDriver driver = new AppDriver();
        driver.home();
        // Gives the feed two seconds of app time to load.
        driver.advance(Duration.ofSeconds(2));
        // Makes up to four drags, each 40% of the screen height, and stops as soon as the item is
        // found.
        for (int i = 0; i < 4 && driver.find("图集：齐都初雪") == null; i++) {
            driver.drag(-driver.screen().getHeight() * 0.4f);
        }
        assertTrue(driver.tap("图集：齐都初雪"));
        assertTrue(driver.current() instanceof GraphicActivity);
        assertTrue(driver.waitFor(() -> has(driver.server().getAsJsonArray("tracking"), "news_id", "24"), Duration.ofSeconds(60)));
        assertTrue(driver.waitFor(() -> has(driver.server().getAsJsonArray("app_logs"), "n_id", "24"), Duration.ofSeconds(60)));
    }

    /**
     * True if any row has the field with that string value. Rows without the field are skipped,
     * and a number compares by its string form, so 24 matches "24".
     */
    private static boolean has(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
