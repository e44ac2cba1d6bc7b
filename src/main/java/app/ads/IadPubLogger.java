/*
 * Ad handle named "IAD_PUB_1004470", bound to the interstitial factory and the splash lock, whose
 * log lines go to DbUtil with level 3.
 */
package app.ads;

import db.DbUtil;
import handles.AdHandle;

public final class IadPubLogger extends AdHandle {

    public IadPubLogger() {
        super("IAD_PUB_1004470", InterstitialAdFactory.instance, AdSyncLocks.splashLock);
    }

    @Override
    public final void log(String str) {
        DbUtil.write(name, str, 3);
    }
}
