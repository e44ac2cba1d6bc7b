/*
 * Turns AnyThink banner callbacks into calls on one AdaptiveBannerAd controller. On load it reads
 * the top ad info from the controller's banner view and works out an eCPM, which it stores in
 * controller.aspectRatio. It then checks the placement against the pending set of the
 * AnyThinkInitializer kept in AdCacheManager slot 26, adds the placement to that set, and reports
 * success. Failures turn the SDK error code into an int. Show and auto-refresh both reset the
 * controller and pass it built price info.
 */
package app.ads;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq_2;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;

import app.components.AdDataUtils;
import app.sharing.events.AdCacheManager;

public final class BannerLoadListener implements ATBannerExListener {

    /**
     * Placement looked up in the shared pending set to spot a second load.
     */
    public final String placementId;
    public final AdaptiveBannerAd controller;

    public BannerLoadListener(AdaptiveBannerAd controller, String placementId) {
        this.controller = controller;
        this.placementId = placementId;
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        AdaptiveBannerAd ctrl = this.controller;
        BannerAdPresenter.onLoadFailed(ctrl);
        // Default used when the error is null, its code is null, or the code is not an integer:
        // code "4001" gives 4001, while "abc" throws, is caught and leaves 100.
        int errorType = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorType = Integer.parseInt(code);
                }
            } catch (Exception ignored) {
            }
        }
        // Description is null when no error object was given.
        ctrl.reportFailure(errorType, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onDeeplinkCallback(boolean p0, ATAdInfo p1, boolean p2) {
    }

    @Override
    public final void onDownloadConfirm(Context p0, ATAdInfo p1, ATNetworkConfirmInfo p2) {
    }

    @Override
    public final void onBannerLoaded() {
        ATAdInfo adInfo = null;
        // A missing banner view or status leaves adInfo null, and the load is then reported as
        // failure 2 at the end.
        ATBannerView bannerView = controller.bannerView;
        ATAdStatusInfo statusInfo = bannerView != null ? bannerView.checkAdStatus() : null;
        if (statusInfo != null) {
            adInfo = statusInfo.getATTopAdInfo();
        }

        double ecpm = 0.0;
        // Only the network that maps to 4 gets a price worked out here; every other network leaves
        // ecpm at 0.0, and that still overwrites aspectRatio below.
        if (adInfo != null && AdDataUtils.mapNetworkId(adInfo.getNetworkFirmId()) == 4) {
            ATAdInfo adInfo2 = adInfo;

            // The AdMob adapter does not expose its price, so it is read from the unit group by reflection
            try {
                // Private field "a" is expected to hold the adapter; a missing field or an access
                // error goes to the catch.
                Field adapterField = adInfo2.getClass().getDeclaredField("a");
                adapterField.setAccessible(true);
                Object adapterObj = adapterField.get(adInfo2);
                if (adapterObj instanceof AdmobATBannerAdapter) {
                    bq_2 unitGroup = ((AdmobATBannerAdapter) adapterObj).getUnitGroupInfo();
                    if (unitGroup != null) {
                        Field ecpmField = unitGroup.getClass().getDeclaredField("K");
                        ecpmField.setAccessible(true);
                        ecpm = ecpmField.getDouble(unitGroup);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                // Any failure leaves 0.0, so the fallback below takes over.
                ecpm = 0.0;
            }

            // The negated test also catches NaN and negative values, not only zero.
            if (!(ecpm > 0.0)) {
                // aspectRatio holds the eCPM stored by the previous load, so a positive earlier
                // price is reused.
                double savedEcpm = controller.aspectRatio; // uses aspectRatio for ecpm
                if (savedEcpm > 0.0) {
                    ecpm = savedEcpm;
                } else {
                    // With no earlier price, getRandomRatio is asked for a value for this
                    // placement with bounds 2.5 and 20.5.
                    ecpm = AdDataUtils.getRandomRatio(adInfo2.getPlacementId(), 2.5, 20.5);
                }
            }
        }

        // Saved for the next load's fallback, even when it is 0.0.
        controller.aspectRatio = ecpm;
        InitializableSdk rewardedAdSource = AdCacheManager.get(26);
        boolean duplicateLoad = false;
        if (rewardedAdSource instanceof AnyThinkInitializer) {
            duplicateLoad = ((AnyThinkInitializer) rewardedAdSource).pending.contains(this.placementId);
        }

        // Checked before adInfo, so a repeated placement fails with -10009 even when no ad info
        // exists.
        if (duplicateLoad) {
            controller.reportFailure(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }

        if (adInfo != null) {
            // An ad flagged by the custom error check is cleared from the view before failure 3 is
            // reported.
            if (AdDataUtils.hasCustomError(adInfo.getExtInfoMap())) {
                controller.clearBanner();
                controller.reportFailure(3, "load failed custom");
                return;
            }

            // Marks the controller's placement as pending, so a later load whose placementId
            // matches it hits the duplicate branch.
            InitializableSdk source = AdCacheManager.get(26);
            if (source instanceof AnyThinkInitializer) {
                ((AnyThinkInitializer) source).pending.add(controller.placementId);
            }

            // Raw firm id 2 gets the value worked out locally, which is 0.0 unless its mapped id
            // was 4; all other networks pass the SDK's own getEcpm.
            if (adInfo.getNetworkFirmId() == 2) {
                controller.setEcpm(ecpm);
            } else {
                controller.setEcpm(adInfo.getEcpm());
            }

            controller.setNetworkId(AdDataUtils.mapNetworkId(adInfo.getNetworkFirmId()));
            controller.notifyLoaded();
        } else {
            controller.reportFailure(2, "load failed");
        }
    }

    /**
     * Show and auto-refresh are handled the same way: reset first, then pass the built price info.
     */
    @Override
    public final void onBannerShow(ATAdInfo adInfo) {
        AdaptiveBannerAd ctrl = this.controller;
        ctrl.resetState();
        PriceSample info = AdDataUtils.buildAdInfo(adInfo);
        ctrl.showAdInfo(info);
    }

    @Override
    public final void onBannerClicked(ATAdInfo atAdInfo) {
        controller.onClicked();
    }

    @Override
    public final void onBannerAutoRefreshed(ATAdInfo adInfo) {
        AdaptiveBannerAd ctrl = this.controller;
        ctrl.resetState();
        PriceSample info = AdDataUtils.buildAdInfo(adInfo);
        ctrl.showAdInfo(info);
    }

    /**
     * Auto-refresh failures are ignored.
     */
    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override
    public final void onBannerClose(ATAdInfo adInfo) {
        controller.onClosed();
    }
}
