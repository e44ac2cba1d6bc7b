/* Stand-in for the Pangle SDK (not served): the assets of a native ad; the placeholder's title, text and button, its media is the placeholder view, and it has no icon. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public class PAGNativeAdData {
    private final Context context;

    PAGNativeAdData(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public String getButtonText() {
        return "Open";
    }

    /** The placeholder has no icon image. */
    public PAGImageItem getIcon() {
        return null;
    }

    public View getMediaView() {
        View view = PlaceholderAd.view(context, "Ad");
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
