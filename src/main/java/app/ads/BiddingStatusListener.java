/*
 * Relays AnyThink ad-source bidding results to the owning ad object, whose concrete class is
 * chosen by type: 0 splash, 1 banner, 2 interstitial, 3 native and any other value rewarded. On a
 * filled bid from a network whose firm id maps to type 4, it hands the ATAdInfo to a per-owner
 * coroutine, or reports a zero bid when no info arrived. On a failed bid from that same network
 * type it calls the owner listener's onAdDismissed2. Every other source callback is ignored, and
 * firms that map to any other type cause no action in either handler.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import app.components.AdDataUtils;
import xl.CoroutineLauncher;

public final class BiddingStatusListener implements ATAdSourceStatusListener {
    /**
     * Selects which subclass owner is cast to in each callback, so it must match owner's real
     * class or the cast throws ClassCastException.
     */
    public final int type;
    /**
     * Declared as BannerAdPresenter but downcast per type to AnyThinkSplashAdapter,
     * AdaptiveBannerAd, AnyThinkInterstitialAdapter, AtNativeAdLoader or RewardedAdProvider.
     */
    public final BannerAdPresenter owner;


    public BiddingStatusListener(BannerAdPresenter owner, String str, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Plain and bidding attempts are not tracked.
     */
    @Override
    public void onAdSourceAttempt(ATAdInfo aTAdInfo) {
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        int i;
        GlobalScope scope = GlobalScope.INSTANCE;
        boolean z = true;
        // Every branch runs the same test: a null info falls back to firm id 26 before
        // AdDataUtils.firmIdToType maps it, and only a result of 4 reaches the owner.
        switch (this.type) {
            case 0:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else
                    i = 26;
                // z becomes false exactly when the firm maps to 4, and only then is the owner
                // touched.
                if (AdDataUtils.firmIdToType(i) == 4)
                    z = false;
                if (!z) {
                    AnyThinkSplashAdapter splashAdapter3 = (AnyThinkSplashAdapter) this.owner;
                    if (aTAdInfo != null) {
                        // The owner and the info go to SplashPriceCoroutine, launched on
                        // GlobalScope, so the callback itself does no price work.
                        CoroutineLauncher.launch(scope, null, null, new SplashPriceCoroutine(splashAdapter3, aTAdInfo, null), 3);
                    } else {
                        // Without info there is no price to pass on, so a bid of 0.0 is reported
                        // straight to the owner.
                        splashAdapter3.reportBid(0.0d);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                break;
            case 1:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else
                    i = 26;
                if (AdDataUtils.firmIdToType(i) == 4)
                    z = false;
                if (!z) {
                    AdaptiveBannerAd bannerAd = (AdaptiveBannerAd) this.owner;
                    if (aTAdInfo != null) {
                        // Same flow as type 0, with the banner owner and BannerDelayCoroutine.
                        CoroutineLauncher.launch(scope, null, null, new BannerDelayCoroutine(bannerAd, aTAdInfo, null), 3);
                    } else {
                        bannerAd.reportBid(0.0d);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                break;
            case 2:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else
                    i = 26;
                if (AdDataUtils.firmIdToType(i) == 4)
                    z = false;
                if (!z) {
                    AnyThinkInterstitialAdapter interstitialAdapter = (AnyThinkInterstitialAdapter) this.owner;
                    if (aTAdInfo != null) {
                        // Same flow as type 0, with the interstitial owner and
                        // DelayedInterstitialShow.
                        CoroutineLauncher.launch(scope, null, null, new DelayedInterstitialShow(interstitialAdapter, aTAdInfo, null), 3);
                    } else {
                        interstitialAdapter.reportBid(0.0d);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                break;
            case 3:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else
                    i = 26;
                if (AdDataUtils.firmIdToType(i) == 4)
                    z = false;
                if (!z) {
                    AtNativeAdLoader nativeAdLoader = (AtNativeAdLoader) this.owner;
                    if (aTAdInfo != null) {
                        // Same flow as type 0, with the native owner and NativePriceCoroutine.
                        CoroutineLauncher.launch(scope, null, null, new NativePriceCoroutine(nativeAdLoader, aTAdInfo, null), 3);
                    } else {
                        nativeAdLoader.reportBid(0.0d);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                break;
            default:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else
                    i = 26;
                if (AdDataUtils.firmIdToType(i) == 4)
                    z = false;
                if (!z) {
                    RewardedAdProvider rewardedAdProvider = (RewardedAdProvider) this.owner;
                    if (aTAdInfo != null) {
                        // Any type outside 0 to 3 is treated as rewarded and gets
                        // RewardVideoDelayTask.
                        CoroutineLauncher.launch(scope, null, null, new RewardVideoDelayTask(rewardedAdProvider, aTAdInfo, null), 3);
                    } else {
                        rewardedAdProvider.reportBid(0.0d);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                break;
        }
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        int i;
        boolean z = true;
        AdEventListener adEventListener;

        // Mirrors the fill handler's firm test, except that z starts true and is cleared for
        // results other than 4; adError is never read.
        switch (this.type) {
            case 0:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else i = 26;
                // Example: a firm mapping to 3 clears z and the branch ends with no call; a firm
                // mapping to 4 keeps z true.
                if (AdDataUtils.firmIdToType(i) != 4) z = false;
                if (z) {
                    AnyThinkSplashAdapter splashAdapter3 = (AnyThinkSplashAdapter) this.owner;
                    // The owner's listener field is cast to AdEventListener; a null listener makes
                    // the failure a no-op.
                    adEventListener = (AdEventListener) splashAdapter3.listener;
                    if (adEventListener != null) {
                        adEventListener.onAdDismissed2();
                    }
                }
                break;
            case 1:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else i = 26;
                if (AdDataUtils.firmIdToType(i) != 4) z = false;
                if (z) {
                    AdaptiveBannerAd bannerAd = (AdaptiveBannerAd) this.owner;
                    adEventListener = (AdEventListener) bannerAd.listener;
                    if (adEventListener != null) {
                        adEventListener.onAdDismissed2();
                    }
                }
                break;
            case 2:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else i = 26;
                if (AdDataUtils.firmIdToType(i) != 4) z = false;
                if (z) {
                    AnyThinkInterstitialAdapter interstitialAdapter = (AnyThinkInterstitialAdapter) this.owner;
                    adEventListener = (AdEventListener) interstitialAdapter.listener;
                    if (adEventListener != null) {
                        adEventListener.onAdDismissed2();
                    }
                }
                break;
            case 3:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else i = 26;
                if (AdDataUtils.firmIdToType(i) != 4) z = false;
                if (z) {
                    AtNativeAdLoader nativeAdLoader = (AtNativeAdLoader) this.owner;
                    adEventListener = (AdEventListener) nativeAdLoader.listener;
                    if (adEventListener != null) {
                        adEventListener.onAdDismissed2();
                    }
                }
                break;
            default:
                if (aTAdInfo != null) {
                    i = aTAdInfo.getNetworkFirmId();
                } else i = 26;
                if (AdDataUtils.firmIdToType(i) != 4) z = false;

                if (z) {
                    RewardedAdProvider rewardedAdProvider = (RewardedAdProvider) this.owner;
                    adEventListener = (AdEventListener) rewardedAdProvider.listener;
                    if (adEventListener != null) {
                        adEventListener.onAdDismissed2();
                    }
                }
                break;
        }
    }

    /**
     * Non-bidding load outcomes for a source are ignored.
     */
    @Override
    public void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
    }
}
