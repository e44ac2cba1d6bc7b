/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the impression rules of an ad's settings; without settings the default rule holds (one check, the view need not be fully visible). */
package com.tp.common;

import android.graphics.Rect;
import android.view.View;

public final class InnerImpressionUtils {
    private InnerImpressionUtils() {
    }

    public static boolean isDefaultImpressionSetting(Object setting) {
        return setting == null;
    }

    public static boolean needViewVisible(Object setting) {
        return setting != null;
    }

    public static int getValidCount(Object setting) {
        return 1;
    }

    /** Whether the view is hidden from the screen (not shown, or no part of it on screen). */
    public static boolean isCover(View view, Object setting, int width, int height) {
        return view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect());
    }
}
