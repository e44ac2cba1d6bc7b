/* Stand-in for an AnyThink/TopOn SDK internal (not served): the SDK's context holder; g gives the application context. */
package com.anythink.core.common.c;

import android.content.Context;

import adstub.PlaceholderAd;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 b() {
        return INSTANCE;
    }

    public Context g() {
        return PlaceholderAd.appContext();
    }
}
