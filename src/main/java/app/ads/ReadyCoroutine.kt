package app.ads

/** Open-measurement state of a bid ad (AbstractBidAd.omState): none, load pending, loaded, failed. */
enum class ReadyCoroutine {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED
}
