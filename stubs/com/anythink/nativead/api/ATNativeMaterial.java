/* Stand-in for the AnyThink/TopOn SDK (not served): a native ad's assets; the placeholder's title, text and button, and a placeholder media view, with no images. */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class ATNativeMaterial {
    private final Context context;

    ATNativeMaterial(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... args) {
        return context != null ? PlaceholderAd.view(context, "Ad") : null;
    }
}
