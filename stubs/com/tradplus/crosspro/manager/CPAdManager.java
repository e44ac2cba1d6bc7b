/*
 * Stand-in for TradPlus CrossPro (not served): the house-ad manager. The stand-in has no house ads:
 * a campaign's configuration is just its id, a load reports no fill, and starting an app download
 * opens the ad's address.
 */
package com.tradplus.crosspro.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tradplus.ads.base.network.response.CPAdResponse;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPErrorCode;

import adstub.PlaceholderAd;

public class CPAdManager {
    private static CPAdManager instance;
    private final Context context;

    private CPAdManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CPAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new CPAdManager(context);
        }
        return instance;
    }

    public CPAdResponse getCpAdConfig(String campaignId) {
        return new CPAdResponse(campaignId, 0, null);
    }

    public void load(String campaignId, CPLoader.CPLoaderListener listener, String adSourceId) {
        final CPLoader loader = new CPLoader(listener);
        PlaceholderAd.post(() -> loader.notifyFailed(CPErrorCode.get(CPErrorCode.NO_FILL, "no house ad for campaign " + campaignId)));
    }

    public void realStartDownloadApp(String requestId, CPAdResponse response, String adSourceId) {
        if (response == null || response.getClick_url() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getClick_url())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open the address: nothing to start.
        }
    }
}
