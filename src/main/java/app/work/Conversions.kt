package app.work

import app.ads.BidReporter

/** Value conversions for the JSON events. */
object Conversions {

    /** A placement / source name as the number the events carry (its digits, 0 when none), as AbstractBidAd sends it. */
    @JvmStatic
    fun toNumber(value: String?): Long = BidReporter.placementCode(value)
}
