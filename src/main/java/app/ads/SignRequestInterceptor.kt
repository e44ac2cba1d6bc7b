/*
 * OkHttp interceptor that adds the same signed headers to every request it handles. The
 * constructor computes everything once: a JSON of app and device attributes, the creation time in
 * milliseconds, a 10-character random nonce, and an upper-case MD5 sign over those three values
 * plus AdManager.appId. intercept only copies these values onto each request as the base,
 * timestamp, nonce and sign headers, and adds x-request-bundle when the app key is non-empty.
 * Nothing is recomputed, so timestamp and nonce repeat on every request through one instance.
 */
package app.ads

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor.Chain as InterceptorChain
import okhttp3.Interceptor as RequestInterceptor
import okhttp3.internal.http.RealInterceptorChain as RealChain
import java.net.URLEncoder
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import org.json.JSONObject
import app.text.util.AppUtils

class SignRequestInterceptor : RequestInterceptor {
    /**
     * AdManager.appKey as read at construction; the JSON and the x-request-bundle header both use
     * it.
     */
    var requestBundle = ""
    var baseParams = ""
    var nonce = ""
    var sign = ""
    /**
     * Milliseconds since the epoch at construction; only the constructor sets it.
     */
    var timestamp = 0L
        private set

    init {
        requestBundle = AdManager.appKey
        // An exception in this block is only printed; fields not yet assigned keep their empty or
        // zero defaults and are still sent as headers.
        try {
            val context = com.bumptech.glide.d_2.h()
            val json = JSONObject()
            json.put("cgqt", 2)
            json.put("xo5t", requestBundle)

            val brand = Build.BRAND.lowercase(Locale.ENGLISH)
            json.put("wg07", URLEncoder.encode(brand, "UTF-8"))
            json.put("f26p", URLEncoder.encode(Build.MODEL, "UTF-8"))

            val sdkInt = Build.VERSION.SDK_INT
            json.put("owzv", sdkInt.toString())
            json.put("owzv", sdkInt)
            json.put("wled", Build.VERSION.RELEASE)

            val systemConfig = Resources.getSystem().configuration
            val currentLocale = systemConfig.locales[0]
            json.put("ek21", URLEncoder.encode(currentLocale.language, "UTF-8"))

            json.put("v222", AppUtils.loadAppVersionName(context))

            // Fills AppUtils.versionCode and versionName from PackageManager only while
            // versionCode is still 0; failures here are ignored, so the rest of the JSON is still
            // built.
            if (AppUtils.versionCode == 0 && context != null) {
                try {
                    @Suppress("DEPRECATION")
                    val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    if (AppUtils.versionCode == 0) {
                        @Suppress("DEPRECATION")
                        val code = pkgInfo.versionCode
                        if (code != 0) {
                            AppUtils.versionCode = code
                        }
                    }
                    if (TextUtils.isEmpty(AppUtils.versionName) && !TextUtils.isEmpty(pkgInfo.versionName)) {
                        AppUtils.versionName = pkgInfo.versionName
                    }
                } catch (t: Throwable) {
                }
            }

            json.put("f3sh", AppUtils.versionCode)
            json.put("y5ln", context?.packageName ?: "")
            json.put("rtnj", AppUtils.getNetworkOperator2(context))
            json.put("ybka", AdManager.userTag)
            json.put("o3e2", AdManager.deviceId)
            json.put("bynt", "1.9.2.37")
            json.put("zkok", 101090237)
            json.put("g4r7", 1)

            // Screen width and height are cached in AppUtils on first use from the system display
            // metrics, and reused while they are positive.
            if (AppUtils.pendingIndex <= 0) {
                AppUtils.pendingIndex = Resources.getSystem().displayMetrics.widthPixels
            }
            json.put("screen_width", AppUtils.pendingIndex)

            if (AppUtils.pendingCount <= 0) {
                AppUtils.pendingCount = Resources.getSystem().displayMetrics.heightPixels
            }
            json.put("screen_height", AppUtils.pendingCount)

            baseParams = json.toString()
            timestamp = System.currentTimeMillis()

            // The nonce draws 10 characters from the 62 digits and letters below.
            val rand = Random()
            val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val sb = StringBuilder()
            for (i in 0 until 10) {
                sb.append(chars[rand.nextInt(chars.length)])
            }
            nonce = sb.toString()

            // Sign: hash of the sorted params joined as key=value&, followed by the key, upper-cased
            val tree = TreeMap<String, Any>()
            tree["base"] = baseParams
            tree["nonce"] = nonce
            tree["timestamp"] = timestamp

            // TreeMap iterates keys alphabetically, and values go in raw, not URL-encoded. With
            // nonce abc and timestamp 1234 the input is "base={...}&nonce=abc&timestamp=1234&key="
            // followed by appId.
            val signBuilder = StringBuilder()
            for ((k, v) in tree) {
                if (!TextUtils.isEmpty(k) && k == "content") continue
                signBuilder.append(k).append("=").append(v).append("&")
            }
            signBuilder.append("key").append("=").append(AdManager.appId)
            val signStr = AppUtils.md5(signBuilder.toString())
            // When md5 returns null, sign stays empty.
            sign = signStr?.uppercase(Locale.ENGLISH) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: InterceptorChain): HttpResponse {
        // The cast throws ClassCastException for any Chain implementation that is not OkHttp's
        // RealInterceptorChain.
        val rc = chain as RealChain
        val request = rc.request()
        val builder = request.newBuilder()

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with both values.
        builder.addHeader("base", baseParams)
        builder.addHeader("timestamp", timestamp.toString())
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", sign)

        val appId = AdManager.appId
        run {
            val xff = ""
            if (!TextUtils.isEmpty(xff)) {
                builder.addHeader("x-forwarded-for", xff)
            }
        }

        if (!TextUtils.isEmpty(requestBundle)) {
            builder.addHeader("x-request-bundle", requestBundle)
        }

        // The rebuilt request goes down the chain, and its response is returned unchanged.
        return rc.proceed(builder.build())
    }
}
