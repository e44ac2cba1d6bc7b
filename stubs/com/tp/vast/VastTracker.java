/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): one VAST tracking address. */
package com.tp.vast;

public class VastTracker {
    private final String content;

    public VastTracker(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
