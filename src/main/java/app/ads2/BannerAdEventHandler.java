/*
 * One NativeAdCallback shared by four ad kinds and chosen by type. On load it checks AdManager
 * before telling the optional listener that the ad is ready: type 0 needs a cached banner, the
 * others need a ready native ad. A click adds to AdManager's click count, logs an analytics event
 * and an AdEventReporter counter, then stamps AdManager.lastCheckTime. A show tells the listener
 * and logs an event; native and open shows also post an AdShownEvent through TextBindingAdapters,
 * and open shows also update AdManager's showing flag, time and show count. A show failure logs an
 * event for its type and reports onAdError, and a paid event goes to BidReporter. All shared state
 * lives in static AdManager fields.
 */
package app.ads2;

import android.os.SystemClock;

import adcallback.NativeAdCallback;
import app.analytics2.AnalyticsReporter;
import app.binding.TextBindingAdapters;
import app.events.AdShownEvent;
import events.NativeAdClickedEvent;
import media.MediaTypeInfo;
import observer.ViewModelBinder;
import settings.SettingsEntry;
import tracking.AdEventReporter;
import app.ads.AdManager;

public final class BannerAdEventHandler implements NativeAdCallback {

    // 0: banner, 1: native banner, 2: native, other: native open ad
    public final int type;

    /**
     * May be null; each use checks it first.
     */
    public final AdStateListener listener;

    public BannerAdEventHandler(AdStateListener adStateListener, int i) {
        this.type = i;
        this.listener = adStateListener;
    }

