/*
 * An AdHandle under the interstitial lock keyed IAD_PUB_1004469; every log message goes to
 * DbUtil.write with that key and 5.
 */
package app.ads;

import db.DbUtil;
import handles.AdHandle;

public final class IadLogger extends AdHandle {
    @Override
    public final void log(String msg) {
        DbUtil.write(this.key, msg, 5);
    }

    public IadLogger() {
        super("IAD_PUB_1004469", DefaultErrorDomain.DefaultErrorDomain, AdSyncLocks.interstitialLock);
    }
}
