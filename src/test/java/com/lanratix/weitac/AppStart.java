package com.lanratix.weitac;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The start: boots the app under Robolectric from its launcher, with the replacement server, and
 * lets a user drive it with lines on standard input:
 *   tap TEXT | tap #id     tap what shows that text (as printed: lines joined by " / ") or has
 *                          that id (#id:N: the N-th view with that id on the screen, from 1; so
 *                          too in type, press and swipe; a view without an id: its class's name)
 *   press TEXT | press #id a long press on it
 *   type #id TEXT          type into that field (type TEXT: the first field; a rich editor,
 *                          #RichEditor, hears it as its page's script would report it)
 *   enter                  the keyboard's action key (search, send) on the field being typed in
 *   swipe left|right       swipe the pager on the screen to its next or previous page
 *   swipe up|down          drag a finger up or down the screen (scroll; past a list's end: load
 *                          more; at its top: refresh)
 *   swipe up|down #id      drag a finger a short way up or down that view: a picker's wheel
 *                          turns by a row
 *   back                   the Back key
 *   wait SECONDS           let that much app time pass (timers, countdowns)
 *   push received|opened JSON   the push service delivers a notification with these extras
 *                          ({"type":"1","news_type":"1","newsId":"1",...}), the app in front or
 *                          the user opening it
 *   quit
 * After each line a second of app time passes; then it prints the screen (its activity and the
 * texts it shows), each toast shown since the line before ("toast: TEXT"), each intent for another
 * app ("to another app: ACTION DATA", the dialer ...), and writes a PNG of it
 * to target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** the app time that passes after each line, as it would while the user looks */
    private static final Duration STEP = Duration.ofSeconds(1);
    private int shots;
    private int toasts;
    private int outside;

    public static void main(String[] args) {
        System.out.println("server: " + ApiServer.ensureStarted());
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.advance(STEP);
        print(driver);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            if (line.startsWith("tap ")) {
                if (!driver.tap(arg)) {
                    System.out.println("! nothing shows: " + arg);
                    continue;
                }
            } else if (line.startsWith("press ")) {
                if (!driver.longPress(arg)) {
                    System.out.println("! nothing shows: " + arg);
                    continue;
                }
            } else if (line.startsWith("type ")) {
                boolean typed = arg.startsWith("#") && arg.contains(" ")
                        ? driver.type(arg.substring(0, arg.indexOf(' ')), arg.substring(arg.indexOf(' ') + 1))
                        : driver.type(null, arg);
                if (!typed) {
                    System.out.println("! no field: " + arg);
                    continue;
                }
            } else if (line.equals("enter")) {
                if (!driver.enter()) {
                    System.out.println("! no field is being typed in");
                    continue;
                }
            } else if (line.equals("swipe left") || line.equals("swipe right")) {
                if (!driver.swipe(line.endsWith("left"))) {
                    System.out.println("! nothing to swipe");
                    continue;
                }
            } else if (line.startsWith("swipe up #") || line.startsWith("swipe down #")) {
                String target = arg.substring(arg.indexOf(' ') + 1);
                // a short drag, a wheel's row or so
                float row = 48 * driver.app().getResources().getDisplayMetrics().density;
                if (!driver.drag(target, line.startsWith("swipe up") ? -row : row)) {
                    System.out.println("! nothing shows: " + target);
                    continue;
                }
            } else if (line.equals("swipe up") || line.equals("swipe down")) {
                View root = driver.screen();
                driver.drag(line.endsWith("up") ? -root.getHeight() * 0.6f : root.getHeight() * 0.6f);
            } else if (line.equals("back")) {
                driver.back();
            } else if (line.startsWith("push received ") || line.startsWith("push opened ")) {
                driver.push(line.startsWith("push opened "), arg.substring(arg.indexOf(' ') + 1));
            } else if (line.startsWith("wait ")) {
                driver.advance(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000)));
            } else {
                System.out.println("! lines: tap TEXT | tap #id[:N] | press TEXT | press #id[:N] | type #id[:N] TEXT | type TEXT | enter | swipe left|right|up|down | swipe up|down #id[:N] | back | wait SECONDS | push received|opened JSON | quit");
                continue;
            }
            if (driver.current() == null) {
                System.out.println("== the app has closed");
                break;
            }
            driver.advance(STEP);
            print(driver);
        }
    }

    private void print(AppDriver driver) throws Exception {
        Activity activity = driver.current();
        if (activity == null) {
            return;
        }
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        for (String text : driver.texts()) {
            System.out.println("  " + text.replace("\n", " / "));
        }
        java.util.List<String> shown = driver.toasts();
        for (String toast : shown.subList(toasts, shown.size())) {
            System.out.println("  toast: " + toast);
        }
        toasts = shown.size();
        for (android.content.Intent intent : driver.outside.subList(outside, driver.outside.size())) {
            System.out.println("  to another app: " + intent.getAction() + " " + intent.getDataString());
        }
        outside = driver.outside.size();
        File png = driver.shot(new File("target/screens", String.format("%02d-%s.png", ++shots, name)));
        System.out.println("== " + png.getPath());
    }
}
