/*
 * Shows a single web page in a WebView, with a title bar, a back button and an offline reload bar.
 * The page URL comes from saved state or from the starting intent, and two known legal-page URLs
 * get fixed titles. If the device is offline, the toolbar is shown and a delayed check is
 * launched; otherwise the WebView is resumed and shown. When opened with intent_welcome_to_main
 * and no MainActivity is alive, finishing first starts MainActivity. finishDirectly bypasses that
 * step.
 */
package com.tools.web.hi.browser.ui.init

import app.binding.TextBindingAdapters
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import app.ui.binding.WebViewBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import androidx.core.content.ContextCompat as ColorRes
import app.dialog.BaseActivity
import xl.CoroutineLauncher
import app.analytics3.FcmNotificationParams
import app.init.finishWebViewIfNeeded
import app.init.ToolbarClickListener
import app.init.UrlRedirectWebViewClient
import app.init.WebViewChromeClient
import app.init.webViewDelayedCheck
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import zoom.TextZoomHelper

class InitWebViewActivity : BaseActivity() {

    var welcomeUrl: String? = null
    var useDefaultTitle: Boolean = true
    var returnToMain: Boolean = false

    public override fun createViewModel(): BaseViewModel {
        // Obtained through ViewModelProvider, so the same instance survives configuration changes.
        return ViewModelLoader(this).get(SimpleViewModel::class.java) as SimpleViewModel
    }

    public override fun createBinding(): ViewDataBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    public override fun initView() {
        val binder = binding as WebViewBinding
        CoroutineLauncher.setClickListener(binder.ivTitleBack, ToolbarClickListener(this, 0))

        loadContent()
    }

    public override fun initData(savedInstanceState: Bundle?) {
        val currentWindow = window
        val color = ColorRes.getColor(applicationContext, R.color.color_D9D9D9)
        SystemBars.layOutBehindStatusBar(currentWindow)
        SystemBars.setStatusBarColor(currentWindow, color)
        val binder = binding as WebViewBinding
        val topPadding = CoroutineLauncher.statusBarHeight()
        binder.contentLayout.setPadding(0, topPadding, 0, 0)
        // Dark status-bar icons are requested only when the app is not in dark mode.
        setLightStatusBar(!CoroutineLauncher.isDarkMode())

        // Saved state comes first, so a recreated activity reloads the same URL even if the intent
        // differs.
        welcomeUrl =
            savedInstanceState?.getString("intent_welcome_url") ?: intent.getStringExtra(
                "intent_welcome_url"
            )
        returnToMain = intent.getBooleanExtra("intent_welcome_to_main", false)

        // Only these two URLs set a fixed subtitle. Any other URL leaves useDefaultTitle true and
        // the subtitle unchanged.
        when (welcomeUrl) {
            "https://legal.example/privacy-policy.html" -> {
                useDefaultTitle = false
                val binder = binding as WebViewBinding
                binder.subtitleText.setText(getString(R.string.title_privacy_policy))
            }

            "https://legal.example/terms-service.html" -> {
                useDefaultTitle = false
                val binder = binding as WebViewBinding
                binder.subtitleText.setText(
                    getString(com.tools.web.hi.browser.R.string.title_terms_of_service)
                )
            }

            else -> {
                useDefaultTitle = true
            }
        }
        val webBinder = binding as WebViewBinding
        val webView = webBinder.webView

        webView.setWebViewClient(UrlRedirectWebViewClient(0))

        val webSettings = webView.settings

        // This is a static switch and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.loadWithOverviewMode = true
        webSettings.blockNetworkImage = false
        webSettings.mediaPlaybackRequiresUserGesture = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.setSupportZoom(true)
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.useWideViewPort = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        val zoomFactor = TextZoomHelper.zoomFactor()
        // textZoom is a percentage: a factor of 1.25 gives 125.
        webSettings.textZoom = (zoomFactor * 100).toInt()
        webView.setWebChromeClient(WebViewChromeClient(this, 0))

        // A null URL leaves the WebView empty.
        welcomeUrl?.let {
            webView.loadUrl(it)
        }

        val reloadBinder = binding as WebViewBinding
        CoroutineLauncher.setClickListener(reloadBinder.tvReload, ToolbarClickListener(this, 1))
    }

    public override fun onAfterDestroy() {
        try {
            val binder = binding as WebViewBinding
            // destroy() comes last, because a destroyed WebView must not be called again.
            binder.webView?.let { webView ->
                webView.stopLoading()
                webView.clearHistory()
                webView.clearCache(true)
                webView.removeAllViews()
                webView.destroy()
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun loadContent() {
        // Online shows the page. Offline shows the toolbar bar and starts a delayed check in this
        // activity's lifecycle scope.
        if (FcmNotificationParams.isInternetAvailable(applicationContext)) {
            showWebContent()
        } else {
            val binder = binding as WebViewBinding
            CoroutineLauncher.show(binder.toolbar)
            TextBindingAdapters.lifecycleScopeOf(this@InitWebViewActivity).launch { webViewDelayedCheck() }
        }
    }

    fun showWebContent() {
        val binder = binding as WebViewBinding
        // Resumes the WebView, shows the page layout and hides the offline toolbar.
        binder.webView.onResume()

        val binder2 = binding as WebViewBinding
        CoroutineLauncher.show(binder2.rootLayout)

        val binder3 = binding as WebViewBinding
        CoroutineLauncher.hide(binder3.toolbar)
    }

    override fun finish() {
        // MainActivity is started only if none exists yet, and finishing is left to the launched
        // coroutine. Otherwise the activity finishes normally.
        if (returnToMain && !BaseApplication.hasActivityOf(MainActivity::class.java)) {
            startActivity(
                Intent(
                    this@InitWebViewActivity,
                    MainActivity::class.java
                ).putExtra("KEY_WEB", true)
            )
            TextBindingAdapters.lifecycleScopeOf(this@InitWebViewActivity).launch { finishWebViewIfNeeded() }
        } else {
            super.finish()
        }
    }

    override fun onBackPressed() {
        val binder = binding as WebViewBinding
        // Back moves through the WebView's history first, and leaves the screen only when there is
        // no earlier page.
        if (binder.webView.canGoBack()) {
            val binder = binding as WebViewBinding
            binder.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /** Closes the screen itself, without the return-to-main step of finish(). */
    fun finishDirectly() = super.finish()

    companion object {
        @JvmStatic
        fun finishActivity(activity: InitWebViewActivity) = activity.finishDirectly()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        welcomeUrl?.let {
            outState.putString("intent_welcome_url", it)
        }
    }
}
