/* Stand-in for the AdMob API (play-services-ads-api, not served): the banner view (see BaseAdView). */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
