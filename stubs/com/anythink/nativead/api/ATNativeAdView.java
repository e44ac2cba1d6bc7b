/* Stand-in for the AnyThink/TopOn SDK (not served): the view a native ad is rendered in. */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
