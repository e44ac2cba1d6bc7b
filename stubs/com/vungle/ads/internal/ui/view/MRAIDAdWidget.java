/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the MRAID ad web view; its touch step passes the touch to the web view. */
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class MRAIDAdWidget extends WebView {
    public MRAIDAdWidget(Context context) {
        super(context);
    }

    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        return widget.onTouchEvent(event);
    }
}