    @Override
    public final void onAdLoaded() {
        int i = this.type;
        AdStateListener adStateListener = this.listener;
        switch (i) {
            case 0:
                String str = AdManager.openAdSceneId;
                // Ready is signalled only when the banner loader actually holds a cached ad, not
                // simply because a load finished.
                if ((AdManager.getBannerLoader().getCachedAd() != null) && adStateListener != null) {
                    adStateListener.onAdReady();
                    break;
                }
                break;
            case 1:
                String str2 = AdManager.openAdSceneId;
                // Native banner, native and open types all rely on the same native readiness
                // check.
                if (AdManager.isNativeReady() && adStateListener != null) {
                    adStateListener.onAdReady();
                    break;
                }
                break;
            case 2:
                String str3 = AdManager.openAdSceneId;
                if (AdManager.isNativeReady() && adStateListener != null) {
                    adStateListener.onAdReady();
                    break;
                }
                break;
            default:
                String str4 = AdManager.openAdSceneId;
                if (AdManager.isNativeReady() && adStateListener != null) {
                    adStateListener.onAdReady();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdClick(SettingsEntry settingsEntry) {
        int i = this.type;
        String str = "";
        switch (i) {
            case 0: {
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                String tag;
                // A null entry or a null tag is logged as an empty string.
                if (settingsEntry == null || (tag = settingsEntry.tag) == null) {
                    tag = "";
                }
                AnalyticsReporter.reportEventWithArg("HB_Ad_banner_click", tag);
                if (settingsEntry != null) {
                    String tag2 = settingsEntry.tag;
                    if (tag2 != null) {
                        str = tag2;
                    }
                }
                // Both banner types add to the same banner click counter.
                AdEventReporter.record(AnalyticsReporter.helper.bannerClicks, str);
                // elapsedRealtime counts from boot and ignores wall-clock changes, so AdManager
                // can compare intervals against this stamp.
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
            case 1: {
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                String tag;
                if (settingsEntry == null || (tag = settingsEntry.tag) == null) {
                    tag = "";
                }
                // The native banner reports under the same banner click event name as type 0.
                AnalyticsReporter.reportEventWithArg("HB_Ad_banner_click", tag);
                if (settingsEntry != null) {
                    String tag2 = settingsEntry.tag;
                    if (tag2 != null) {
                        str = tag2;
                    }
                }
                AdEventReporter.record(AnalyticsReporter.helper.bannerClicks, str);
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
            case 2: {
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                String tag;
                if (settingsEntry == null || (tag = settingsEntry.tag) == null) {
                    tag = "";
                }
                AnalyticsReporter.reportEventWithArg("HB_Ad_native_click", tag);
                String tag2;
                if (settingsEntry == null || (tag2 = settingsEntry.tag) == null) {
                    tag2 = "";
                }
                AdEventReporter.record(AnalyticsReporter.helper.nativeClicks, tag2);
                // Binder is looked up by the event's class name, so subscribers must register
                // under that same name.
                ViewModelBinder binder = TextBindingAdapters.get(NativeAdClickedEvent.class.getName());
                if (settingsEntry != null) {
                    String tag3 = settingsEntry.tag;
                    if (tag3 != null) {
                        str = tag3;
                    }
                }
                binder.post(new NativeAdClickedEvent(str));
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
            default: {
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                // Open-ad clicks ignore the entry and use the scene id; a null scene id is logged
                // as "null".
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_click", String.valueOf(AdManager.openAdSceneId));
                AdEventReporter.record(AnalyticsReporter.helper.openClicks, AdManager.openAdSceneId);
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
        }
    }

    @Override
    public final void onAdRequest() {
    }

    @Override
    public final void onAdShow(SettingsEntry settingsEntry) {
        int i = this.type;
        String str = "";
        AdStateListener adStateListener = this.listener;
        switch (i) {
            case 0: {
                // The listener is told before the analytics event is logged.
                if (adStateListener != null) {
                    adStateListener.onAdShow();
                }
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                if (settingsEntry != null) {
                    String tag = settingsEntry.tag;
                    if (tag != null) {
                        str = tag;
                    }
                }
                AnalyticsReporter.reportEventWithArg("HB_Ad_banner_show", str);
                return;
            }
            case 1: {
                if (adStateListener != null) {
                    adStateListener.onAdShow();
                }
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                if (settingsEntry != null) {
                    String tag = settingsEntry.tag;
                    if (tag != null) {
                        str = tag;
                    }
                }
                AnalyticsReporter.reportEventWithArg("HB_Ad_banner_show", str);
                return;
            }
            case 2: {
                if (adStateListener != null) {
                    adStateListener.onAdShow();
                }
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                String tag;
                if (settingsEntry == null || (tag = settingsEntry.tag) == null) {
                    tag = "";
                }
                // Native shows log their own event and also post an AdShownEvent carrying the tag.
                AnalyticsReporter.reportEventWithArg("HB_Ad_native_show", tag);
                ViewModelBinder binder = TextBindingAdapters.get(AdShownEvent.class.getName());
                if (settingsEntry != null) {
                    String tag2 = settingsEntry.tag;
                    if (tag2 != null) {
                        str = tag2;
                    }
                }
                binder.post(new AdShownEvent(str));
                return;
            }
            default: {
                if (adStateListener != null) {
                    adStateListener.onAdShow();
                }
                // Open-ad shows are counted as the full-screen ad showing, with the time saved for
                // AdManager's interval checks.
                AdManager.isInsertShowing = true;
                AdManager.lastInterTime = SystemClock.elapsedRealtime();
                SystemClock.elapsedRealtime();
                AdManager.recordAdShowCount();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                // Sent through reportOnce with a null argument, unlike the event just after it.
                AnalyticsReporter.reportOnce("HB_opennas", null);
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_show", String.valueOf(AdManager.openAdSceneId));
                ViewModelBinder binder = TextBindingAdapters.get(AdShownEvent.class.getName());
                String sceneId = AdManager.openAdSceneId;
                // The open-ad AdShownEvent carries the scene id, where the native one carries the
                // entry's tag.
                binder.post(new AdShownEvent(sceneId));
                return;
            }
        }
    }

    /**
     * Closing needs no work for any type.
     */
    @Override
    public final void onAdClose(SettingsEntry settingsEntry) {
    }

    @Override
    public final void onAdShowFailed(SettingsEntry settingsEntry, MediaTypeInfo mediaTypeInfo) {
        int i = this.type;
        AdStateListener adStateListener = this.listener;
        switch (i) {
            case 0: {
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                // Expects a non-null mediaTypeInfo; a null errorMessage is logged as "null". Each
                // type logs under its own event name.
                AnalyticsReporter.reportEventWithArg("HB_bannersf", String.valueOf(mediaTypeInfo.errorMessage));
                if (adStateListener != null) {
                    adStateListener.onAdError();
                }
                return;
            }
            case 1: {
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.instance;
                AnalyticsReporter.reportEventWithArg("HB_bannernativesf", String.valueOf(mediaTypeInfo.errorMessage));
                if (adStateListener != null) {
                    adStateListener.onAdError();
                }
                return;
            }
            case 2: {
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.instance;
                AnalyticsReporter.reportEventWithArg("HB_nativesf", String.valueOf(mediaTypeInfo.errorMessage));
                if (adStateListener != null) {
                    adStateListener.onAdError();
                }
                return;
            }
            default: {
                AnalyticsReporter analyticsReporter4 = AnalyticsReporter.instance;
                AnalyticsReporter.reportEventWithArg("HB_opennasf", String.valueOf(mediaTypeInfo.errorMessage));
                if (adStateListener != null) {
                    adStateListener.onAdError();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdPaid(SettingsEntry settingsEntry) {
        // Every type forwards paid entries the same way and skips null ones.
        switch (this.type) {
            case 0:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
            case 1:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
            case 2:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
            default:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
        }
    }

    @Override
    public final void onAdReward() {
    }
}
