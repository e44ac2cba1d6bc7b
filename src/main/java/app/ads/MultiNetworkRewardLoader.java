/*
 * Loads rewarded ads from one of three SDKs chosen by type: 0 uses TPReward, 1 uses
 * com.facebook.ads RewardedVideoAd, and any other value uses PAGRewardedAd. The SDK object lives
 * in adObject, and load, destroy and hasNoReadyAd all switch on type to cast it. placementId
 * records the most recent placement and is the key removeCachedAd drops from the TradPlus
 * adapter's cachedKeys. For type 0, the TradPlus load runs either at once or through
 * FetchAndLoadCoroutineB, and both paths meet in loadTradPlus.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.facebook.ads.RewardedVideoAd;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

import app.sharing.events.AdCacheManager;
import ads.adapter.AdCallbackAdapter;
import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import app.sharing.events.AdCacheManager;
import settings.ConfigItem;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class MultiNetworkRewardLoader extends AdProvider {
    /**
     * Holds a TPReward for type 0, a RewardedVideoAd for type 1 and a PAGRewardedAd otherwise; the
     * casts elsewhere depend on that pairing.
     */
    public Object adObject;
    public String placementId;
    public final int type;

    public MultiNetworkRewardLoader(int i, AdCallbackAdapter adCallbackAdapter) {
        super(adCallbackAdapter);
        this.type = i;
        this.placementId = "";
    }

    @Override
    public void load(String str, HashMap hashMap) {
        // With no context, type 0 reports -10008.
        switch (this.type) {
            case 0:
                Context tradPlusContext = com.bumptech.glide.d_2.h();
                if (tradPlusContext != null) {
                    // When AdPriceUtils.isNewRequest is false the TradPlus load starts right away
                    // with no default config; otherwise the context, placement and payload are
                    // handed to FetchAndLoadCoroutineB.
                    if (!AdPriceUtils.isNewRequest(str)) {
                        loadTradPlus(str, null);
                    } else {
                        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new FetchAndLoadCoroutineB(tradPlusContext, str, this, hashMap, null), 3);
                    }
                    break;
                } else {
                    reportError(-10008, "ERROR_LOAD_NULL");
                    break;
                }
            case 1:
                this.placementId = str;
                Context audienceContext = com.bumptech.glide.d_2.h();
                try {
                    // Any exception while building or loading the ad, including one from a null
                    // payload map, is reported as -10007.
                    RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(audienceContext, str);
                    this.adObject = rewardedVideoAd;
                    // The bid is the payload entry passed through String.valueOf, so a missing key
                    // becomes the text "null"; failing on cache failure is turned on and
                    // FacebookRewardedListener gets the results.
                    rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withBid(String.valueOf(hashMap.get("gipAsAJt"))).withAdListener(new FacebookRewardedListener(this)).withFailOnCacheFailureEnabled(true).build());
                } catch (Throwable th) {
                    reportError(-10007, "ERROR_LOAD_EXCEPTION");
                }
                break;
            default:
                this.placementId = str;
                // An absent ad_info entry leaves ref.element null; a wrong type or a null map
                // throws, and the exception is swallowed, leaving it null too.
                ObjectRef ref = new ObjectRef();
                try {
                    ref.element = (ConfigItem) hashMap.get("ad_info");
                } catch (Throwable ignored) {
                }
                // adObject is not set here; RewardedLoadListener receives the placement, this
                // loader and the ref holding the ConfigItem.
                PAGRewardedAd.loadAd(str, new PAGRewardedRequest(), new RewardedLoadListener(str, this, ref));
                break;
        }
    }

    /** Readiness of this loader's ad is answered by hasNoReadyAd. */
    @Override
    public boolean isAdMissing() {
        return hasNoReadyAd();
    }

    /** The expired ad is dropped by dropExpiredAd (after the pending load timeout stops). */
    @Override
    public void release() {
        cancelPending();
        dropExpiredAd();
    }

    @Override
    public void destroy() {
        // Type 0 detaches the ad listener before destroying the TPReward. Every type ends with
        // adObject null, after which hasNoReadyAd reports no ad.
        switch (this.type) {
            case 0:
                TPReward reward = (TPReward) this.adObject;
                if (reward != null) {
                    reward.setAdListener(null);
                }
                TPReward rewardToDestroy = (TPReward) this.adObject;
                if (rewardToDestroy != null) {
                    rewardToDestroy.onDestroy();
                }
                this.adObject = null;
                break;
            case 1:
                RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) this.adObject;
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy();
                }
                this.adObject = null;
                break;
            default:
                this.adObject = null;
                break;
        }
    }

    @Override
    public boolean hasNoReadyAd() {
        // For type 0, a present but unready TPReward has its placement dropped from the TradPlus
        // cache as a side effect, and the result is false only for a non-null ready reward. Type 1
        // also needs isAdLoaded, and other types count any non-null PAGRewardedAd as ready.
        boolean result = true;
        boolean notReady = false;
        switch (this.type) {
            case 0:
                TPReward reward = (TPReward) this.adObject;
                if (reward != null && !reward.isReady()) {
                    notReady = true;
                }
                if (notReady) {
                    removeCachedAd();
                }
                TPReward readyReward = (TPReward) this.adObject;
                if (readyReward != null && readyReward.isReady()) {
                    result = false;
                }
                return result;
            case 1:
                RewardedVideoAd loadedVideoAd = (RewardedVideoAd) this.adObject;
                return loadedVideoAd == null || !loadedVideoAd.isAdLoaded();
            default:
                return ((PAGRewardedAd) this.adObject) == null;
        }
    }

    @Override
    public void dropExpiredAd() {
        // Only type 0 keeps cache state to drop; other types do nothing here.
        switch (this.type) {
            case 0:
                removeCachedAd();
                break;
        }
    }

    /**
     * Reuses an existing TPReward, only clearing its cache entry when it is unready. A new one
     * gets the default config (when str2 is non-blank), the auto-load callback, the ad listener
     * and the all-load listener, in that order, before loadAd. Example: str2 = "  " is blank, so
     * no default config is set.
     */
    public void loadTradPlus(String str, String str2) {
        this.placementId = str;
        Context context = com.bumptech.glide.d_2.h();
        Unit unit = null;
        if (context != null) {
            // A new TPReward is built only when adObject is null, so a later placement reuses the
            // object made for the first one.
            if (((TPReward) this.adObject) == null) {
                this.adObject = new TPReward(context, str);
                if (str2 != null) {
                    String defaultConfig = !kotlin.text.StringsKt.isBlank(str2) ? str2 : null;
                    if (defaultConfig != null) {
                        TPReward configReward = (TPReward) this.adObject;
                        if (configReward != null) {
                            configReward.setDefaultConfig(defaultConfig);
                        }
                    }
                }
                TPReward readyCheckReward = (TPReward) this.adObject;
                boolean notReady = false;
                if (readyCheckReward != null && !readyCheckReward.isReady()) {
                    notReady = true;
                }
                if (notReady) {
                    removeCachedAd();
                }
                TPReward autoLoadReward = (TPReward) this.adObject;
                if (autoLoadReward != null) {
                    autoLoadReward.setAutoLoadCallback(true);
                }
                TPReward listenerReward = (TPReward) this.adObject;
                if (listenerReward != null) {
                    listenerReward.setAdListener(new TradPlusRewardListener(str, this));
                }
                TPReward loadListenerReward = (TPReward) this.adObject;
                if (loadListenerReward != null) {
                    loadListenerReward.setAllAdLoadListener(new LoadFolderBlock(str, 1));
                }
            } else if (!((TPReward) this.adObject).isReady()) {
                removeCachedAd();
            }
            TPReward loadingReward = (TPReward) this.adObject;
            if (loadingReward != null) {
                loadingReward.loadAd();
                unit = Unit.INSTANCE;
            }
        }
        // unit stays null when there is no Context or no TPReward to call loadAd on, and either
        // case is reported as -10008.
        if (unit == null) {
            reportError(-10008, "ERROR_LOAD_NULL");
        }
    }

    public void removeCachedAd() {
        // The source registered under 22 in AdCacheManager; if it is not a TradPlusInitAdapter,
        // nothing is removed.
        InitializableSdk sdk = AdCacheManager.getAdSource(22);
        if (sdk instanceof TradPlusInitAdapter) {
            ((TradPlusInitAdapter) sdk).cachedKeys.remove(this.placementId);
        }
    }

}
