/* Stand-in for a TradPlus SDK internal (not served): event ids. */
package com.tradplus.ads.pushcenter.event.utils;

public final class EventPushMessageUtils {
    private EventPushMessageUtils() {
    }

    public enum EventPushStats {
        EV_LOAD_AD_START("1100"),
        EV_LOAD_AD_END("1200");

        private final String value;

        EventPushStats(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
