/* Stand-in for an AnyThink/TopOn SDK internal (not served): the SDK's own banner view. */
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class SdkBannerATView extends FrameLayout {
    public SdkBannerATView(Context context) {
        super(context);
    }
}
