/*
 * Shows a PDF taken either from a file path in the intent extras or from a content URI whose MIME
 * type is in the override set, and also manages a banner ad and a repeating status job. The path
 * or the copied URI file goes to the view model and is rendered by the PDFView through the
 * configure extension. The base context is saved in attachBaseContext so that initView can give it
 * to the view model. Each onResume restarts the PdfStatusPoller job and refreshes the banner, and
 * onDestroy cancels that job and destroys any banner ad.
 */
package com.tools.web.hi.browser.ui.pdf

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.billing2.MimeOverrides
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import app.pdf.PdfPageIndicatorView
import app.pdf.PdfSpecialTask
import app.pdf.PdfStatusPoller
import app.pdf.PdfViewListener
import app.binding.TextBindingAdapters
import app.ui.StatusBarUtils
import app.ui.binding.PdfReaderBinding
import com.github.barteksc.pdfviewer.PDFView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import java.io.File

class PdfReaderActivity : BaseActivity() {
    /**
     * Set in attachBaseContext, which runs before initView reads it.
     */
    private var appContext: Context? = null

    /**
     * Uses "pdfPath" first, then "file_path", and is null when neither extra is present.
     */
    private val filePath by lazy { intent.getStringExtra("pdfPath") ?: intent.getStringExtra("file_path") }

    /**
     * Holds the running PdfSpecialTask job so that scheduleReload can avoid launching a second one
     * and onDestroy can cancel it.
     */
    private var loadJob: kotlinx.coroutines.Job? = null

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(PdfReaderVM::class.java)

    override fun createBinding(): ViewDataBinding =
        PdfReaderBinding.inflate(layoutInflater)

    override fun initView() {
        (viewModel as PdfReaderVM).context = appContext

        // The path branch and the URI branch are independent, so an intent that carries both opens
        // both.
        filePath?.let { path ->
            val file = File(path)
            (viewModel as PdfReaderVM).loadFile(file)
            (binding!! as PdfReaderBinding).pdfView!!.fromFile(file).configure()
        }

        intent.data?.let { uri ->
            val mime = intent.type
            when {
                // This return leaves initView itself, because let is inline.
                mime == null -> return
                // A URI is first copied to a file by the view model, and the file is loaded in the
                // callback. Any MIME type outside the set closes the activity.
                mime in MimeOverrides.overrideMimeTypes.values -> {
                    (viewModel as PdfReaderVM).loadFromUri(uri) { file ->
                        (viewModel as PdfReaderVM).loadFile(file)
                        (binding!! as PdfReaderBinding).pdfView!!.fromFile(file).configure()
                    }
                }
                else -> finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!PdfSpecialTask.isDarkTheme())
        StatusBarUtils.setStatusBarColor(this, getColor(R.color.transparent))
        AnalyticsReporter.logEvent("HB_AI_pdf_view_view", null)

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    // Applies the reader settings to the configurator and starts loading the document.
    internal fun configurePdfView(configurator: PDFView.Configurator) = configurator.configure()

    /**
     * Every setting must be applied before load, which reads the configurator as it stands at that
     * moment.
     */
    private fun PDFView.Configurator.configure() {
        defaultPage(0)
        (binding!! as PdfReaderBinding).pdfView!!.setBackgroundColor(getColor(R.color.transparent))
        spacing(6)
        val listener = PdfViewListener(this@PdfReaderActivity)
        onError(listener)
        onPageError(listener)
        scrollHandle(PdfPageIndicatorView(this@PdfReaderActivity))
        enableDoubletap(true)
        swipeHorizontal(false)
        enableAnnotationRendering(false)
        // Loading posts the document to the view's own rendering thread.
        load()
    }

    internal val autoReload = true
    internal val resumeEnabled = true
    internal var bannerAd: AbstractBidAd? = null

    /**
     * The cases are checked in order. A VIP hides the banner. When the app is not running, or is
     * initialized, the code only shows or hides an ad it already holds. Only the last case asks
     * AdManager for an ad, and reload is passed as force.
     */
    internal fun updateBanner(reload: Boolean) {
        if (isActivityDestroyed()) return
        when {
            // 已订阅，不显示
            PayDialogHelper.isVip() -> {
                (binding!! as PdfReaderBinding).flBanner.visibility = View.GONE
                (binding!! as PdfReaderBinding).vBannerLine.visibility = View.GONE
            }

            !BaseApplication.isRunning() -> {
                val shown = bannerAd != null
                (binding!! as PdfReaderBinding).flBanner.visibility = if (shown) View.VISIBLE else View.GONE
                (binding!! as PdfReaderBinding).vBannerLine.visibility = if (shown) View.VISIBLE else View.GONE
            }

            BaseApplication.isInitialized -> {
                val shown = bannerAd != null
                (binding!! as PdfReaderBinding).flBanner.visibility = if (shown) View.VISIBLE else View.GONE
                (binding!! as PdfReaderBinding).vBannerLine.visibility = if (shown) View.VISIBLE else View.GONE
            }

            else -> {
                val frequencyBuffer = AdManager.showBannerAd(
                    activity = this,
                    container = (binding!! as PdfReaderBinding).flBanner,
                    scene = "HB_PDF_detail_banner",
                    force = reload,
                    listener = app.media3.AdEventHandler(this, 10)
                )
                // A null result keeps the previous ad, so an ad that is already shown stays
                // visible.
                frequencyBuffer?.let { bannerAd = it }
                val shown = bannerAd != null
                (binding!! as PdfReaderBinding).flBanner.visibility = if (shown) View.VISIBLE else View.GONE
                (binding!! as PdfReaderBinding).vBannerLine.visibility = if (shown) View.VISIBLE else View.GONE
            }
        }
    }

    private fun scheduleReload(delay: Long) {
        // This is skipped while a job is still active, which keeps at most one job running.
        if (loadJob?.isActive != true) {
            // The trailing 3 leaves the context and start arguments at their defaults.
            loadJob = PdfSpecialTask.launch(
                TextBindingAdapters.scopeOf(this),
                null,
                null,
                PdfStatusPoller(delay, this, null),
                3
            )
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        appContext = newBase
        super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        loadJob?.cancel()
        bannerAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Here delay is 20000 and remaining is delay minus elapsedRealtime. For example, with
        // 100000 ms since boot, remaining is -80000.
        val delay = 20L * 1000
        val elapsed = SystemClock.elapsedRealtime() - 0
        val remaining = delay - elapsed
        // If no job is active, a job is started with remaining and nothing else is done.
        if (loadJob?.isActive != true) {
            scheduleReload(remaining)
            return
        }

        // Because autoReload is always true, this never returns. Each resume with an active job
        // therefore cancels it, refreshes the banner without forcing, and starts a new job with
        // the full delay.
        if (remaining > 0 && !autoReload && resumeEnabled) return
        loadJob?.cancel()
        updateBanner(false)
        scheduleReload(delay)
    }
}
