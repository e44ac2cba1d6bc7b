package app.ads

/**
 * What the ad_error_click report needs of the last clicked ad, read from its tracking info
 * (DebugFlags.lastClickedInfo, set by AbstractBidAd.reportClick) in the slots its click events use.
 */
class LastAdContext(
    @JvmField val adType: Long,
    @JvmField val adFormat: Int,
    @JvmField val placement: Int,
    @JvmField val adUnitId: String,
    @JvmField val adSource: Int,
    @JvmField val clickFlag: String,
)

/** The last clicked ad (null when no ad was clicked in this process). */
val AdManager.lastAdContext: LastAdContext?
    get() {
        val info = DebugFlags.lastClickedInfo ?: return null
        return LastAdContext(info.timestamp, info.minVersion, info.level, info.tag ?: "", info.maxVersion, info.source ?: "")
    }
