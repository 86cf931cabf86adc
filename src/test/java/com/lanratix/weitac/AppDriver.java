package com.lanratix.weitac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
    /** activities started for a result: their starter and the intent that started them */
    private final java.util.Map<Activity, Object[]> requests = new java.util.HashMap<>();

    private final HostMedia media;
    /** intents for other apps that none here answers (the dialer ...), in the order started */
    public final List<Intent> outside = new ArrayList<>();

    public AppDriver() {
        ApiServer.ensureStarted();
        media = Robolectric.setupContentProvider(HostMedia.class, android.provider.MediaStore.AUTHORITY);
        // the device's media engine: every video it is given plays for three seconds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // a new app process: no animation of an earlier test's screens left running (the
        // animation library keeps them in statics, which outlive a test in the same sandbox)
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // a device with its storage mounted, as phones have
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the phone's camera album: three photos
        int[] colours = {0xffd94a4a, 0xff4ad98a, 0xff4a6ad9};
        for (int i = 0; i < colours.length; i++) {
            File photo = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_" + (i + 1) + ".jpg");
            photo.getParentFile().mkdirs();
            try {
                takePicture(new FileOutputStream(photo), colours[i]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // taken a minute apart, IMG_1 the latest: the album lists the newest first, and photos
            // stored across a second's turn would otherwise change places from run to run
            android.content.ContentValues taken = new android.content.ContentValues();
            taken.put("date_added", System.currentTimeMillis() / 1000 - 60 * (i + 1));
            media.update(gallery(photo, "image/jpeg"), taken, null, null);
        }
    }

    /** puts a photo or video (by its mime type) on the phone, where the gallery and pickers find it */
    public android.net.Uri gallery(File file, String mimeType) {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("mime_type", mimeType);
        row.put("_size", file.length());
        row.put("bucket_id", "camera");
        row.put("bucket_display_name", "Camera");
        row.put("duration", 3000L);
        boolean video = mimeType.startsWith("video");
        return media.insert(video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** the app as login leaves it for this account: its stored user */
    public void logIn(String uid) {
        com.lanratix.weitac.login.bean.PersonalInfo user = new com.lanratix.weitac.login.bean.PersonalInfo();
        user.setUid(uid);
        com.lanratix.weitac.weitac.App.saveUserInfo(user, "0");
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

    /** the main screen's circle tab, once its list has refreshed; false when the tab isn't there */
    public boolean circleTab() {
        home();
        if (!tap("乐享")) {
            return false;
        }
        // the list refreshes: its header shows until the posts are in
        advance(Duration.ofSeconds(2));
        for (int i = 0; i < 120 && (find("加载中...") != null || find("查看") == null); i++) {
            advance(Duration.ofMillis(500));
        }
        return true;
    }

    /**
     * The push service's part: a notification with these extras reaches the app's receiver, as
     * received (the app in front) or as opened by the user. The user has let the app show over
     * others.
     */
    public void push(boolean opened, String extras) {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(opened ? cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED
                : cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        intent.setPackage(app().getPackageName());
        intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MSG_ID, String.valueOf(System.nanoTime()));
        intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras);
        app().sendBroadcast(intent);
        settle();
    }

    /** the replacement server's data (tests set it up and read what the app sent) */
    public com.google.gson.JsonObject server() {
        return ApiServer.current().store;
    }

    public Activity start(Intent intent) {
        return start(intent, null);
    }

    /** starts the activity; a starter that asked for its result gets it when it finishes */
    private Activity start(Intent intent, Activity starter) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = stack.peek();
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, parcelled(intent)).setup();
            if (previous != null) {
                previous.stop();
            }
            stack.push(controller);
            if (starter != null) {
                requests.put(controller.get(), new Object[]{starter, intent});
            }
            settle();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A copy of the intent made through a Parcel, as the platform hands an activity the intent
     * that started it and its starter the result: they cross to the system and back.
     */
    private Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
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

    /**
     * Runs the app, its clock keeping pace with real time (a frame to a tenth of a second a step,
     * however slow the machine draws), until the condition holds or the wait (in real time, for
     * the server's replies) runs out; false when it never held.
     */
    public boolean waitFor(BooleanSupplier condition, Duration realTime) {
        long end = System.currentTimeMillis() + realTime.toMillis();
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(16, Math.min(100, now - last))));
            last = now;
            follow();
            frame();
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
        if (loadPages(activity.getWindow().getDecorView())) {
            return true;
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
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        if (next != null && next.getComponent() != null) {
            start(next, forResult != null && forResult.requestCode >= 0 ? activity : null);
            return true;
        }
        if (next != null && forResult != null && forResult.requestCode >= 0 && answer(activity, next)) {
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
        if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            outside.add(next);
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
            stack.peek().restart();
            Object[] started = requests.remove(activity);
            if (started != null && started[0] == stack.peek().get()) {
                // the result of an activity started for one goes back to its starter
                shadowOf(stack.peek().get()).receiveResult((Intent) started[1], shadow.getResultCode(), parcelled(shadow.getResultIntent()));
            }
            stack.peek().resume();
        }
        return changed;
    }

    private final java.util.Map<android.webkit.WebView, String> loaded = new java.util.WeakHashMap<>();

    /**
     * The web engine's part: a page a WebView was told to load is fetched, and the view's clients
     * hear that it started, its title and that it finished, as they would once it had loaded.
     * (The page is not drawn; "javascript:" addresses run no script.)
     */
    private boolean loadPages(View view) {
        boolean any = false;
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.startsWith("javascript:") && !url.equals(loaded.get(web))) {
                loaded.put(web, url);
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                }
                if (chrome != null) {
                    chrome.onProgressChanged(web, 100);
                    String title = pageTitle(url);
                    if (title != null) {
                        chrome.onReceivedTitle(web, title);
                    }
                }
                if (client != null) {
                    client.onPageFinished(web, url);
                }
                // a moment later the rendered content gives the view its size
                final android.webkit.WebView rendered = web;
                web.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rendered.requestLayout();
                    }
                }, 500);
                any = true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                any |= loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
        return any;
    }

    private static String pageTitle(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            int start = page.indexOf("<title>");
            int end = page.indexOf("</title>");
            return start < 0 || end < start ? null : page.substring(start + 7, end);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Answers an intent for another app as that app would: the gallery hands back the user's pick, the
     * camera takes one into the address it is given, the cropper returns the cropped bitmap. False
     * for other intents, which no app here answers.
     */
    private boolean answer(Activity from, Intent intent) {
        String action = intent.getAction();
        android.content.ContentResolver resolver = app().getContentResolver();
        Intent result = new Intent();
        try {
            if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                pick(from, intent);
                return true;
            } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                takePicture(resolver.openOutputStream((android.net.Uri) intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)), 0xff4a90d9);
            } else if ("com.android.camera.action.CROP".equals(action)) {
                Bitmap picture;
                try (java.io.InputStream in = resolver.openInputStream(intent.getData())) {
                    picture = android.graphics.BitmapFactory.decodeStream(in);
                }
                result.putExtra("data", Bitmap.createScaledBitmap(picture, intent.getIntExtra("outputX", 150), intent.getIntExtra("outputY", 150), true));
            } else {
                return false;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /** a photo: a plain 640 x 480 JPEG of one colour */
    private static void takePicture(OutputStream target, int colour) throws IOException {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (OutputStream out = target) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The gallery or system picker: the user picks the newest photo (or video) of the phone, if it
     * has one.
     */
    private void pick(Activity activity, Intent request) throws IOException {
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
        View top = screen();
        if (top != null && current() != null && top != current().getWindow().getDecorView()) {
            long now = android.os.SystemClock.uptimeMillis();
            top.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
            top.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** the window the user sees on top: the last one added that shows (a popup, a dialog, the activity) */
    public View screen() {
        java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            android.view.ViewGroup.LayoutParams params = root.getLayoutParams();
            boolean toast = params instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) params).type == android.view.WindowManager.LayoutParams.TYPE_TOAST;
            if (!toast && root.isShown() && root.isAttachedToWindow() && ours(root.getContext())) {
                return root;
            }
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** whether the window belongs to one of the activities this run started */
    private boolean ours(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity) && context != app()) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context == app() || context == app().getBaseContext()) {
            return true; // a window over other apps (a pushed item's dialog)
        }
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == context) {
                return true;
            }
        }
        return false;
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

    /** whether a toast with this text showed in this test, whatever toasts came after it (the feed's banner toasts on its own) */
    public boolean toasted(String text) {
        return toasts().contains(text);
    }

    /** the texts of the toasts shown in this run, oldest first */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(app()).getShownToasts()) {
            Object shown = toast.getView() == null ? org.robolectric.util.ReflectionHelpers.getField(
                    org.robolectric.shadow.api.Shadow.extract(toast), "text") : firstText(toast.getView());
            out.add(String.valueOf(shown));
        }
        return out;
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

    /**
     * the shown view with this text (a text of several lines as the start prints it, its lines
     * joined by " / "), or with this id name when the target starts with '#' ("#id:N": the N-th
     * such, from 1; a view without an id answers to its class's name: the article's body,
     * "#RichEditor")
     */
    public View find(String target) {
        if (target.matches("#.+:\\d+")) {
            List<View> alike = all(target.substring(0, target.lastIndexOf(':')));
            int n = Integer.parseInt(target.substring(target.lastIndexOf(':') + 1));
            return n >= 1 && n <= alike.size() ? alike.get(n - 1) : null;
        }
        return find(screen(), target);
    }

    private View find(View view, String target) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (target.startsWith("#")) {
            if (target.substring(1).equals(idName(view)) && onScreen(view)) {
                return view;
            }
        } else if (view instanceof TextView && target.replace("\n", " / ").equals(((TextView) view).getText().toString().replace("\n", " / ")) && onScreen(view)) {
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

    /** every shown view with this id name (a grid's tiles ...), in drawing order */
    public List<View> all(String id) {
        List<View> out = new ArrayList<>();
        all(screen(), id, out);
        return out;
    }

    private void all(View view, String id, List<View> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (id.substring(1).equals(idName(view)) && onScreen(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * some of the view lies within the window (not on a pager's other page, not scrolled away); a
     * WebView, which no web engine here gives a size, where its parent does
     */
    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect())
                || view instanceof android.webkit.WebView && view.getParent() instanceof View && onScreen((View) view.getParent());
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static long lastTap;

    /**
     * A finger tap on the middle of what shows this; false when nothing shows it within thirty
     * seconds (a reply may still be on its way, slow on a busy machine). Taps come at least a second apart, as a person's do.
     */
    public boolean tap(String target) {
        if (find(target) == null) {
            waitFor(() -> find(target) != null, Duration.ofSeconds(30));
        }
        return tap(find(target));
    }

    /** a finger tap on the middle of this view (one of several alike, from all()) */
    public boolean tap(View view) {
        if (view == null) {
            return false;
        }
        sleep(lastTap + 1000 - System.currentTimeMillis());
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        settle();
        // counted from when the app has handled it: its own double-tap guards time the click, by the wall clock
        lastTap = System.currentTimeMillis();
        return true;
    }

    /** a finger held on the middle of what shows this until it counts as a long press; false when nothing shows it */
    public boolean longPress(String target) {
        View view = find(target);
        if (view == null) {
            return false;
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        settle();
        return true;
    }

    /**
     * A finger dragged up (negative) or down (positive) through the middle of the screen, as when
     * scrolling a list, pulling it to refresh or pulling past its end to load more.
     */
    public void drag(float dy) {
        View root = screen();
        stroke(root, root.getWidth() / 2f, dy < 0 ? root.getHeight() * 0.8f : root.getHeight() * 0.2f, dy);
    }

    /** a finger dragged up or down from the middle of what shows this text or id (a wheel, a picker) */
    public boolean drag(String target, float dy) {
        View view = find(target);
        if (view == null) {
            return false;
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        stroke(view.getRootView(), shown.exactCenterX(), shown.exactCenterY(), dy);
        return true;
    }

    private void stroke(View root, float x, float from, float dy) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        int steps = 30;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 16, android.view.MotionEvent.ACTION_MOVE, x, from + dy * i / steps, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + steps * 16 + 16, android.view.MotionEvent.ACTION_UP, x, from + dy, 0));
        advance(java.time.Duration.ofMillis(1500));
    }

    /** drags the screen up, a bit at a time, until this text or id shows; false when it never does */
    public boolean scrollTo(String target) {
        for (int i = 0; i < 8 && find(target) == null; i++) {
            drag(-screen().getHeight() * 0.3f);
        }
        return find(target) != null;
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

    /**
     * types into the field with this id, or into the first shown field; a rich editor (a WebView)
     * gets the text as its page's script reports a change, its HTML through the editor's callback
     */
    public boolean type(String target, String text) {
        View view = target == null ? shown(EditText.class) : find(target);
        if (view instanceof jp.wasabeef.richeditor.RichEditor) {
            String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            shadowOf((android.webkit.WebView) view).getWebViewClient()
                    .shouldOverrideUrlLoading((android.webkit.WebView) view, "re-callback://" + android.net.Uri.encode(html));
            settle();
            return true;
        }
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
        return true;
    }

    /** the keyboard's action key (search, send, done) on the field that has focus */
    public boolean enter() {
        View focused = screen().findFocus();
        if (!(focused instanceof EditText)) {
            return false;
        }
        int action = ((EditText) focused).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((EditText) focused).onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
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
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
