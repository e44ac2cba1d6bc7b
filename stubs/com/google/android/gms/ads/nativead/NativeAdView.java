/*
 * Stand-in for the AdMob API (play-services-ads-api, not served): the view a native ad is bound to.
 * setNativeAd reports the impression (onAdImpression to the loader's listener) and a tap on any asset
 * view reports onAdClicked and onAdOpened.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private MediaView mediaView;
    private View adChoicesView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setAdChoicesView(View view) {
        adChoicesView = view;
    }

    /** The placeholder has no AdChoices view unless one was set. */
    public View getAdChoicesView() {
        return adChoicesView;
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        final AdListener listener = AdLoaderAccess.listenerOf(ad);
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        };
        // The advertiser view gets no click handler in this stub, and any listener the app had set
        // on these views is replaced.
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        // The impression fires as soon as the ad is bound, not when the view appears on screen as
        // with the SDK.
        if (listener != null) {
            listener.onAdImpression();
        }
        if (ad != null && ad.getOnPaidEventListener() != null) {
            // Zero USD here, while the SDK reports the ad's estimated earnings.
            ad.getOnPaidEventListener().onPaidEvent(AdValue.zza(AdValue.PRECISION_UNKNOWN, "USD", 0L));
        }
    }

    public void destroy() {
        nativeAd = null;
        removeAllViews();
    }
}
