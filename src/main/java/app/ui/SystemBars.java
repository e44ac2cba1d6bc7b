package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The app's status-bar helpers. The app draws its screens under a coloured status bar and pads the
 * root by the bar's height.
 */
public final class SystemBars {
    private SystemBars() {
    }

    /** Lets the window lay out under the status bar, which then draws its own background. */
    public static void layOutBehindStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Sets the status bar's colour. */
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /** The activity's content goes under the status bar, coloured [color]. */
    public static void drawBehindStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        layOutBehindStatusBar(window);
        setStatusBarColor(window, color);
    }

    /** Light status bar (dark icons) when [light], else dark (light icons). */
    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /** The status bar's height in pixels, 0 when the system names none. */
    public static int statusBarHeight() {
        return systemDimen("status_bar_height");
    }

    /** The navigation bar's height in pixels, 0 when the system names none. */
    public static int navigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    private static int systemDimen(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
