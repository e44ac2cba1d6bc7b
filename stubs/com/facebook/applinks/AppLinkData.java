/*
 * Stand-in for Facebook App Links (com.facebook.android:facebook-applinks, not served): a deferred
 * app link comes from Facebook's server, which the stand-in does not reach, so the fetch reports
 * that there is none.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import adstub.PlaceholderAd;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        if (handler != null) {
            PlaceholderAd.post(() -> handler.onDeferredAppLinkDataFetched(null));
        }
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
