package app.dialog.listener

import android.webkit.CookieManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends what the browser holds for a site along with the app's own fetches of it: the WebView's
 * cookies for the request's address, unless the request already carries a Cookie header.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Cookie") != null) return chain.proceed(request)
        val cookies = try {
            CookieManager.getInstance().getCookie(request.url.toString())
        } catch (e: Throwable) {
            null
        }
        if (cookies.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Cookie", cookies).build())
    }
}
