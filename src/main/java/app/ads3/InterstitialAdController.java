/*
 * Shows an interstitial by the same sequence as the banner path, but with a SecondaryAdLoader, a
 * callback sink flagged true and ShowAdTask launched on the main dispatcher. Unlike the banner and
 * native paths, a miss registers nothing with the cache store and returns null.
 */
package app.ads3;

import android.app.Activity;

import kotlin.Unit;

import app.ads.AbstractBidAd;
import app.ads.AdCacheStore;
import app.ads.AdProvider;
import app.ads.IadLogger;
import app.ads.InitializableSdk;
import app.ads.ReadyCoroutine;
import app.ads.SecondaryAdLoader;
import app.ads.ShowAdTask;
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

public final class InterstitialAdController extends AdControllerBase {

    public InterstitialAdController() {
        // adType 5, with an IadLogger as the AdHandle holder.
        super(5, new IadLogger());
    }

    public final AbstractBidAd showInterstitial(
            Activity activity,
            String type,
            AdFormat placement,
            FullScreenAdCallback listener
    ) {
        AdHandle handle = (AdHandle) holder;
        // The recorded format is always OPEN; the placement argument is not used
        AdFormat openFormat = AdFormat.OPEN;
        SecondaryAdLoader ad = (SecondaryAdLoader) handle.find(listener);
        if (ad != null) {
            // The caller's listener wraps the loader's previous callback, with true passed as the
            // sink flag.
            ad.callback = new app.ads.ScreenAdSink(listener, ad.callback, true);
            SettingsEntry info = ad.trackingInfo;
            info.tag = type;
            info.extra = openFormat;
            // Saved before the checks, so the tag is recorded even when showing fails.
            DbUtil.save(info);
            ConfigItem item = ad.adInfo;
            InitializableSdk sdk = item != null
                    ? AdCacheManager.getSdk(item.order)
                    : null;
            // Checks stop at the first failure: a missing or unready SDK gives -20008, a load
            // state other than OM_SUCCESS gives -20009, expiry gives -20010 and a null adapter
            // gives -20011.
            if (sdk == null || !sdk.isReady()) {
                ad.fail(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            } else if (!(ad.getOmState() == ReadyCoroutine.OM_SUCCESS)) {
                ad.fail(-20009, "ERROR_AD_SHOW_NO_LOAD");
            } else if (ad.isExpired()) {
                ad.fail(-20010, "ERROR_AD_SHOW_EXPIRED");
            } else {
                AdProvider provider = ad.adapter;
                if (provider != null) {
                    // 2 marks the start argument as defaulted
                    CoroutineLauncher.launch(
                            AppScope.INSTANCE,
                            Dispatchers.getMain(),
                            null,
                            new ShowAdTask(ad, provider, activity,null),
                            2
                    );
                } else {
                    ad.fail(-20011, "ERROR_AD_SHOW_NULL");
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // checkSecondary runs for any found loader, shown or failed.
        if (ad != null) {
            ((AdCacheStore) handle.cache).checkSecondary(ad);
        }
        // Null when no loader was found for the listener.
        return ad;
    }
}
