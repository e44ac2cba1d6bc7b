/*
 * Shows a rewarded ad by the same sequence as the interstitial path, with an AdLoadController, a
 * callback sink flagged true and ShowAdCoroutine launched on the main dispatcher. The caller's
 * format name and format are recorded in the tracking entry. A miss registers nothing with the
 * cache store and returns null.
 */
package app.ads3;

import android.app.Activity;

import kotlin.Unit;

import app.ads.AbstractBidAd;
import app.ads.AdCacheStore;
import app.ads.AdLoadController;
import app.ads.AdProvider;
import app.ads.InitializableSdk;
import app.ads.PlatformLoggerA;
import app.ads.ReadyCoroutine;
import app.ads.ShowAdCoroutine;
import kotlinx.coroutines.Dispatchers;
import handles.AdHandle;
import xl.CoroutineLauncher;
import adcallback.FullScreenAdCallback;
import common.AppScope;
import app.sharing.events.AdCacheManager;
import app.ads.AdFormat;
import settings.ConfigItem;
import settings.SettingsEntry;
import db.DbUtil;

public final class RewardedAdController extends AdControllerBase {

    public RewardedAdController(String tag) {
        // adType 2, with a PlatformLoggerA built from the tag as the AdHandle holder.
        super(2, new PlatformLoggerA(tag));
    }

    public final AbstractBidAd showRewarded(
            Activity activity,
            String formatName,
            AdFormat format,
            FullScreenAdCallback listener
    ) {
        AdHandle handle = (AdHandle) holder;
        AdLoadController adapter = (AdLoadController) handle.find(listener);
        if (adapter != null) {
            // The caller's listener wraps the adapter's previous callback, with true passed as the
            // sink flag.
            adapter.callback = new app.ads.ScreenAdSink(listener, adapter.callback, true);
            SettingsEntry info = adapter.trackingInfo;
            info.tag = formatName;
            info.extra = format;
            // Saved before the checks, so the format name is recorded even when showing fails.
            DbUtil.save(info);
            ConfigItem item = adapter.adInfo;
            InitializableSdk sdk = item != null
                    ? AdCacheManager.getSdk(item.order)
                    : null;
            // Checks stop at the first failure: -20008 for a missing or unready SDK, -20009 when
            // the load state is not OM_SUCCESS, -20010 when expired and -20011 when the provider
            // is null.
            if (sdk == null || !sdk.isReady()) {
                adapter.fail(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            } else if (!(adapter.getOmState() == ReadyCoroutine.OM_SUCCESS)) {
                adapter.fail(-20009, "ERROR_AD_SHOW_NO_LOAD");
            } else if (adapter.isExpired()) {
                adapter.fail(-20010, "ERROR_AD_SHOW_EXPIRED");
            } else {
                AdProvider provider = adapter.provider;
                if (provider != null) {
                    // 2 marks the start argument as defaulted
                    CoroutineLauncher.launch(
                            AppScope.INSTANCE,
                            Dispatchers.getMain(),
                            null,
                            new ShowAdCoroutine(adapter, provider, activity,null),
                            2
                    );
                } else {
                    adapter.fail(-20011, "ERROR_AD_SHOW_NULL");
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // checkSecondary runs for any found adapter, shown or failed.
        if (adapter != null) {
            ((AdCacheStore) handle.cache).checkSecondary(adapter);
        }
        // Null when no adapter was found for the listener.
        return adapter;
    }
}
