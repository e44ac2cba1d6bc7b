package app.translate2

/** What the text translate screen does once the interstitial shown before it closes. */
enum class TransMode {
    NULL,
    DELETE,
    NEW,
}
