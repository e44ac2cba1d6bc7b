/* Stand-in for the AnyThink/TopOn SDK (not served): base of a custom interstitial adapter. */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
