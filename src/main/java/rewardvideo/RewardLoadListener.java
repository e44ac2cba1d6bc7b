/*
 * Resource-load listener created by RewardVideoLoader once the ad config arrives. It forwards the
 * outcome to the listener on the loader's CPRewardVideoAd: on failure it converts the CPError to a
 * TradPlus error code, and on success it reports a load. Either call is skipped when no listener
 * is set.
 */
package rewardvideo;

import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPError;
import com.tradplus.crosspro.network.rewardvideo.CPRewardVideoAd;

public final class RewardLoadListener implements CPLoader.CPLoaderListener {
    public final RewardVideoLoader owner;

    public RewardLoadListener(RewardVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailed(CPError error) {
        CPRewardVideoAd rv = owner.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getTradPlusErrorCode(error));
        }
    }

    @Override
    public final void onSuccess() {
        CPRewardVideoAd rv = owner.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onInterstitialLoaded();
        }
    }
}
