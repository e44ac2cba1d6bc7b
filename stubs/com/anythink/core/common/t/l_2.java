/* Stand-in for an AnyThink/TopOn SDK internal (not served): a resource id by name and type. */
package com.anythink.core.common.t;

import android.content.Context;

public final class l_2 {
    private l_2() {
    }

    public static int a(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
