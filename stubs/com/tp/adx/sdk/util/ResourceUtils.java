/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): looks a resource id up by name. */
package com.tp.adx.sdk.util;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getLayoutIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
