/* Stand-in for TradPlus CrossPro (not served): the confirmation before an app download; the stand-in shows no popup and starts the download; d marks the popup closed. */
package com.tradplus.crosspro.ui;

import com.tradplus.ads.base.network.response.CPAdResponse;
import com.tradplus.crosspro.manager.CPAdManager;

import adstub.PlaceholderAd;

public final class ApkConfirmCNPopupWindow {
    private static volatile boolean showing;

    private ApkConfirmCNPopupWindow() {
    }

    public static void start(String requestId, CPAdResponse response, String adSourceId, String campaignId) {
        if (PlaceholderAd.appContext() != null) {
            CPAdManager.getInstance(PlaceholderAd.appContext()).realStartDownloadApp(requestId, response, adSourceId);
        }
    }

    public static void d() {
        showing = false;
    }

    public static boolean isShowing() {
        return showing;
    }
}
