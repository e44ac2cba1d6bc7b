/*
 * Handles the result of fetching the cross-promotion config for an interstitial. On error it
 * records a load-start and load-end event pair carrying the parsed error code, then reports
 * failure to the ad's listener. On success it stores the ad id, registers the source id, logs load
 * start and starts the resource load, whose outcome LoadListener reports through this same ad.
 */
package ads.interstitial;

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
import com.tradplus.crosspro.network.interstitial.CPInterstitialAd;

public final class AdLoadCallback implements CPAdConfigController.OnConfigListener {
    public final CPInterstitialAd ad;

    public AdLoadCallback(CPInterstitialAd cPInterstitialAd) {
        this.ad = cPInterstitialAd;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Without a listener, the event reporting is skipped too, not only the callback.
        if (this.ad.cpRewardVideoAdListener != null) {
            EventSendMessageUtil.getInstance().sendOpenAPIStart(this.ad.getContext(), "", this.ad.adSourceId, "");
            EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.ad.getContext(), this.ad.campaignId, this.ad.adSourceId);
            EventLoadEndRequest request = new EventLoadEndRequest(this.ad.getContext(), EventPushMessageUtils.EventPushStats.EV_LOAD_AD_END.getValue());
            request.setCampaign_id(this.ad.campaignId);
            request.setAsu_id(this.ad.adSourceId);
            request.setError_code(TPError.parseErrorCode(errorCode));
            // Elapsed time is counted from this request's own creation time and stored as a
            // string.
            request.setLoad_time(RequestUtils.getInstance().countRuntime(request.getCreateTime()) + "");
            // The event is saved before the listener is told of the failure.
            TPPushCenter.getInstance().saveCrossEvent(request);
            this.ad.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getErrorCode(errorCode, errorMessage));
        }
    }

    @Override
    public final void onSuccess(String responseString) {
        CPInterstitialAd cPInterstitialAd = this.ad;
        // Assumes the manager now holds a config for campaignId; a null config would throw here.
        cPInterstitialAd.mAdId = CPAdManager.getInstance(cPInterstitialAd.getContext()).getCpAdConfig(this.ad.campaignId).getAd_id();
        TPDataManager.getInstance().putIds(this.ad.adSourceId);
        EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.ad.getContext(), this.ad.campaignId, this.ad.adSourceId);
        // LoadListener keeps this callback so it can reach the same ad and listener.
        CPAdManager.getInstance(this.ad.getContext()).load(this.ad.campaignId, new LoadListener(this), this.ad.adSourceId);
    }
}
