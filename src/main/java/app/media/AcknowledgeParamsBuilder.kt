package app.media

/**
 * One id string handed between the app's parts: the advertising/customer id (AdIdHelper,
 * AppsFlyer's customer id) or a network's app key from the ad configuration.
 */
class AcknowledgeParamsBuilder(@JvmField val customerId: String?) {
    override fun toString(): String = customerId ?: ""
}
