/*
 * Shows a native ad by the same check-then-launch sequence as the banner path. It uses an
 * AdLoaderSelector and records both the screen key and the caller's format in the tracking entry.
 * The selector's activeLoader is passed with both the ViewGroup and the NativeAdContainer to a
 * ShowRewardedAction launched on the main dispatcher. A miss with a non-null listener registers
 * its onAdLoaded under the handle's key.
 */
package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;

import app.ads.AdCacheStore;
import app.ads.AdLoaderSelector;
import app.ads.AdProvider;
import app.ads.IadPubLogger;
import app.ads.InitializableSdk;
import app.ads.ReadyCoroutine;
import app.ads.ShowRewardedAction;
import kotlinx.coroutines.Dispatchers;
import handles.AdHandle;
import xl.CoroutineLauncher;
import adcallback.NativeAdCallback;
import nativead.NativeAdContainer;
import common.AppScope;
import app.sharing.events.AdCacheManager;
import app.ads.AdFormat;
import settings.ConfigItem;
import settings.SettingsEntry;
import db.DbUtil;

public final class NativeAdController extends AdControllerBase {

    public NativeAdController() {
        // adType 3, with an IadPubLogger as the AdHandle holder.
        super(3, new IadPubLogger());
    }

    public final AdLoaderSelector showNative(
            Activity activity,
            ViewGroup viewContainer,
            NativeAdContainer nativeContainer,
            String screenKey,
            AdFormat adFormat,
            NativeAdCallback listener
    ) {
        AdHandle handle = (AdHandle) holder;
        AdLoaderSelector selector = (AdLoaderSelector) handle.find(listener);
        if (selector != null) {
            // The caller's listener wraps the selector's previous callback, with false passed as
            // the sink flag, as on the banner path.
            selector.callback = new app.ads.ScreenAdSink(listener, selector.callback, false);
            SettingsEntry info = selector.trackingInfo;
            info.tag = screenKey;
            info.extra = adFormat;
            // Saved before the checks, so screen key and format are recorded even when showing
            // fails.
            DbUtil.save(info);
            ConfigItem item = selector.adInfo;
            // Without adInfo, sdk stays null, and the next check treats that as not initialized.
            InitializableSdk sdk = null;
            if (item != null) {
                sdk = AdCacheManager.getSdk(item.order);
            }
            // Checks stop at the first failure: -20008 for no SDK or an unready one, -20009 when
            // the load state is not OM_SUCCESS, -20010 when expired and -20011 when activeLoader
            // is null.
            if (sdk == null || !sdk.isReady()) {
                selector.fail(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            } else if (!(selector.getOmState() == ReadyCoroutine.OM_SUCCESS)) {
                selector.fail(-20009, "ERROR_AD_SHOW_NO_LOAD");
            } else if (selector.isExpired()) {
                selector.fail(-20010, "ERROR_AD_SHOW_EXPIRED");
            } else {
                AdProvider provider = selector.activeLoader;
                if (provider != null) {
                    // 2 marks the start argument as defaulted
                    CoroutineLauncher.launch(
                            AppScope.INSTANCE,
                            Dispatchers.getMain(),
                            null,
                            new ShowRewardedAction(provider, activity, viewContainer, nativeContainer, selector,null),
                            2
                    );
                } else {
                    selector.fail(-20011, "ERROR_AD_SHOW_NULL");
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // checkSecondary runs for a found selector whether it showed or failed; with no selector,
        // a non-null listener's onAdLoaded is registered under the handle's key.
        AdCacheStore store = (AdCacheStore) handle.cache;
        if (selector != null) {
            store.checkSecondary(selector);
        } else {
            if (listener != null) store.pushCallback(handle.key, listener::onAdLoaded);
        }
        // Null when no selector was found for the listener.
        return selector;
    }
}
