/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): loads an ad image into a view, here through the served Glide. */
package com.tp.adx.sdk.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class InnerImageLoader {
    private static final InnerImageLoader INSTANCE = new InnerImageLoader();

    public static InnerImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
        if (view != null && url != null && !url.isEmpty()) {
            Glide.with(view).load(url).into(view);
        }
    }
}
