/* Stand-in for a TradPlus SDK internal (not served): the inner full-screen ad activity; the app's merged steps read its views and state under the SDK's field names. */
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.views.InnerConductView;

public class InnerActivity extends Activity {
    /** Impression settings. */
    public Object U;
    /** Seconds shown so far. */
    public int p0;
    public View z;
    public View A;
    public boolean a0;
    public String c0;
    public InnerConductView j0;
    /** Countdown label and seconds left. */
    public TextView g;
    public int o;
    public Runnable p;
    public boolean n;
    public InnerSplashMgr.Listener k;
    public InnerSendEventMessage w;
    public float q0;
    public float r0;
    public View i0;

    /** Opens the address of an app-detail action. */
    public void c(String action) {
        Uri uri = Uri.parse(action);
        if (uri.getScheme() == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            if (w != null) {
                w.sendUnClickable(q0, r0, "appdetail", "no_activity");
            }
        }
    }
}
