/*
 * Callback for an insert ad tied to one placement string. Load tells the optional listener once
 * the native check in AdManager passes. Show updates AdManager's counters and timestamps and sets
 * isAdShowing. Close and show failure clear that flag and post events through TextBindingAdapters.
 * Clicks and paid events are logged the same way as in the other handlers.
 */
package app.ads2;

import android.os.SystemClock;

import adcallback.NativeAdCallback;
import app.analytics2.AnalyticsReporter;
import app.binding.TextBindingAdapters;
import app.events.AdEvent;
import app.events.AdClosedEvent;
import media.MediaTypeInfo;
import app.media3.AdEventHandler;
import settings.SettingsEntry;
import tracking.AdEventReporter;
import app.ads.AdManager;

public final class InsertAdEventHandler implements NativeAdCallback {

    public final AdStateListener listener;
    public final String placement;

    /**
     * The given AdEventHandler is kept as the AdStateListener.
     */
    public InsertAdEventHandler(AdEventHandler adEventHandler, String str) {
        this.listener = adEventHandler;
        this.placement = str;
    }

    @Override
    public final void onAdLoaded() {
        String str = AdManager.openAdSceneId;
        if (AdManager.isNativeReady()) {
            AdStateListener adStateListener = this.listener;
            if (adStateListener != null) {
                adStateListener.onAdReady();
            }
        }
    }

    @Override
    public final void onAdClick(SettingsEntry settingsEntry) {
        String str = "";
        AdManager.recordAdClick();
        if (settingsEntry != null) {
            String str2 = settingsEntry.tag;
            if (str2 != null) {
                str = str2;
            }
        }
        AnalyticsReporter.reportEventWithArg("HB_Ad_insert_click", str);
        AdEventReporter.record(AnalyticsReporter.helper.insertClicks, str);
        AdManager.lastCheckTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdRequest() {

    }

    @Override
    public final void onAdShow(SettingsEntry settingsEntry) {
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onAdShow();
        }
        String str = AdManager.openAdSceneId;
        SystemClock.elapsedRealtime();
        AdManager.recordAdShowCount();
        // The show is counted both in the total and in AdManager's time window.
        AdManager.countShowInWindow();
        String str2 = "";
        if (settingsEntry != null) {
            str2 = settingsEntry.tag;
            if (str2 == null) {
                str2 = "";
            }
        }
        AnalyticsReporter.reportEventWithArg("HB_Ad_insert_show", str2);

        // The native-banner timestamp is set on every insert show.
        AdManager.lastNativeBannerShowTime = SystemClock.elapsedRealtime();
        // The tab-click set is checked against this handler's placement, while the browser-back
        // check below uses the entry's tag.
        if (AdManager.tabClickSceneIds.contains(this.placement)) {
            AdManager.lastBrowserBackTime = SystemClock.elapsedRealtime();
        }

        if (AdManager.browserBackSceneIds.contains(str2)) {
            AdManager.lastBackHomeTime = SystemClock.elapsedRealtime();
        }
        // Set last, after the timestamps; it is cleared in onAdClose and onAdShowFailed.
        AdManager.isAdShowing = true;
    }

    @Override
    public final void onAdClose(SettingsEntry settingsEntry) {
        String str = "";
        if (settingsEntry != null) {
            str = settingsEntry.tag;
            if (str == null) {
                str = "";
            }
        }
        // The close event is posted before AdManager updates its show count and clears the showing
        // flag.
        TextBindingAdapters.get(AdClosedEvent.class.getName()).post(new AdClosedEvent(str));
        String str2 = AdManager.openAdSceneId;
        AdManager.handleShowCountChange();
        AdManager.isAdShowing = false;
    }

    @Override
    public final void onAdShowFailed(SettingsEntry settingsEntry, MediaTypeInfo mediaTypeInfo) {
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onAdError();
        }
        AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
        // Expects a non-null mediaTypeInfo; a null message is logged as "null".
        AnalyticsReporter.reportEventWithArg("HB_insertnativesf", String.valueOf(mediaTypeInfo.errorMessage));
        String str = "";
        if (settingsEntry != null) {
            str = settingsEntry.tag;
            if (str == null) {
                str = "";
            }
        }
        AdManager.isAdShowing = false;
        // Posts an AdEvent with the tag so subscribers learn that the show failed.
        TextBindingAdapters.get(AdEvent.class.getName()).post(new AdEvent(str));
    }

    @Override
    public final void onAdPaid(SettingsEntry settingsEntry) {
        if (settingsEntry != null) {
            app.ads.BidReporter.reportPaid(settingsEntry);
        }
    }

    @Override
    public final void onAdReward() {

    }
}
