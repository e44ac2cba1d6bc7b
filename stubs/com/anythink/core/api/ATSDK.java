/* Stand-in for the AnyThink/TopOn SDK (not served): start-up; the stand-in needs none and keeps what it was given. */
package com.anythink.core.api;

import android.content.Context;

import adstub.PlaceholderAd;

public final class ATSDK {
    private static volatile String appId;
    private static volatile String localStrategyAssetPath;
    private static volatile boolean networkLogDebug;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        PlaceholderAd.remember(context);
        ATSDK.appId = appId;
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        localStrategyAssetPath = path;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /** Whether this is the SDK's China build; the stand-in is the global one. */
    public static boolean isCnSDK() {
        return false;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getLocalStrategyAssetPath() {
        return localStrategyAssetPath;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
