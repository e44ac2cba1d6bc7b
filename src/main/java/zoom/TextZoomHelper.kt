package zoom

import com.tools.web.hi.browser.app.BaseApplication

/** Web text size follows the system font size: the factor is the configuration's font scale (1.0 normal). */
object TextZoomHelper {
    @JvmStatic
    fun zoomFactor(): Float = BaseApplication.instance.resources.configuration.fontScale
}
