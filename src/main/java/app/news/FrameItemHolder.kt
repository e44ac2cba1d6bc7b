package app.news

import android.view.View
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.lifecycle2.BaseBindingHolder
import app.ui.binding.FrameBinding
import com.tools.web.hi.browser.R

/**
 * The native ad row of the today-in-history list (HistoryNativeItem): the ad of the item's slot is
 * placed in the row's frame once; the row stays hidden while no ad is ready.
 */
class FrameItemHolder(
    private val activity: app.dialog.BaseActivity,
    private val frameBinding: FrameBinding
) : BaseBindingHolder(frameBinding) {

    constructor(adapter: NewsHolderAdapter, frameBinding: FrameBinding) : this(adapter.fragment as app.dialog.BaseActivity, frameBinding)

    private var ad: AbstractBidAd? = null

    override fun onEvent(obj: Any?) {
        val item = obj as? HistoryNativeItem ?: return
        if (ad == null && !activity.isActivityDestroyed()) {
            ad = AdManager.loadNative(activity, frameBinding.frame, item.id, R.layout.ad_native_card_v2, false, null)
        }
        frameBinding.root.visibility = if (ad != null) View.VISIBLE else View.GONE
    }
}
