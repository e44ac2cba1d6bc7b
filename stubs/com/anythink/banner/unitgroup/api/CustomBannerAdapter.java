/* Stand-in for the AnyThink/TopOn SDK (not served): base of a custom banner adapter. */
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public abstract boolean isAdReady();

    public abstract View getBannerView();
}
