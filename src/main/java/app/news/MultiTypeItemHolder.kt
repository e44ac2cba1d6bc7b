/*
 * Binds one of four row kinds in a multi-type list. The constructor overload that is used fixes
 * viewType, and onEvent casts the bound item and binding to the pair that viewType implies before
 * filling the views. Ad rows read per-position load times kept on the adapter's owner to decide
 * whether to fetch a native ad again. Each ad that comes back is added to that owner's loadedAds.
 */
package app.news

import android.os.SystemClock
import android.view.View
import app.ads.AdManager
import app.lifecycle2.BaseBindingHolder
import app.ui.binding.FrameLayoutBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.ToolbarBinding
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

class MultiTypeItemHolder : BaseBindingHolder {
    val adapter: MultiTypeAdapter
    /**
     * Only the constructors set this (0 to 3) and it never changes, so a holder always binds one
     * item type; an item of any other type fails its cast in onEvent.
     */
    val viewType: Int

    constructor(adapter: MultiTypeAdapter, binding: FrameLayoutBinding) : super(binding = binding) {
        this.adapter = adapter
        this.viewType = 0
    }

    constructor(adapter: MultiTypeAdapter, binding: ImageItemBinding) : super(binding = binding) {
        this.adapter = adapter
        this.viewType = 1
    }

    constructor(adapter: MultiTypeAdapter, binding: ToolbarBinding) : super(binding = binding) {
        this.adapter = adapter
        this.viewType = 2
    }

    constructor(adapter: MultiTypeAdapter, binding: FrameTextBinding) : super(binding = binding) {
        this.adapter = adapter
        this.viewType = 3
    }

    override fun onEvent(o: Any?) {
        when (viewType) {
            0 -> {
                o as HistoryDetailAdItem
                val binding = this.binding as FrameLayoutBinding
                val frameLayout = binding.containerLayout
                // RecyclerView reports -1 here when the holder is not attached to an adapter
                // position, so the range check below skips all ad work in that case.
                val position = bindingAdapterPosition
                // Any exception thrown while deciding or loading is caught here and goes no
                // further, and the container keeps whatever visibility it last had.
                kotlin.runCatching {
                    if (position in 0 until adapter.itemCount) {
                        val adapterX = adapter.owner
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // 查找该位置上次加载广告的时间，间隔未到时不重复加载。
                        val reusableId = adapterX.loadTimes.indexOfKey(position)
                        // A load happens when the item was never loaded, the position has no
                        // recorded time, or at least reloadInterval ms have passed. For example,
                        // with an interval of 30000 and a record at 10000, a bind at 35000 keeps
                        // the current ad and a bind at 41000 loads again. If none of these holds,
                        // nothing is changed.
                        if (!o.loaded || reusableId < 0
                            || SystemClock.elapsedRealtime() - (adapterX.loadTimes.valueAt(reusableId) as Long) >= adapterX.reloadInterval
                        ) {
                            if (AdManager.isAdEnabled() && BaseApplication.canShowAd()) {
                                // The time is recorded before the request, so the interval counts
                                // from the attempt even when no ad is returned.
                                adapterX.loadTimes.put(position, elapsedRealtime)
                                frameLayout.visibility = View.VISIBLE
                                o.loaded = true
                                val t = AdManager.loadNative(
                                    adapter.owner,
                                    frameLayout, o.adId,
                                    R.layout.defined_native_view,
                                    false,
                                    QuietVisibilityListener(
                                        frameLayout,
                                        0
                                    )
                                )
                                // A null result hides the container; a non-null result keeps it
                                // shown and is kept in loadedAds.
                                frameLayout.visibility = if (t != null) View.VISIBLE else View.GONE
                                t?.run { adapterX.loadedAds.add(this) }
                            } else {
                                frameLayout.visibility = View.GONE
                            }
                        }
                    }
                }.onFailure { e -> e.message }
            }

            1 -> {
                o as ImageItem
                val binding = this.binding as ImageItemBinding
                // Glide puts error_icon in the view if the image load fails.
                Glide.with(binding.imageItem)
                    .load(o.imgUrl)
                    .error(R.drawable.error_icon)
                    .into(binding.imageItem)
            }

            2 -> {
                o as TextItem
                val binding = this.binding as ToolbarBinding
                binding.titleView.text = o.text
            }

            else -> {
                o as TitleItem
                val binding = this.binding as FrameTextBinding
                binding.textView.text = o.title
            }
        }
    }
}
