/* Stand-in for the AnyThink/TopOn SDK (not served): a banner view; loadAd shows the placeholder in it and reports the load and the show, and a tap reports a click. */
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlaceholderUnit;

import java.util.Map;

import adstub.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private final Unit unit;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
        unit = new Unit(context);
    }

    public void setPlacementId(String placementId) {
        unit.setPlacement(placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        unit.setLocalExtra(localExtra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        unit.setAdSourceStatusListener(listener);
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return unit.checkAdStatus();
    }

    /**
     * Nothing in this view ever calls onBannerFailed or the auto-refresh callbacks, which the
     * AnyThink SDK reports on a failed load or a banner refresh.
     */
    public void loadAd() {
        unit.load(() -> {
            final ATAdInfo info = new ATAdInfo(unit.placement());
            removeAllViews();
            View ad = PlaceholderAd.view(getContext(), "Ad");
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            addView(ad);
            if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    private static final class Unit extends ATPlaceholderUnit {
        Unit(Context context) {
            super(context, null);
        }

        void setPlacement(String placementId) {
            this.placementId = placementId;
        }

        String placement() {
            return placementId;
        }

        void load(Runnable onLoaded) {
            startLoad(onLoaded);
        }
    }
}
