/*
 * Loads and shows a Pangle 320x50 banner for a placement. load passes the ConfigItem found under
 * ad_info in the params, with the placement, to a PangleBannerLoadListener. That listener stores
 * the loaded banner in bannerAd and reports the load. showIn needs that banner: it marks the ad
 * shown, attaches an interaction listener and puts the banner view into the container. destroy
 * runs in a coroutine on the main dispatcher; release does nothing, and the ad never reports
 * itself expired.
 */
package app.ads;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Ref.ObjectRef;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import banner.BannerAdCallback;
import settings.ConfigItem;

public final class PangleBannerAdapter extends AdProvider {

    public PAGBannerAd bannerAd;
    public boolean shown;

    public PangleBannerAdapter(BannerAdCallback callback) {
        super(callback);
    }

    @Override
    public final void load(HashMap adParams, String placementId, boolean active) {
        // The holder lets the listener read the ConfigItem when the load finishes; it stays null
        // if the key is missing or the cast fails.
        ObjectRef adContainer = new ObjectRef();
        try {
            adContainer.element = (ConfigItem) adParams.get("ad_info");
        } catch (Throwable th) {
        }
        // The active flag is not used; only the placement id and the fixed banner size shape the
        // request.
        PAGBannerAd.loadAd(placementId, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new PangleBannerLoadListener(placementId, this, adContainer));
    }

    @Override
    public final boolean showIn(Activity activity, ViewGroup viewGroup) {
        // Until the load listener has stored a banner, nothing is shown and the caller gets false.
        if (this.bannerAd == null) {
            return false;
        }
        this.shown = true;
        this.bannerAd.setAdInteractionListener(new AdCallbackAdapter(this, 7));
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).addRule(RelativeLayout.END_OF);
        // Existing children are removed first so the container holds only this banner.
        viewGroup.removeAllViews();
        PAGBannerAd bannerActor = this.bannerAd;
        viewGroup.addView(bannerActor != null ? bannerActor.getBannerView() : null);
        return true;
    }

    @Override
    public final void destroy() {
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new BannerDestroyCoroutine(this, null), 2);
    }

    @Override
    public final void release() {
        // No resource to release for Pangle banner
    }

    @Override
    public final boolean isExpired() {
        // Pangle banner does not expire
        return false;
    }
}
