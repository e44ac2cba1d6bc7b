package app.ads2

/** How urgently an interstitial is preloaded: DEFAULT on use, PRELOAD ahead of the splash. */
enum class AdLevel {
    PRELOAD,
    DEFAULT
}
