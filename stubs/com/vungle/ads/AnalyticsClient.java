/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's error reporting; the stand-in writes the error to the log. */
package com.vungle.ads;

import android.util.Log;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void c(Sdk.SDKError.Reason reason, String message, LogEntry entry) {
        Log.w("VungleStub", reason + ": " + message + (entry != null ? " " + entry : ""));
    }
}
