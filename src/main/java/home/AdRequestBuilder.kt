package home

import app.ads.AdManager
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlin.jvm.internal.Ref

/** MainActivity's ad preload on resume: the formats not cached yet, and the banner, are asked for once. */
object AdRequestBuilder {
    @JvmStatic
    fun preload(activity: MainActivity, waitState: Ref.BooleanRef) {
        if (waitState.element || activity.isActivityDestroyed) return
        waitState.element = true
        AdManager.checkLoadComplete()
        AdManager.preloadBanner()
    }
}
