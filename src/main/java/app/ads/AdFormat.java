/*
 * Ad format codes, each bound at construction to a lock taken from AdSyncLocks by its code.
 */
package app.ads;

public final class AdFormat extends AdFormatBase {
    /** The formats SettingsEntry.extra records (codes as in the constructor below). */
    public static final AdFormat OPEN = new AdFormat("OPEN", 0);
    public static final AdFormat INTER = new AdFormat("INTER", 2);
    public static final AdFormat BANNER = new AdFormat("BANNER", 3);

    public final int format;

    public AdFormat(String name, int format) {
        // Code 1 takes the reward lock, 2 the interstitial lock, 3 the banner lock and 4 the
        // native lock; any other code, such as OPEN's 0, takes the splash lock.
        super(name, format == 1 ? AdSyncLocks.rewardLock : format == 2 ? AdSyncLocks.interstitialLock : format == 3 ? AdSyncLocks.bannerLock : format == 4 ? AdSyncLocks.nativeLock : AdSyncLocks.splashLock);
        this.format = format;
    }
}
