/*
 * A timer task tied to one bid ad. Type 0 fails the load with -10004 only while the ad's state is
 * still OM_PENDING, so an ad that already left that state is left alone. Any other type reports
 * -20013 through onLoadFailed without checking state.
 */
package app.ads;

import java.util.TimerTask;

public final class AdTimeoutTask extends TimerTask {

    public final int type;
    public final AbstractBidAd ad;

    public AdTimeoutTask(AbstractBidAd ad, int type) {
        this.type = type;
        this.ad = ad;
    }

    @Override
    public final void run() {
        int i = type;
        AbstractBidAd ad = this.ad;
        // 0 is the load timeout, any other type the show timeout
        switch (i) {
            case 0:
                if (ad.getOmState() == ReadyCoroutine.OM_PENDING) {
                    ad.markFailed(-10004, "ERROR_LOAD_TIME_OUT");
                    break;
                }
                break;
            default:
                ad.onLoadFailed(-20013, "ERROR_AD_SHOW_TIME_OUT");
                break;
        }
    }
}
