/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the SDK's application context and front activity. */
package com.tp.adx.sdk.common;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import adstub.PlaceholderAd;

public final class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static GlobalInner getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return PlaceholderAd.appContext();
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void refreshContext(Activity activity) {
        this.activity = new WeakReference<>(activity);
        PlaceholderAd.remember(activity);
    }
}
