/* Stand-in for an AnyThink/TopOn SDK internal (not served): the web bridge's start-up hook; a marks the bridge used. */
package com.anythink.expressad.atsignalcommon.windvane;

public final class h_2 {
    private static volatile boolean used;

    private h_2() {
    }

    public static void a() {
        used = true;
    }

    public static boolean isUsed() {
        return used;
    }
}
