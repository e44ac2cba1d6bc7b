package app.ads

import app.barcode.BaseBiddingListener

/** The TradPlus providers' per-layer load listener of unit [unitId]; [kind] names the format (0 native, 1 rewarded, 2 splash, 3 interstitial, other banner). */
class LoadFolderBlock(unitId: String, kind: Int) : BaseBiddingListener(
    when (kind) {
        0 -> "native"
        1 -> "reward"
        2 -> "splash"
        3 -> "interstitial"
        else -> "banner"
    },
    unitId
)
