package androidx.activity;

import android.app.Activity;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's one-argument function objects (under the short name the minifier gave them), one
 * shared instance per function.
 */
public final class o0_2 implements Function1<Object, Object> {
    /** A constraint controller's name, for the unmet-constraints log line. */
    public static final o0_2 A = new o0_2(0);
    /** Remote config settings: fetch at most once an hour. */
    public static final o0_2 E = new o0_2(1);
    /** A URL in the form two URLs are compared in: no scheme, no "www.", no trailing slash, lower case. */
    public static final o0_2 F = new o0_2(2);
    /** Whether a context is an activity. */
    public static final o0_2 H = new o0_2(3);
    /** The home screen's search box: the clicked view opens the search screen. */
    public static final o0_2 I = new o0_2(4);
    /** The news list's date observer; it only keeps the list's state and needs no step of its own. */
    public static final o0_2 J = new o0_2(5);

    private final int kind;

    private o0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return arg == null ? "null" : arg.getClass().getSimpleName();
            case 1:
                ((FirebaseRemoteConfigSettings.Builder) arg).setMinimumFetchIntervalInSeconds(3600L);
                return Unit.INSTANCE;
            case 2:
                return normalizeUrl((String) arg);
            case 3:
                return arg instanceof Activity;
            case 4:
                if (arg instanceof View) {
                    com.tools.web.hi.browser.ui.search.SearchActivity.start(((View) arg).getContext(), null);
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    private static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim().toLowerCase(Locale.ROOT);
        int scheme = u.indexOf("://");
        if (scheme >= 0) {
            u = u.substring(scheme + 3);
        }
        if (u.startsWith("www.")) {
            u = u.substring(4);
        }
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }
}
