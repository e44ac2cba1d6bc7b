/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): SDK start-up; the stand-in needs none, and its posted start-up step records the app id. */
package com.vungle.ads.internal;

import android.content.Context;

public class VungleInitializer {
    private volatile String appId;

    public static void d(Context context, String appId, VungleInitializer initializer, Object callback) {
        initializer.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
