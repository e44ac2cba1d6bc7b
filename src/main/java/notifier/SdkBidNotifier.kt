package notifier

import app.ads.LossReason
import app.ads.UrlPinger
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import macros.MacroReplacers
import settings.SettingsEntry

/**
 * The bid notice of a bid ad (ConfigItem.bidInfo.notifier): [ad] is the network's bid object and
 * [kind] says which: 0 a BidResponse carrying win/billing/loss URLs, 1 rewarded, 6 app-open,
 * 8 banner, 10 interstitial, any other a native Pangle ad.
 */
class SdkBidNotifier(
    @JvmField val ad: Any?,
    @JvmField val kind: Int,
    @JvmField val lossUrl: String? = null
) {

    /** Tells the network its bid [lossInfo] lost to [winInfo]. */
    fun notifyLoss(lossInfo: SettingsEntry, winInfo: SettingsEntry?, reason: LossReason) {
        if (kind == 0) {
            val url = lossUrl ?: return
            if (url.isEmpty()) return
            val price = winInfo?.weight ?: (lossInfo.weight + 0.2)
            val macros = MacroReplacers.forNetwork(lossInfo.minVersion)
            UrlPinger.fire(macros?.fillLossUrl(url, price, reason) ?: url)
            return
        }
        val code = when (reason) {
            LossReason.BID_WIN_NOT_SHOW -> "2"
            LossReason.INTERNAL, LossReason.TIMEOUT -> "1"
            else -> "102"
        }
        (ad as? PAGClientBidding)?.loss(winInfo?.weight ?: 0.0, code, winInfo?.key ?: "")
    }
}
