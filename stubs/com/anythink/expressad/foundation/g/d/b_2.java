/* Stand-in for an AnyThink/TopOn SDK internal (not served): the express-ad part's settings store, one per application. */
package com.anythink.expressad.foundation.g.d;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
