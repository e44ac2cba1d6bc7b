package app.ads

/** A network's answer to a bid ad's load (AbstractBidAd.applyLoadResult): its state code (status) and bid price. */
typealias DownloadScheduler = PriceSample
