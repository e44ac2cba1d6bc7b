/*
 * Loads and binds a native ad through the Google Mobile Ads NativeAdView. load derives ecpm from
 * the placements price in cents. When a context is available, it then runs NativeAdLoadCoroutine
 * on the main dispatcher, so the ad arrives after load returns. nativeAd is the field that render
 * and destroy depend on. render builds a NativeAdView around the caller's NativeAdContainer,
 * registers the container's title, body, button, media, icon and flag views as the ad's asset
 * views, and places the result in the parent. destroy releases both the view and the ad.
 */
package app.ads

import ads.adapter.AdCallbackAdapter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nativead.NativeAdContainer
import java.util.HashMap

/** 原生广告适配器 */
class NativeAdAdapter(adCallback: AdCallbackAdapter?) : AdProvider(adCallback) {
    var adView: NativeAdView? = null
    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var placementId = ""
    @JvmField var ecpm = -1.0
    @JvmField
    var priceText: String = ""
    @JvmField
    var lastEcpm = -1.0


    override fun load(adUnitId: String, placements: HashMap<String, Any?>?) {
        try {
            // This is the key CallbackRouter fills with the price in whole cents, so "124" gives
            // an ecpm of 1.24. Empty text leaves ecpm at -1.0. Text that does not parse throws
            // into the catch and leaves ecpm unchanged.
            priceText = placements?.get("i8MUBtyS").toString()
            if (priceText.isNotEmpty()) {
                ecpm = priceText.toDouble() / 100
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val context = com.bumptech.glide.d_2.h()
        // With no context nothing is started, and the failure is reported at once as -10008.
        if (context == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }
        // The load runs on the main dispatcher, and this method returns before it finishes.
        GlobalScope.launch(Dispatchers.Main) {
            NativeAdLoadCoroutine(adUnitId, this@NativeAdAdapter, context, null).invokeSuspend(Unit)
        }
    }

    /** 渲染广告到指定容器 */
    override fun render(parentView: ViewGroup, adContainer: NativeAdContainer): Boolean {
        // Without a loaded ad nothing is touched and false is returned.
        val nativeAd = nativeAd ?: return false

        // The container is detached from any earlier parent first, because a view can have only
        // one parent and it is added to adView below.
        return try {
            // 移除已有父容器
            if (adContainer.parent is ViewGroup) {
                (adContainer.parent as ViewGroup).removeView(adContainer)
            }
            parentView.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE

            // 创建原生广告视图
            val context = com.bumptech.glide.d_2.h() ?: adContainer.context
            // Title, body and button get the ad's text only when they are TextViews, but each one
            // present is registered with the NativeAdView either way. Views the container lacks
            // are simply not registered.
            adView = NativeAdView(context).apply {
                // 标题
                adContainer.titleView?.let {
                    (it as? TextView)?.text = nativeAd.headline
                    setHeadlineView(it)
                }
                // 描述
                adContainer.descView?.let {
                    (it as? TextView)?.text = nativeAd.body
                    setBodyView(it)
                }
                // 行动按钮
                adContainer.callToActionView?.let {
                    if (it is TextView) it.text = nativeAd.callToAction
                    setCallToActionView(it)
                }
                // 媒体视图
                adContainer.mediaView?.let {
                    // The slot is emptied and given a fresh, centred MediaView on each render, so
                    // repeated renders do not stack media views.
                    it.removeAllViews()
                    MediaView(adContainer.context).let { mediaView ->
                        it.addView(mediaView)
                        mediaView.layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
                        setMediaView(mediaView)
                    }
                }
                // 图标
                adContainer.adIconView?.let {
                    it.removeAllViews()
                    ImageView(adContainer.context).let { iconView ->
                        it.addView(iconView)
                        // layoutParams is read only after addView, which gives the ImageView its
                        // parent's default params. That way the field exists before it is set to
                        // fill the slot.
                        iconView.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        nativeAd.icon?.drawable?.let { drawable ->
                            iconView.setImageDrawable(drawable)
                        }
                        setIconView(iconView)
                    }
                }
                // 广告标识
                adContainer.adFlagView?.let {
                    // When the container has no flag view, a 50 by 35 pixel "Ad" label is built,
                    // registered as the advertiser view and added on top. A container with its own
                    // flag view gets no such label.
                    setAdvertiserView(it)
                } ?: TextView(adContainer.context).also { flagView ->
                    flagView.layoutParams = RelativeLayout.LayoutParams(50, 35).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        setMargins(15, 0, 15, 0)
                    }
                    flagView.setBackgroundColor(Color.argb(255, 234, 234, 234))
                    flagView.gravity = Gravity.CENTER
                    flagView.text = "Ad"
                    flagView.textSize = 10f
                    flagView.setTextColor(Color.argb(255, 45, 174, 201))
                    setAdvertiserView(flagView)
                    flagView.bringToFront()
                    adContainer.addView(flagView)
                }
                // 绑定数据
                setNativeAd(nativeAd)
                // The AdChoices view is raised after setNativeAd, once all the asset views above
                // are registered, so it stays above the content.
                adChoicesView?.bringToFront()
            }

            // 将广告容器放入原生广告视图
            adView?.addView(
                adContainer,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.END_OF)
                })

            // The parent is emptied so only this ad view remains in it. Any Throwable during the
            // binding makes render return false.
            parentView.removeAllViews()
            parentView.addView(
                adView,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.END_OF)
                })

            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Destroys the view and the ad and nulls nativeAd. That makes isAdMissing true and render
     * return false until nativeAd is set again.
     */
    override fun destroy() {
        adView?.destroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun isAdMissing() = nativeAd == null

    override fun clear() {
    }

}
