/* Stand-in for a TradPlus SDK internal (not served): the guide view of an inner ad; n shows its image, u is told when the image has loaded. */
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class InnerConductView extends FrameLayout {
    public final ImageView n;
    public Object u;

    public InnerConductView(Context context) {
        super(context);
        n = new ImageView(context);
        addView(n);
    }
}
