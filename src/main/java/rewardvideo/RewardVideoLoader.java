/*
 * Config callback that drives the load of a CPRewardVideoAd. On success it records the ad id from
 * the campaign's config and registers the ad source id. It then logs a network-load start and asks
 * CPAdManager to load the campaign, with a RewardLoadListener that reports back through this
 * loader's ad. On error it logs the start events and a load-end event carrying the error code and
 * elapsed time, then reports the failure to the ad's listener.
 */
package rewardvideo;

import com.tradplus.ads.base.common.TPDataManager;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.ads.pushcenter.event.EventSendMessageUtil;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.event.utils.EventPushMessageUtils;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.CPAdConfigController;
import com.tradplus.crosspro.manager.CPAdManager;
import com.tradplus.crosspro.network.rewardvideo.CPRewardVideoAd;

public final class RewardVideoLoader implements CPAdConfigController.OnConfigListener {
    public final CPRewardVideoAd ad;

    public RewardVideoLoader(CPRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        CPRewardVideoAd rv = this.ad;
        // When no listener is attached, all error handling is skipped, including the tracking
        // events.
        if (rv.cpRewardVideoAdListener != null) {
            EventSendMessageUtil.getInstance().sendOpenAPIStart(rv.getContext(), "", rv.adSourceId, "");
            EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(rv.getContext(), rv.campaignId, rv.adSourceId);
            // The load-end event is built with its own creation time, and the load_time below is
            // counted from that moment.
            EventLoadEndRequest req = new EventLoadEndRequest(rv.getContext(), EventPushMessageUtils.EventPushStats.EV_LOAD_AD_END.getValue());
            req.setCampaign_id(rv.campaignId);
            req.setAsu_id(rv.adSourceId);
            req.setError_code(TPError.parseErrorCode(errorCode));
            req.setLoad_time(String.valueOf(RequestUtils.getInstance().countRuntime(req.getCreateTime())));
            TPPushCenter.getInstance().saveCrossEvent(req);
            rv.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getErrorCode(errorCode, errorMessage));
        }
    }

    @Override
    public final void onSuccess(String content) {
        CPRewardVideoAd rv = this.ad;
        // getCpAdConfig is dereferenced directly, so this relies on a config existing for
        // campaignId once the fetch succeeds.
        rv.mAdId = CPAdManager.getInstance(rv.getContext()).getCpAdConfig(rv.campaignId).getAd_id();
        TPDataManager.getInstance().putIds(rv.adSourceId);
        EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(rv.getContext(), rv.campaignId, rv.adSourceId);
        // Passing this loader lets RewardLoadListener reach the same ad when the resource load
        // finishes.
        CPAdManager.getInstance(rv.getContext()).load(rv.campaignId, new RewardLoadListener(this), rv.adSourceId);
    }
}
