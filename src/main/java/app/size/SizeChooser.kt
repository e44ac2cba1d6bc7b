package app.size

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.fragment.app.Fragment
import app.history.storage.DownloadManager
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.util.Locale
import java.util.regex.Pattern

/**
 * Opening pages in the browser screen, the sites the sniffer leaves alone (DownloadManager's site
 * list) and the camera preview size choice: helpers the minifier merged under this name.
 */
object SizeChooser {

    // ---- browser screen ----

    /** Opens url in the browser screen; index is the saved tab to restore (-1: none). */
    @JvmStatic
    fun launch(context: Context, url: String?, index: Int) {
        val intent = Intent(context, WebViewActivity::class.java)
        if (url != null) intent.putExtra("dfsgiweht", url)
        intent.putExtra("dzt4hiqt", index)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openInWebView(context: Context, url: String?, index: Int) = launch(context, url, index)

    @JvmStatic
    fun startWebView(fragment: Fragment, url: String?, index: Int) = launch(fragment.requireContext(), url, index)

    @JvmStatic
    fun startWebView(context: Context, url: String?, index: Int) = launch(context, url, index)

    @JvmStatic
    fun open(context: Context, url: Any?) = launch(context, url?.toString(), -1)

    // ---- sites left alone by the sniffer ----

    /**
     * Whether url's host matches a site of DownloadManager's list: a pattern matches at the start
     * of the host or after non-alphanumeric characters, ignoring case.
     */
    @JvmStatic
    fun isExcluded(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host }?.lowercase(Locale.US) ?: return false
        val patterns = synchronized(DownloadManager.lock) { ArrayList(DownloadManager.blacklistMap.keys) }
        for (pattern in patterns) {
            if (pattern.isEmpty()) continue
            val regex = Pattern.compile("(^|[^a-z0-9])" + Pattern.quote(pattern.lowercase(Locale.US)), Pattern.CASE_INSENSITIVE)
            if (regex.matcher(host).find()) return true
        }
        return false
    }

    @JvmStatic
    fun shouldSkip(url: String?): Boolean = isExcluded(url)

    @JvmStatic
    fun isIgnored(url: String?): Boolean = isExcluded(url)

    @JvmStatic
    fun matches(url: String?): Boolean = isExcluded(url)

    /** The app's own guide video, served from the app's assets. */
    @JvmStatic
    fun isSizeUrl(url: String?): Boolean = url?.contains("appassets.androidplatform.net") == true

    // ---- camera ----

    /**
     * The smallest choice at least as large as the view that has the aspect ratio of aspectRatio
     * and fits in maxWidth x maxHeight; else the largest smaller one; else the first choice.
     */
    @JvmStatic
    fun chooseOptimalSize(
        choices: Array<Size>,
        textureViewWidth: Int,
        textureViewHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatio: Size
    ): Size {
        val bigEnough = ArrayList<Size>()
        val notBigEnough = ArrayList<Size>()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            if (option.width <= maxWidth && option.height <= maxHeight && option.height == option.width * h / w) {
                if (option.width >= textureViewWidth && option.height >= textureViewHeight) bigEnough.add(option)
                else notBigEnough.add(option)
            }
        }
        val byArea = compareBy<Size> { it.width.toLong() * it.height }
        return when {
            bigEnough.isNotEmpty() -> bigEnough.minWith(byArea)
            notBigEnough.isNotEmpty() -> notBigEnough.maxWith(byArea)
            else -> choices[0]
        }
    }
}
