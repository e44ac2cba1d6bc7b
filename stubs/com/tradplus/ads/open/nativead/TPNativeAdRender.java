/* Stand-in for the TradPlus SDK (not served): the app's native renderer base; the views it registers as clickable report clicks. */
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

public abstract class TPNativeAdRender {
    private final List<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView adView);

    public List<View> getClickViews() {
        return clickViews;
    }

    private void register(View view, boolean clickable) {
        if (view != null && clickable && !clickViews.contains(view)) {
            clickViews.add(view);
        }
    }

    public void setImageView(ImageView view, boolean clickable) {
        register(view, clickable);
    }

    public void setIconView(ImageView view, boolean clickable) {
        register(view, clickable);
    }

    public void setTitleView(TextView view, boolean clickable) {
        register(view, clickable);
    }

    public void setSubTitleView(TextView view, boolean clickable) {
        register(view, clickable);
    }

    public void setCallToActionView(TextView view, boolean clickable) {
        register(view, clickable);
    }
}
