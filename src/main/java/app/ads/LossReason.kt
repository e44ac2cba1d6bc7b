package app.ads

/** Why a bid lost (sent to the networks' loss notices; see BidMacroAdapter.getPlacementValue). */
enum class LossReason {
    LOST_TO_HIGHER_BIDDER,
    INTERNAL,
    TIMEOUT,
    BID_WIN_NOT_SHOW
}
