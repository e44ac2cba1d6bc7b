/* Stand-in for IAB Open Measurement (com.iab.omid, TradPlus build, not served): a measurement session; without the measurement service it only keeps its state. */
package com.iab.omid.library.tradplus.adsession;

public class AdSession {
    private boolean started;
    private boolean finished;

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isStarted() {
        return started && !finished;
    }
}
