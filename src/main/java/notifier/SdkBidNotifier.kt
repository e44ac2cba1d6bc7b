package notifier

import app.ads.LossReason
import settings.SettingsEntry

/**
 * The bid notice of a bid ad (ConfigItem.bidInfo.notifier, the AdCallbackAdapter a network's load
 * listener attached): [ad] is the network's bid object and [kind] says which: 0 a BidResponse
 * carrying win/billing/loss URLs, 1 rewarded, 6 app-open, 8 banner, 10 interstitial, any other a
 * native Pangle ad.
 */
interface SdkBidNotifier {
    val ad: Any?
    val kind: Int

    /** Tells the network its bid [lossInfo] lost to [winInfo]. */
    fun notifyLoss(lossInfo: SettingsEntry, winInfo: SettingsEntry?, reason: LossReason)
}
