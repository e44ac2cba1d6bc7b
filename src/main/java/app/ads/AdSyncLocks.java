package app.ads;

/**
 * One AdCacheStore per ad format, each created once at class load and shared by every user.
 */
public abstract class AdSyncLocks {

    public static final AdCacheStore bannerLock = new AdCacheStore();

    public static final AdCacheStore splashLock = new AdCacheStore();

    public static final AdCacheStore nativeLock = new AdCacheStore();

    public static final AdCacheStore rewardLock = new AdCacheStore();

    public static final AdCacheStore interstitialLock = new AdCacheStore();

    public static final AdCacheStore videoLock = new AdCacheStore();
}
