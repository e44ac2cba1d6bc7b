/*
 * Stand-in support for the Pangle SDK (not served): what the stand-in ads share. Loads report the
 * placeholder; a full-screen ad shows it over the activity and reports onAdShowed, onAdClicked on a
 * tap and onAdDismissed when closed. Bidding results are kept.
 */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;

public abstract class PAGPlaceholderAd implements PangleAd, PAGClientBidding {
    private final Map<String, Object> extraInfo = new HashMap<>();
    private PAGAdInteractionListener interactionListener;
    private Double winPrice;
    private String lossReason;

    protected PAGPlaceholderAd() {
        extraInfo.put("price", 0.0d);
    }

    /** Hands a new ad to the listener on the main thread, as a load completes. */
    protected static <Ad> void deliver(PAGLoadListener<Ad> listener, Ad ad) {
        PlaceholderAd.post(() -> listener.onAdLoaded(ad));
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    @Override
    public void win(Double auctionPrice) {
        winPrice = auctionPrice;
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        this.lossReason = lossReason;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public String getLossReason() {
        return lossReason;
    }

    protected void setListener(PAGAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    protected PAGAdInteractionListener getListener() {
        return interactionListener;
    }

    public void show(Activity activity) {
        final PAGAdInteractionListener listener = interactionListener;
        PlaceholderAd.showFullScreen(activity, "Ad", () -> {
            if (listener != null) {
                listener.onAdShowed();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
    }
}
