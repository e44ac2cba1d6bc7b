package app.ads2;

/**
 * Callbacks telling a caller that an ad is ready, failed or was shown.
 */
public interface AdStateListener {
    void onAdReady();

    void onAdError();

    void onAdShow();
}
