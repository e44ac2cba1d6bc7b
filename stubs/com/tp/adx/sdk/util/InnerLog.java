/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the SDK's log, written to the Android log. */
package com.tp.adx.sdk.util;

import android.util.Log;

public final class InnerLog {
    private static final String TAG = "TradPlusInner";

    private InnerLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
