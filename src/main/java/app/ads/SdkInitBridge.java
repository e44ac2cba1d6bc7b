/*
 * Adapts both the Audience Network and the TradPlus init listeners to one InitCallback.
 */
package app.ads;

import com.facebook.ads.AudienceNetworkAds;
import com.tradplus.ads.open.TradPlusSdk;

public final class SdkInitBridge implements AudienceNetworkAds.InitListener, TradPlusSdk.TradPlusInitListener {
    public final InitCallback initListener;

    public SdkInitBridge(InitCallback initListener) {
        this.initListener = initListener;
    }

    @Override
    public final void onInitSuccess() {
        this.initListener.onInitSuccess();
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        // On success, onInitSuccess is called and any Exception it throws is printed rather than
        // propagated. On failure, the SDK's message is passed to onInitFailed.
        boolean success = result.isSuccess();
        InitCallback listener = this.initListener;
        if (success) {
            try {
                listener.onInitSuccess();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            listener.onInitFailed(result.getMessage());
        }
    }
}
