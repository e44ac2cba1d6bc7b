package app.ads

/** Setup state of an ad network SDK (InitializableSdk.status). */
enum class StateHolder {
    NONE,
    SUCCEED,
    FAILED
}
