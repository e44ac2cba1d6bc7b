package macros

import app.ads.LossReason

/**
 * The auction-macro replacers of the bidding networks: fill the price (and loss reason) into a
 * network's win, billing and loss notice URLs.
 */
class MacroReplacers(
    private val priceMacro: String,
    private val minBidMacro: String,
    private val lossMacro: String
) {

    fun fillWinUrl(url: String, price: Double): String? =
        url.replace(priceMacro, price.toString()).replace(minBidMacro, price.toString())

    fun fillBillingUrl(url: String, price: Double): String? = fillWinUrl(url, price)

    fun fillLossUrl(url: String, price: Double, reason: LossReason?): String? {
        // 102: outbid, 9: internal error, 2: any other loss.
        val code = when (reason) {
            LossReason.LOST_TO_HIGHER_BIDDER -> 102
            LossReason.INTERNAL -> 9
            else -> 2
        }
        return fillWinUrl(url, price)?.replace(lossMacro, code.toString())
    }

    companion object {
        /** Network ids whose notice URLs carry the ${AUCTION_...} macros (Meta 11, mitavio/TradPlus custom 22). */
        private val auction = MacroReplacers("\${AUCTION_PRICE}", "\${MIN_BID_TO_WIN}", "\${AUCTION_LOSS}")

        @JvmStatic
        fun forNetwork(network: Int): MacroReplacers? = when (network) {
            11, 22 -> auction
            else -> null
        }
    }
}
