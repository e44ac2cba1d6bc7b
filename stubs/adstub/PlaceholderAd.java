/*
 * Stand-in support for the ad SDKs the registry does not serve (AdMob API, TradPlus, AnyThink/TopOn,
 * Pangle, Vungle): the stubs load no ad from any network; an "ad" is this plain placeholder view,
 * and full-screen ads are a dialog showing it. The stubs report their load, show, click and close
 * callbacks through it, so the app's own ad paths run.
 */
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile Context appContext;

    private PlaceholderAd() {
    }

    /** Keeps the application context an SDK's start-up was given. */
    public static void remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The application context, for SDK calls that take none (as Pangle's loads): the one an SDK's
     * start-up was given, else the running application.
     */
    public static Context appContext() {
        Context context = appContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                context = null;
            }
            appContext = context;
        }
        return context;
    }

    /** Runs the callback on the main thread after the current work, as an SDK reports a load. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** A plain labelled view that stands where the ad's creative would be. */
    public static TextView view(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label == null || label.isEmpty() ? "Ad" : label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(234, 234, 234));
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows the placeholder full screen over the activity. onShown runs once it is shown, onClick on a
     * tap on the placeholder, onClose once it is dismissed (back or the close label). Returns false,
     * running nothing, when the activity cannot show a window.
     */
    public static boolean showFullScreen(Activity activity, String label, final Runnable onShown, final Runnable onClick, final Runnable onClose) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        TextView ad = view(activity, label);
        ad.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        root.addView(ad);
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextSize(20f);
        close.setPadding(30, 30, 30, 30);
        close.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        if (onShown != null) {
            onShown.run();
        }
        return true;
    }

    /**
     * Shows the placeholder inside the container, filling it, with a close label. onShown runs once
     * it is added, onClick on a tap on it, onClose once the close label took it away. Returns the
     * placeholder.
     */
    public static View showInContainer(final ViewGroup container, String label, Runnable onShown, final Runnable onClick, final Runnable onClose) {
        Context context = container.getContext();
        final FrameLayout root = new FrameLayout(context);
        TextView ad = view(context, label);
        ad.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
        root.addView(ad);
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextSize(18f);
        close.setPadding(24, 24, 24, 24);
        close.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            container.removeView(root);
            if (onClose != null) {
                onClose.run();
            }
        });
        root.addView(close);
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShown != null) {
            onShown.run();
        }
        return root;
    }
}
