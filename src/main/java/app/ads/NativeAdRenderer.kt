/*
 * Renders a TradPlus native ad into a prepared NativeAdContainer and then shows that container in
 * rootLayout. The SDK receives the container from createAdLayoutView. renderAdView then fills the
 * container's media, icon, title, subtitle and call-to-action slots from the TPNativeAdView, and
 * adds an "Ad" label when the layout has no flag view of its own. Finally it hands the views to
 * the base renderer and replaces rootLayout's children with the container. The container's first
 * child must be a ViewGroup; otherwise nothing is rendered.
 */
package app.ads

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.basead.exoplayer.d.g
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender
import nativead.NativeAdContainer

class NativeAdRenderer(
    private val rootLayout: ViewGroup,
    private val adContainer: NativeAdContainer
) : TPNativeAdRender() {
    override fun createAdLayoutView(): ViewGroup {
        return adContainer
    }

    /**
     * Returns the container's first child as the ad body. It returns null before touching any view
     * if there is no such ViewGroup child.
     */
    override fun renderAdView(adView: TPNativeAdView): ViewGroup? {
        var adBody: ViewGroup? = null
        if (adContainer.childCount > 0) {
            val child = adContainer.getChildAt(0)
            if (child is ViewGroup) {
                adBody = child
            }
        }
        if (adBody == null) {
            return null
        }
        val widthHeightFill = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val widthHeightWrap = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val mediaParams = g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT)
        val imageView = ImageView(adContainer.context)
        val mediaView = MediaView(adContainer.context)
        // The image view and the media wrapper share one layout-params object.
        imageView.layoutParams = mediaParams
        mediaView.layoutParams = mediaParams
        // Media source priority is the SDK's own media view, then a drawable, then an image URL
        // loaded through TPImageLoader. If none is present, the wrapper stays empty but is still
        // added and made clickable.
        if (adView.mediaView != null) {
            mediaView.addView(adView.mediaView)
        } else if (adView.mainImage != null) {
            imageView.setImageDrawable(adView.mainImage)
            mediaView.addView(imageView)
        } else if (adView.mainImageUrl != null) {
            TPImageLoader.getInstance().loadImage(imageView, adView.mainImageUrl)
            mediaView.addView(imageView)
        }
        // Old children are cleared first so that rendering again into the same container does not
        // stack views.
        adContainer.mediaView?.removeAllViews()
        adContainer.mediaView?.addView(mediaView)
        val iconImage = ImageView(adContainer.context)
        // The icon drawable is preferred over its URL. With neither, an empty ImageView is still
        // placed in the icon slot.
        if (adView.iconImage != null) {
            iconImage.setImageDrawable(adView.iconImage)
        } else if (adView.iconImageUrl != null) {
            TPImageLoader.getInstance().loadImage(iconImage, adView.iconImageUrl)
        }
        val adIconView = AdIconView(adContainer.context)
        adIconView.addView(iconImage)
        adIconView.layoutParams = widthHeightWrap
        adContainer.adIconView?.removeAllViews()
        adContainer.adIconView?.addView(adIconView)
        val titleView = adContainer.titleView
        // Text is set only when the slot is a TextView; slots of any other view type are left
        // unchanged.
        if (titleView != null && titleView is TextView) {
            titleView.text = adView.title
        }
        val descView = adContainer.descView
        if (descView != null && descView is TextView) {
            descView.text = adView.subTitle
        }
        val actionView = adContainer.callToActionView
        if (actionView != null && actionView is TextView) {
            actionView.text = adView.callToAction
        }
        // Add a small "Ad" label when the layout has no flag view of its own
        if (adContainer.adFlagView == null) {
            val flag = TextView(adContainer.context)
            val flagParams = g(
                50,
                35,
                RelativeLayout.ALIGN_PARENT_TOP
            )
            // The margins are in pixels, and the label is added to the ad body rather than to the
            // container.
            flagParams.setMargins(15, 0, 15, 0)
            flag.layoutParams = flagParams
            flag.setBackgroundColor(Color.argb(255, 234, 234, 234))
            flag.gravity = Gravity.CENTER
            flag.text = "Ad"
            flag.textSize = 10f
            flag.setTextColor(Color.argb(255, 45, 174, 201))
            flag.bringToFront()
            adBody.addView(flag)
        }
        // The media wrapper is added to the inherited clickViews list. The set* calls then pass
        // the image, icon and text views to the base renderer, each with true.
        clickViews.add(mediaView)
        setImageView(imageView, true)
        setIconView(iconImage, true)
        (adContainer.titleView as? TextView)?.let { setTitleView(it, true) }
        (adContainer.descView as? TextView)?.let { setSubTitleView(it, true) }
        (adContainer.callToActionView as? TextView)?.let { setCallToActionView(it, true) }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.END_OF)
        // rootLayout is cleared so that it holds only this container after each render.
        rootLayout.removeAllViews()
        rootLayout.addView(adContainer, params)
        return adBody
    }

}
