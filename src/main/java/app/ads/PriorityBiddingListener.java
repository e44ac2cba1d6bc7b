/*
 * TradPlus bidding listener that hands BaseBiddingListener an empty first argument and the given
 * string, and keeps an index. Bidding end always goes to the base class, and bidding start is
 * ignored.
 */
package app.ads;

import app.barcode.BaseBiddingListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class PriorityBiddingListener extends BaseBiddingListener {

    /**
     * Chooses a branch in onBiddingEnd.
     */
    public final int index;

    public PriorityBiddingListener(String s, int i) {
        super("", s);
        this.index = i;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        int i = this.index;
        // Every branch, the default included, makes the same super call, so the index does not
        // change what happens.
        switch (i) {
            case 0:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
            case 1:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
            case 2:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
            case 3:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
            default:
                super.onBiddingEnd(tPAdInfo, tPAdError);
                break;
        }
    }

    /**
     * Start events are dropped on purpose; only the end result matters.
     */
    @Override
    public final void onBiddingStart(TPAdInfo tPAdInfo) {
    }
}
