/* Stand-in for the AnyThink/TopOn SDK (not served): an image view that loads an ad image by address, here through the served Glide. */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(this);
        }
    }
}
