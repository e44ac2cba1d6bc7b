/* Stand-in for the AdMob API (play-services-ads-api, not served): the media slot of a native ad; shows the plain placeholder. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        addView(PlaceholderAd.view(context, "Ad"));
    }
}
