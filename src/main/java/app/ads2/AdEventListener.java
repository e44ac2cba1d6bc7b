package app.ads2;

/**
 * Callbacks for an ad that loaded, failed or closed.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailed();

    void onAdClose();
}
