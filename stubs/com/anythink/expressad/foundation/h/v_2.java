/* Stand-in for an AnyThink/TopOn SDK internal (not served): dp to pixels. */
package com.anythink.expressad.foundation.h;

import android.content.Context;

public final class v_2 {
    private v_2() {
    }

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
