/* Stand-in for the AnyThink/TopOn SDK (not served): constants. */
package com.anythink.core.api;

public final class ATAdConst {
    private ATAdConst() {
    }

    public static final class CURRENCY {
        public static final String USD = "USD";
        public static final String RMB = "RMB";

        private CURRENCY() {
        }
    }
}
