package com.lanratix.weitac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Plays the host for the app under Robolectric: starts activities as the system would (the
 * launcher intent, then every intent the app starts), answers permission requests as a user who
 * allows them, runs the main looper while the app's network replies arrive, and reads the screen.
 * It also keeps the phone's media store (HostMedia: the photos a test puts on the phone, which the
 * system picker hands out).
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Object answered;
    private final HostMedia media;

    public AppDriver() {
        ApiServer.ensureStarted();
        media = Robolectric.setupContentProvider(HostMedia.class, android.provider.MediaStore.AUTHORITY);
    }

    /** puts a photo or video (by its mime type) on the phone, where the gallery and pickers find it */
    public android.net.Uri gallery(File file, String mimeType) {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("mime_type", mimeType);
        row.put("_size", file.length());
        row.put("bucket_display_name", "Camera");
        row.put("duration", 3000L);
        boolean video = mimeType.startsWith("video");
        return media.insert(video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** starts the app as the launcher does */
    public Activity launch() {
        Application app = app();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** a later run of the app, skipped through the launch countdown to the main screen */
    public Activity home() {
        com.lanratix.weitac.utils.PrefsUtils.putValue(app(), "is_first_load", false);
        launch();
        tap("#tv_launcher_skip");
        return current();
    }

    /** the replacement server's data (tests set it up and read what the app sent) */
    public com.google.gson.JsonObject server() {
        return ApiServer.current().store;
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = stack.peek();
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (previous != null) {
                previous.stop();
            }
            stack.push(controller);
            settle();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the app run for a moment: answers permission requests, delivers network replies and
     * posted work, and follows the activities it starts or finishes.
     */
    public void settle() {
        long until = System.currentTimeMillis() + 400;
        long hardStop = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until || (busy() && System.currentTimeMillis() < hardStop)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) {
                until = System.currentTimeMillis() + 400;
            }
            sleep(25);
        }
    }

    /**
     * Lets app time pass (timers, countdowns, delayed posts), drawing the screen as a display does
     * on each frame, so that scrolls and animations that advance while drawing run on.
     */
    public void advance(Duration time) {
        long step = 50;
        for (long done = 0; done < time.toMillis(); done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            follow();
            frame();
        }
        settle();
    }

    private Bitmap frameBuffer;

    private void frame() {
        View root = screen();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        if (frameBuffer == null || frameBuffer.getWidth() != root.getWidth() || frameBuffer.getHeight() != root.getHeight()) {
            frameBuffer = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frameBuffer));
    }

    /** runs the app until the condition holds or the wait runs out; false when it never held */
    public boolean waitFor(BooleanSupplier condition, Duration realTime) {
        long end = System.currentTimeMillis() + realTime.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(25);
        }
        return condition.getAsBoolean();
    }

    private boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** answers a permission request and follows started or finished activities; true when it did */
    private boolean follow() {
        Activity activity = current();
        if (activity == null) {
            return false;
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return true;
        }
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next);
            return true;
        }
        if (next != null && (Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))) {
            pick(activity, next);
            return true;
        }
        if (next != null && next.getPackage() != null && next.getPackage().equals(app().getPackageName())) {
            // an intent to one of the app's own screens by its intent filter, resolved as the system does
            android.content.pm.ResolveInfo target = app().getPackageManager().resolveActivity(next, 0);
            if (target != null) {
                start(new Intent(next).setClassName(target.activityInfo.packageName, target.activityInfo.name));
                return true;
            }
        }
        boolean topFinished = activity.isFinishing();
        boolean changed = false;
        for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                if (controller.get() == activity) {
                    controller.pause().stop();
                }
                controller.destroy();
                it.remove();
                changed = true;
            }
        }
        if (topFinished && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
        return changed;
    }

    /** the system picker: the user picks the newest photo (or video) of the phone, if it has one */
    private void pick(Activity activity, Intent request) {
        boolean video = request.getType() != null && request.getType().startsWith("video");
        android.net.Uri kind = video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        android.database.Cursor newest = media.query(kind, new String[]{"_id"}, null, null, null);
        if (newest.moveToLast()) {
            Intent result = new Intent().setData(android.content.ContentUris.withAppendedId(kind, newest.getLong(0)));
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        } else {
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        }
        newest.close();
    }

    /**
     * The user leaves the app: every screen is closed, the top one first, as when the task is
     * left. Screens a test leaves open would otherwise live on beside the next test's.
     */
    public void leave() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop();
            if (!controller.get().isDestroyed()) {
                if (top) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
            top = false;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the Back key */
    public void back() {
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** the window the user sees on top: a showing popup or dialog, else the current activity */
    public View screen() {
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** the texts shown on the screen, in drawing order */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(screen(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && onScreen(view)) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                out.add("[" + ((EditText) view).getHint() + "]");
            } else if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** the text of the latest toast, a plain one or one with its own view; null when none showed */
    public String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** the shown view with this text, or with this id name when the target starts with '#' */
    public View find(String target) {
        return find(screen(), target);
    }

    private View find(View view, String target) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (target.startsWith("#")) {
            if (view.getId() > 0 && target.substring(1).equals(idName(view)) && onScreen(view)) {
                return view;
            }
        } else if (view instanceof TextView && target.equals(((TextView) view).getText().toString()) && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** some of the view lies within the window (not on a pager's other page, not scrolled away) */
    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** a finger tap on the middle of what shows this; false when nothing shows it */
    public boolean tap(String target) {
        View view = find(target);
        if (view == null) {
            return false;
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        settle();
        return true;
    }

    /**
     * A finger dragged up (negative) or down (positive) through the middle of the screen, as when
     * scrolling a list, pulling it to refresh or pulling past its end to load more.
     */
    public void drag(float dy) {
        View root = screen();
        float x = root.getWidth() / 2f;
        float from = dy < 0 ? root.getHeight() * 0.8f : root.getHeight() * 0.2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        int steps = 30;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 16, android.view.MotionEvent.ACTION_MOVE, x, from + dy * i / steps, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + steps * 16 + 16, android.view.MotionEvent.ACTION_UP, x, from + dy, 0));
        advance(java.time.Duration.ofMillis(1500));
    }

    /** a swipe over the first shown pager: to the next page (left) or the previous one */
    public boolean swipe(boolean left) {
        android.support.v4.view.ViewPager pager = shown(android.support.v4.view.ViewPager.class);
        if (pager == null || pager.getAdapter() == null) {
            return false;
        }
        int page = pager.getCurrentItem() + (left ? 1 : -1);
        if (page < 0 || page >= pager.getAdapter().getCount()) {
            return false;
        }
        pager.setCurrentItem(page, false);
        settle();
        return true;
    }

    /** the first view of this type that lies on the screen */
    public <T extends View> T shown(Class<T> type) {
        return firstOf(screen(), type);
    }

    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && onScreen(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** types into the field with this id, or into the first shown field */
    public boolean type(String target, String text) {
        View view = target == null ? shown(EditText.class) : find(target);
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
        return true;
    }

    /** draws the screen into a PNG */
    public File shot(File file) throws IOException {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
