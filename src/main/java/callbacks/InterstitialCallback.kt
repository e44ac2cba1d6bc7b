package callbacks

import android.app.Activity
import app.ads.AbstractBidAd

/**
 * Runs a screen's follow-up [action] once its interstitial for [scene] is over (or was not shown).
 * [kind] tells which screen asked (6: the creator page).
 */
class InterstitialCallback(
    private val kind: Int,
    private val activity: Activity,
    private val scene: String,
    private val action: () -> Unit
) : (AbstractBidAd?) -> Unit {

    override fun invoke(ad: AbstractBidAd?) {
        action()
    }
}
