/*
 * Stand-in for the TradPlus SDK (not served): a native unit. showAd has the app's renderer lay out
 * the placeholder assets in the container, reports the impression, and a tap on a clickable view
 * reports a click.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TPPlaceholderAd;

import adstub.PlaceholderAd;

public class TPNative extends TPPlaceholderAd {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info, new TPBaseAd(info));
            }
        });
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        final NativeAdListener target = listener;
        final TPAdInfo info = newInfo();
        info.sceneId = sceneId;
        if (!isReady()) {
            if (target != null) {
                target.onAdShowFailed(new TPAdError(-1, "ad not ready"), info);
            }
            return;
        }
        consume();
        render.createAdLayoutView();
        TPNativeAdView assets = new TPNativeAdView();
        assets.setTitle("Ad");
        assets.setSubTitle("Placeholder ad");
        assets.setCallToAction("Open");
        assets.setMediaView(PlaceholderAd.view(container.getContext(), "Ad"));
        // This stub never adds the rendered view to the container, unlike TradPlus, which shows
        // the ad in the given container.
        ViewGroup body = render.renderAdView(assets);
        if (body == null) {
            if (target != null) {
                target.onAdShowFailed(new TPAdError(-1, "the renderer made no ad view"), info);
            }
            return;
        }
        for (View view : render.getClickViews()) {
            view.setOnClickListener(v -> {
                if (target != null) {
                    target.onAdClicked(info);
                }
            });
        }
        if (target != null) {
            target.onAdImpression(info);
        }
    }
}
