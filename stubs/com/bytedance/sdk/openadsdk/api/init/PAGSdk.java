/* Stand-in for the Pangle SDK (not served): start-up; the stand-in needs none and reports success on the main thread. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import adstub.PlaceholderAd;

public final class PAGSdk {
    private static volatile boolean initialized;

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PlaceholderAd.remember(context);
        PlaceholderAd.post(() -> {
            initialized = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
