/* Stand-in for the AnyThink/TopOn SDK (not served): base of a custom splash adapter. */
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);
}
