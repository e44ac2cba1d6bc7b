/* Stand-in for a TradPlus SDK internal (not served): the MRAID web view of an inner banner; b runs a script in it, n says whether it is viewable. */
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.webkit.WebView;

public class h_2 extends WebView {
    public boolean n;

    public h_2(Context context) {
        super(context);
    }

    public void b(String script) {
        evaluateJavascript(script, null);
    }
}
