package com.tools.web.hi.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test steps shared by the screen tests: a device's storage, waiting for background work, tapping a shown text. */
public final class Screens {
    private Screens() {}

    /** The device's primary shared storage (added once: Robolectric's host has none). */
    public static void storage() {
        java.util.List<?> dirs = org.robolectric.util.ReflectionHelpers.getStaticField(ShadowEnvironment.class, "externalDirs");
        if (dirs.isEmpty()) ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The device's primary shared storage, with the storage permissions the user granted. */
    public static void storageGranted() {
        storage();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** Runs the main looper while background threads work, until {@code done} holds or {@code millis} pass. */
    public static boolean waitFor(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /**
     * As {@link #waitFor}, but the main looper's clock moves on with the time waited, so frames are drawn
     * (lists lay out their rows) and delayed steps (click debounce, animations) come due.
     */
    public static boolean runUntil(long millis, BooleanSupplier done) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Whether a shown view of {@code activity} has exactly this text. */
    /**
     * Runs the main looper 100 ms of its clock at a time while up to {@code millis} of real time pass, until
     * {@code done} holds.
     */
    public static boolean passTime(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Robolectric's network is connected but neither has internet nor is validated; the app loads only on a network with both. */
    public static void networkValidated() {
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static boolean shows(Activity activity, String text) {
        return AppDriver.visibleTexts(activity).contains(text);
    }

    /** Taps the shown view with this text (or its nearest clickable parent), as a user would. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + AppDriver.visibleTexts(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Touches the centre of the shown view with this text under {@code view} (an activity's decor view, a dialog's
     * or sheet's view), as a finger does: the window's root takes the touch, and whichever view lies there gets it.
     */
    public static void touch(View view, String text) {
        View shown = find(view, text);
        if (shown == null) throw new AssertionError("no view shows \"" + text + "\"");
        touch(shown);
    }

    /** Where {@code view} is drawn in its window. */
    public static android.graphics.Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Touches the centre of this shown view (one without a text: an icon), as {@link #touch(View, String)} does. */
    public static void touch(View shown) {
        if (!shown.isShown() || shown.getWidth() == 0 || shown.getHeight() == 0)
            throw new AssertionError("the view is not shown with a size: " + shown);
        android.graphics.Rect at = bounds(shown);
        float x = at.exactCenterX(), y = at.exactCenterY();
        long time = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(time, time, action, x, y, 0);
            shown.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown text view under {@code view} (a dialog's or sheet's too) with exactly this text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A check of the user's level with the back end runs (ConnectAndSyncCoroutine, on a thread of its own from the
     * request until the answer is stored in USER_LEVEL).
     */
    public static boolean levelCheckRuns() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack ->
            java.util.Arrays.stream(stack).anyMatch(e -> e.getClassName().startsWith("app.billing2.ConnectAndSyncCoroutine")));
    }
}
