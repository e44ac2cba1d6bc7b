package app.ads.callback

/** Waits for a placement's ad (AdCacheStore.pushCallback); woken once an ad of it is cached. */
fun interface AdReadyCallback {
    fun onAdReady()
}
