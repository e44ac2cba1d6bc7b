/*
 * Shows a native ad inside a list item. Each bind event stores the item, throttles reloads, then
 * asks AdManager for an ad in the item's ad_content container. Container visibility and the item's
 * Boolean state are then set from the outcome. The ad found is kept on the item until onStart
 * calls its onReady, and reloads are gated by the item's loading flag and lastId time stamp.
 */
package app.lifecycle2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.ViewGroup
import androidx.activity.o0_2
import androidx.core.view.isVisible
import app.ads.AbstractBidAd as AdLoaderSelector
import app.ads.AdManager
import app.anim.AnimBindings
import androidx.viewbinding.ViewBinding as BindingRoot
import app.binding.adapter.NativeAdListener
import app.pdf.PdfNativeItemType as Model
import com.tools.web.hi.browser.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import ui.binding.BindingRecyclerAdapter

class AdItemViewHolder(b: BindingRoot) : BindingViewHolder(b), Listener {
    private var item: StateHolder? = null

    /**
     * onReady runs once per stored ad; clearing the reference stops a later start from repeating
     * it.
     */
    override fun onStart() {
        (item as BaseAdItem?)?.viewModelRef?.onReady()
        (item as BaseAdItem?)?.viewModelRef = null
    }

    private companion object {
        private const val INITIAL_STATE = 0

        private val RELOAD_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10)
    }

    override fun onEvent(state: Any?) {
        val stateHolder = state as StateHolder
        item = stateHolder
        val position = bindingAdapterPosition
        val adapter = bindingAdapter as? BindingRecyclerAdapter ?: return
        if (position < 0 || position >= adapter.itemCount) return
        val item = item ?: return
        binding.root.findViewById<ViewGroup?>(R.id.ad_content)?.let { adParent ->
            val currentTimeMillis = SystemClock.elapsedRealtime()
            val model = item as BaseAdItem
            // Example: an ad loaded at t=0 s and bound again at t=4 s is skipped; at t=12 s it
            // loads again, because loading stays true after a load.
            if (model.loading && SystemClock.elapsedRealtime() - (model.lastId
                    ?: INITIAL_STATE.toLong()) < RELOAD_INTERVAL_MS) return
            val ad_sub = binding.root.findViewById<ViewGroup?>(R.id.ad_subscribe)
            if (AdManager.isAdEnabled()) {
                model.lastId = currentTimeMillis
                model.loading = true
                val adPosition = bindingAdapterPosition
                // walk the ContextWrapper chain until the predicate accepts a context
                var context: Context? = binding.root.context
                while (context != null) {
                    if (o0_2.H.invoke(context) as Boolean) break
                    context = (context as? ContextWrapper)?.baseContext
                }
                val activity =
                    context as? Activity ?: AnimBindings.topActivity() ?: return
                try {
                    adParent.isVisible = true
                    ad_sub?.isVisible= true

                    // The same ObjectRef goes to NativeAdListener, so the success check below
                    // reads whatever it holds after showNativeAd returns.
                    val inserted = Ref.ObjectRef<AdLoaderSelector?>()
                    val layoutID = (item as Model).layoutRes
                    val type = (item as Model).typeKey

                    val ad = AdManager.showNativeAd(
                        activity, adParent, layoutID, type, false, NativeAdListener(inserted, item, adPosition, adParent, ad_sub, this@AdItemViewHolder),
                    )
                            if (ad != null) {
                                inserted.element = ad
                                (item as BaseAdItem).viewModelRef = ad
                            }
                           val success = (inserted.element != null)
                                  adParent.isVisible = success
                                 ad_sub?.isVisible = success
                                  updateLoadingState(success)

                    return
                } catch (error: Throwable) {
                    error.message
                    // Clearing loading after a throw lets the next bind retry at once instead of
                    // waiting out the interval.
                    model.loading = false
                    adParent.isVisible = false
                    ad_sub?.isVisible = false
                    updateLoadingState(false)
                    return
                }
            }
            // With ads disabled, both containers are hidden without touching the loading flag or
            // the stamp.
            if (adParent != null) {
                adParent.isVisible = false;
            }
            if (ad_sub != null) {
                ad_sub.isVisible= false;
            }
            updateLoadingState(false)
        }
    }

    fun updateLoadingState(value: Boolean) {
        val currentItem = item ?: return
        val stateLiveData = (currentItem as BaseAdItem).stateLiveData
        // Writes only on change, so observers get no repeated value.
        if ((stateLiveData.get() as Boolean) == value) return
        stateLiveData.set(value)
    }
}
