package ad

/** Which full-screen ad the splash shows; the splash branches on the declaration order (open, interstitial, native). */
enum class AdType {
    /** The app-open ad. */
    DEFAULT,
    INTERSTITIAL,
    NATIVE
}
