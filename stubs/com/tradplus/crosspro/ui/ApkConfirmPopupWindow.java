/* Stand-in for TradPlus CrossPro (not served): the download confirmation popup; d marks it closed. */
package com.tradplus.crosspro.ui;

public final class ApkConfirmPopupWindow {
    private static volatile boolean showing;

    private ApkConfirmPopupWindow() {
    }

    public static void d() {
        showing = false;
    }

    public static boolean isShowing() {
        return showing;
    }
}
