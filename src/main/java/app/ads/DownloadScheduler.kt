package app.ads

/**
 * A network's answer to a bid ad's load (AbstractBidAd.applyLoadResult): [status] is the network's
 * load state code and [price] the bid price it reported.
 */
class DownloadScheduler(
    @JvmField val status: Int,
    @JvmField val price: Double
)
