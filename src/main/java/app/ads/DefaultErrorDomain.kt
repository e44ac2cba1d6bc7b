package app.ads

import factory.AdFactory

/**
 * The app-open (splash) placements' loaders. The mitavio TopOn splash adapter bids with the ad
 * these hold ([cache], by placement key).
 */
class DefaultErrorDomain : AdFactory(0) {

    override fun create(providers: String): AdFormat = AdFormat(providers, 0)

    val cache: HashMap<String, AdFormat?>
        get() = loaders

    companion object {
        @JvmField
        val instance = DefaultErrorDomain()

        /** The same loaders under the name the Java loggers pass. */
        @JvmField
        val DefaultErrorDomain: app.ads.DefaultErrorDomain = instance
    }
}
