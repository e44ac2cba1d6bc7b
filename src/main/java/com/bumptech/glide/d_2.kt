package com.bumptech.glide

import android.content.Context
import app.ads.AdManager
import com.tools.web.hi.browser.app.BaseApplication

/**
 * The app's ad helpers (under the short name the minifier gave them): the activity in front, which
 * the ad loaders build their ads on, and whether the ad SDKs were started.
 */
object d_2 {
    /** The activity in front; null while none is, and the loaders then report ERROR_LOAD_NULL. */
    @JvmStatic
    fun h(): Context? = BaseApplication.topActivity

    /** Whether the ad SDKs were started (AdManager.initAds). */
    @JvmStatic
    fun e(): Boolean = AdManager.initialized
}
