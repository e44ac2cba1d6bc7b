/*
 * A WebChromeClient that sends page progress and titles to one of two activity types, picked by
 * kind. Kind 0 drives the InitWebViewActivity loading bar through CoroutineLauncher and writes
 * page titles into its subtitle. Other kinds drive the news detail progress bar and leave titles
 * to the base client. Progress below 100 shows the bar with that value, for example 42, and 100
 * hides it.
 */
package app.init

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.dialog.BaseActivity
import app.news.BaseNewsDetailActivity
import app.ui.binding.NewsWebBinding
import app.ui.binding.WebViewBinding
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import xl.CoroutineLauncher

internal class WebViewChromeClient(
    private val target: BaseActivity,
    private val kind: Int
) : WebChromeClient() {

    /**
     * Kind 0 expects an InitWebViewActivity target and any other kind a BaseNewsDetailActivity, or
     * the casts throw.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (kind != 0) {
            val binding = (target as BaseNewsDetailActivity).binding as NewsWebBinding
            val progressBar = binding.progressBar
            if (progressBar != null) {
                if (newProgress < 100) {
                    progressBar.progress = newProgress
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            super.onProgressChanged(view, newProgress)
            return
        }

        val activity = target as InitWebViewActivity
        // When the activity is destroyed, the update is dropped and super is not called either.
        if (activity.isActivityDestroyed()) return
        // Any failure in the binding cast or bar update is swallowed, so super is still called
        // afterwards.
        try {
            val progressBar = (activity.binding as WebViewBinding).loadingBar
            if (progressBar != null) {
                if (newProgress < 100) {
                    progressBar.progress = newProgress
                    CoroutineLauncher.show(progressBar)
                } else {
                    CoroutineLauncher.hide(progressBar)
                }
            }
        } catch (_: Throwable) {
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (kind != 0) {
            super.onReceivedTitle(view, title)
            return
        }
        super.onReceivedTitle(view, title)
        val activity = target as InitWebViewActivity
        // The subtitle is only written when the activity uses the default title.
        if (activity.isActivityDestroyed() || !activity.useDefaultTitle) return

        // Empty titles and titles containing data:text/html are skipped, leaving the previous
        // subtitle in place.
        if (!title.isNullOrEmpty() && !title.contains("data:text/html")) {
            val binding = activity.binding as WebViewBinding
            binding.subtitleText.text = title
        }
    }
}
