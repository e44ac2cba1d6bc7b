package app.download.coroutine

import app.billing.PayDialogHelper
import app.ads.BidAdViews
import app.lifecycle2.BaseBindingHolder
import app.ui.binding.NewsAdBinding
import app.ui.binding.NewsItemBinding
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM

class NewsViewHolder : BaseBindingHolder {
    /**
     * 0 for the ad binding, 1 for a news item; decides the casts in onEvent.
     */
    private val type: Int

    /** The item image's width from its layout, before any resize. */
    private var imageWidth = 0

    constructor(binding: NewsAdBinding) : super(binding) {
        type = 0
    }

    constructor(binding: NewsItemBinding) : super(binding) {
        type = 1
        imageWidth = binding.ivImageWh.layoutParams.width
    }

    /** The native ad's asset views: the row's ad layout in a native container. */
    private fun adLayout(activity: android.app.Activity, vm: NewsAdVM) = nativead.NativeAdContainer(activity).apply {
        addView(android.view.LayoutInflater.from(activity).inflate(vm.layoutRes.value!!, this, false))
    }

    override fun onEvent(item: Any) {
        when (type) {
            0 -> {
                val vm = item as NewsAdVM
                val b = binding as NewsAdBinding
                // The row's ad goes into its container in the row's native layout, now if the loader has it, else
                // once it comes.
                vm.selectedAd.observe(this) { ad -> (b.root.context as? android.app.Activity)?.let { if (ad != null) BidAdViews.show(ad, it, b.adContainer, adLayout(it, vm)) } }
                // VIP users do not keep the ad loading indicator on.
                if (PayDialogHelper.isVip() && vm.loading.value == true) {
                    vm.loading.value = false
                }
            }

            else -> {
                val vm = item as NewsItemVM
                val b = binding as NewsItemBinding
                val ratio = vm.entity.getAspectRatio() ?: 1f
                // A missing ratio counts as 1, so the image keeps its layout width. Resizing is posted so the view's
                // height is already laid out.
                if (ratio < 1f) {
                    val image = b.ivImageWh
                    image.post(NewsImageResizer(image, this, ratio))
                } else {
                    b.ivImageWh.layoutParams = b.ivImageWh.layoutParams.apply { width = imageWidth }
                }
            }
        }
    }
}
