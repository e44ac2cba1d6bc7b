package firebase

import foreground.ForegroundNotifier

/**
 * The download foreground service's state as the download code sets it (the minifier merged these
 * calls into one class with the push token's store; the token calls live with the push code).
 */
object FirebaseTokenStore {
    /**
     * A download ended or was removed while the download service is in the foreground: the service
     * stops; with [clear] its notification goes too (after a success or a removal), otherwise it
     * stays on screen (after a failure).
     */
    @JvmStatic
    fun updateForegroundService(clear: Boolean) = ForegroundNotifier.update(clear)

    /** As [updateForegroundService], after a download finished. */
    @JvmStatic
    fun setForegroundState(clear: Boolean) = ForegroundNotifier.update(clear)

    /** As [updateForegroundService], after a download was removed. */
    @JvmStatic
    fun refresh(clear: Boolean) = ForegroundNotifier.update(clear)
}
