/*
 * Reports the outcome of the interstitial's resource load to the ad's listener, reached through
 * the AdLoadCallback that started the load. Failures are converted to the TradPlus error form.
 * Both outcomes are dropped while no listener is set.
 */
package ads.interstitial;

import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPError;

public final class LoadListener implements CPLoader.CPLoaderListener {
    public final AdLoadCallback callback;

    public LoadListener(AdLoadCallback adLoadCallback) {
        this.callback = adLoadCallback;
    }

    @Override
    public final void onFailed(CPError error) {
        if (this.callback.ad.cpRewardVideoAdListener != null) {
            this.callback.ad.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getTradPlusErrorCode(error));
        }
    }

    @Override
    public final void onSuccess() {
        if (this.callback.ad.cpRewardVideoAdListener != null) {
            this.callback.ad.cpRewardVideoAdListener.onInterstitialLoaded();
        }
    }
}
