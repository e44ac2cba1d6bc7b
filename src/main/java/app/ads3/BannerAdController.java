/*
 * Shows a banner for the key held by an AdHandle. It finds a BannerAdapter2 for the callback and
 * records the tag and BANNER format in its tracking entry. It then runs checks in a fixed order
 * before launching ShowAdJob on the main dispatcher. Each failed check reports its own negative
 * code through adapter.fail instead of showing. When no adapter is found, the callback is
 * registered with the cache store instead.
 */
package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;

import app.ads.AdCacheStore;
import app.ads.AdProvider;
import app.ads.BannerAdapter2;
import app.ads.InitializableSdk;
import app.ads.ReadyCoroutine;
import app.ads.ShowAdJob;
import app.ads.ToastErrorHandler;
import app.ads2.BannerAdEventHandler;
import kotlinx.coroutines.Dispatchers;
import handles.AdHandle;
import xl.CoroutineLauncher;
import common.AppScope;
import app.sharing.events.AdCacheManager;
import app.ads.AdFormat;
import settings.ConfigItem;
import settings.SettingsEntry;
import db.DbUtil;

public final class BannerAdController extends AdControllerBase {

    public BannerAdController() {
        // adType 1, with a ToastErrorHandler as the AdHandle holder.
        super(1, new ToastErrorHandler());
    }

    public final BannerAdapter2 showBanner(
            Activity activity,
            ViewGroup container,
            String tag,
            BannerAdEventHandler callback
    ) {
        AdHandle handle = (AdHandle) holder;
        BannerAdapter2 adapter = (BannerAdapter2) handle.find(callback);
        if (adapter != null) {
            // The new sink wraps the caller's callback around the adapter's previous one, so both
            // are kept; false is passed here, while the interstitial and rewarded paths pass true.
            adapter.callback = new app.ads.ScreenAdSink(callback, adapter.callback, false);
            SettingsEntry info = adapter.trackingInfo;
            info.tag = tag;
            info.extra = AdFormat.BANNER;
            // The tracking entry is saved before any check, so a failed show is still recorded
            // with its tag and format.
            DbUtil.save(info);
            ConfigItem item = adapter.adInfo;
            InitializableSdk sdk = item != null ? AdCacheManager.getSdk(item.order) : null;
            // Checks stop at the first failure: a missing or unready SDK gives -20008, a load
            // state other than OM_SUCCESS gives -20009, expiry gives -20010 and a null provider
            // gives -20011. Example: a ready SDK with an expired ad reports only -20010.
            if (sdk == null || !sdk.isReady()) {
                adapter.fail(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            } else if (adapter.getOmState() != ReadyCoroutine.OM_SUCCESS) {
                adapter.fail(-20009, "ERROR_AD_SHOW_NO_LOAD");
            } else if (adapter.isExpired()) {
                adapter.fail(-20010, "ERROR_AD_SHOW_EXPIRED");
            } else {
                AdProvider provider = adapter.bannerAd;
                if (provider != null) {
                    // 2 marks the start argument as defaulted
                    CoroutineLauncher.launch(
                            AppScope.INSTANCE,
                            Dispatchers.getMain(),
                            null,
                            new ShowAdJob(provider, activity, container, adapter,null),
                            2
                    );
                } else {
                    adapter.fail(-20011, "ERROR_AD_SHOW_NULL");
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // checkSecondary runs whenever an adapter was found, whether it showed or failed; with no
        // adapter and a non-null callback, its onAdLoaded is registered under the handle's key.
        AdCacheStore store = (AdCacheStore) handle.cache;
        if (adapter != null) {
            store.checkSecondary(adapter);
        } else {
            if (callback != null) store.pushCallback(handle.key, callback::onAdLoaded);
        }
        // Null means no adapter was found for the callback.
        return adapter;
    }
}
