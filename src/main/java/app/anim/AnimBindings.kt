package app.anim

import android.app.Activity
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.app.BaseApplication
import org.xmlpull.v1.XmlPullParser

/**
 * Lottie binding adapters, the XML attribute readers (androidx's TypedArrayUtils) and the current
 * activity: helpers the minifier merged under this name.
 */
object AnimBindings {

    // ---- Lottie ----

    /** Plays the animation when play is true, else pauses it. */
    @JvmStatic
    fun playAnimation(view: LottieAnimationView, play: Boolean?, repeat: Boolean?) {
        if (repeat != null) view.repeatCount = if (repeat) com.airbnb.lottie.LottieDrawable.INFINITE else 0
        if (play == true) view.playAnimation() else view.pauseAnimation()
    }

    /**
     * Shows the like state: liked plays the like animation when animate is true, or shows its
     * end frame; not liked shows the first frame.
     */
    @JvmStatic
    fun setLiveStateAndNum(view: LottieAnimationView, liked: Boolean?, animate: Boolean?) {
        if (liked == true) {
            if (animate == true) {
                view.progress = 0f
                view.playAnimation()
            } else {
                view.cancelAnimation()
                view.progress = 1f
            }
        } else {
            view.cancelAnimation()
            view.progress = 0f
        }
    }

    @JvmStatic
    fun updateAnimation(view: LottieAnimationView, liked: Boolean?, animate: Boolean?) =
        setLiveStateAndNum(view, liked, animate)

    // ---- XML attributes (androidx TypedArrayUtils) ----

    @JvmStatic
    fun obtainStyledAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs)

    @JvmStatic
    fun hasAttr(parser: XmlPullParser, name: String): Boolean = TypedArrayUtils.hasAttribute(parser, name)

    @JvmStatic
    fun getFloat(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Float): Float =
        TypedArrayUtils.getNamedFloat(a, parser, name, index, defaultValue)

    @JvmStatic
    fun getInt(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Int): Int =
        TypedArrayUtils.getNamedInt(a, parser, name, index, defaultValue)

    // ---- current activity ----

    /** The activity in front (BaseApplication keeps it), or null. */
    @JvmStatic
    fun currentActivity(): Activity? = BaseApplication.currentActivity

    @JvmStatic
    fun topActivity(): Activity? = BaseApplication.currentActivity

    /** A dialog of the billing flow is on screen. */
    @JvmField
    @Volatile
    var isDialogShowing = false

    // ---- running an action after an interstitial ----

    /**
     * Runs [action] after [ad]: with no ad (none ready, ads off, VIP user) at once; otherwise the
     * ad is shown over [activity] (unless it already is) and [action] runs when it closes or
     * fails to show. [action] is a function of the ad (or of whether one was shown), a function of nothing or a Runnable.
     */
    @JvmStatic
    fun runAfterAd(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean, action: Any?) {
        val run: () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            when (action) {
                // Lambdas (the ad-typed overloads below, BaseQrResultActivity's action) and classes whose invoke
                // takes the ad get the ad; the callback classes (MainClickHandler, SaleClickListener...) read
                // whether an ad was shown.
                is Function1<*, *> -> (action as (Any?) -> Unit).invoke(
                    if (action.javaClass.isSynthetic || action.javaClass.methods.any { it.name == "invoke" && it.parameterTypes.contentEquals(arrayOf(app.ads.AbstractBidAd::class.java)) }) ad else ad != null
                )
                is Function0<*> -> action.invoke()
                is Runnable -> action.run()
            }
        }
        if (ad == null || activity.isFinishing || activity.isDestroyed) {
            run()
            return
        }
        var done = false
        val once: () -> Unit = {
            if (!done) {
                done = true
                activity.runOnUiThread(run)
            }
        }
        ad.callback = app.ads.ScreenAdSink(once, ad.callback, true)
        if (ad.showTime <= 0 && !app.ads.AdManager.showFullScreen(activity, ad)) once()
    }

    @JvmStatic
    fun runAfterAd(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean = false, action: (app.ads.AbstractBidAd?) -> Unit) =
        runAfterAd(activity, ad, extra, action as Any?)

    @JvmStatic
    fun showInterstitial(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean, action: Any?) =
        runAfterAd(activity, ad, extra, action)

    @JvmStatic
    fun showInterstitial(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean = false, action: (app.ads.AbstractBidAd?) -> Unit) =
        runAfterAd(activity, ad, extra, action as Any?)

    @JvmStatic
    fun show(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean, action: Any?) =
        runAfterAd(activity, ad, extra, action)

    @JvmStatic
    fun show(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean = false, action: (app.ads.AbstractBidAd?) -> Unit) =
        runAfterAd(activity, ad, extra, action as Any?)

    @JvmStatic
    fun showAd(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean, action: Any?) =
        runAfterAd(activity, ad, extra, action)

    @JvmStatic
    fun showAd(activity: Activity, ad: app.ads.AbstractBidAd?, extra: Boolean = false, action: (app.ads.AbstractBidAd?) -> Unit) =
        runAfterAd(activity, ad, extra, action as Any?)

    @JvmStatic
    fun showAdThen(activity: Activity, adOwner: app.ads.AbstractBidAd?, finishLoading: Boolean, continuation: Any?) =
        runAfterAd(activity, adOwner, finishLoading, continuation)

    @JvmStatic
    fun showAdThen(activity: Activity, adOwner: app.ads.AbstractBidAd?, finishLoading: Boolean = false, continuation: (app.ads.AbstractBidAd?) -> Unit) =
        runAfterAd(activity, adOwner, finishLoading, continuation as Any?)
}
