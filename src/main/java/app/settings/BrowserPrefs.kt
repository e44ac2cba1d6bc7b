package app.settings

import com.tools.web.hi.browser.app.BaseApplication

/** Settings the browser's pages follow. */
object BrowserPrefs {
    /** The text zoom factor of pages: the system font scale (1.0 normal). */
    @JvmStatic
    fun getZoom(): Float = BaseApplication.instance.resources.configuration.fontScale
}
