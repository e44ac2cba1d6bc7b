package app.ads

/** A feature switch: whether the feature it stands for is on. */
interface AdItem {
    fun isEnabled(): Boolean
}
