package app.ads

import android.content.Context
import android.webkit.WebSettings

/**
 * The device facts an ad configuration / bid request carries (AdFillHelper), each read once and
 * kept: screen width and height in pixels (requestTime, requestNum; 0 until read), the package
 * name (cache), the carrier name (SIMoper) and the WebView user agent (loadLink).
 */
object AdDeviceInfo {
    @JvmField
    var requestTime = 0

    @JvmField
    var requestNum = 0

    @JvmField
    var cache = ""

    @JvmField
    var SIMoper: String? = ""

    private var userAgent: String? = null

    /** The app's version name (app.text.util.AppUtils.loadAppVersionName). */
    @JvmStatic
    fun loadAppVersionName(context: Context?): String? = app.text.util.AppUtils.loadAppVersionName(context)

    /** The WebView's default user agent, read once; "" when it cannot be read. */
    @JvmStatic
    @Synchronized
    fun loadLink(context: Context): String {
        userAgent?.let { return it }
        val ua = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            System.getProperty("http.agent")
        } ?: ""
        userAgent = ua
        return ua
    }
}
