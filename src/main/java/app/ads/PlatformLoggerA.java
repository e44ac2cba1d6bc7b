/*
 * Ad handle with a name from the caller, bound to the reward factory and the native lock, whose
 * log lines go to DbUtil with level 2.
 */
package app.ads;

import db.DbUtil;
import handles.AdHandle;

public final class PlatformLoggerA extends AdHandle {

    public PlatformLoggerA(String name) {
        super(name, RewardAdFactory.instance, AdSyncLocks.nativeLock);
    }

    @Override
    public final void log(String str) {
        DbUtil.write(name, str, 2);
    }
}
