/*
 * Shows the result of a scan in one of three modes (text, URL or barcode), chosen by an int intent
 * extra. initData reads the extras, fills the header views, starts loadQrImage and builds a
 * three-column grid of actions whose clicks go to ResultClickListener. Each action (copy, search,
 * print, share) reports an analytics event and then runs through runWithInsertAd, so it happens
 * only after the button interstitial. The banner is refreshed on every resume and on every AdEvent
 * posted to the bus, and bannerAd decides whether the banner frame is shown. isDemo must be set in
 * initData before loadQrImage and the actions read it, and baseContext is captured in
 * attachBaseContext for the clipboard and print calls.
 */
package focus

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.anim.AnimBindings
import app.billing.PayDialogHelper
import app.bus.EventBus
import app.ads.MmkvCache
import app.dialog.BaseActivity
import app.events.AdEvent
import xl.CoroutineLauncher
import app.media3.AdEventHandler
import app.sale.SaleItemAdapter
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import app.ui.binding.HomeFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import support.util.InternalUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The view model, binding, setup and lifecycle overrides are final, so subclasses cannot change
 * how the screen is built or torn down.
 */
abstract class BaseQrResultActivity : BaseActivity() {

    /**
     * Reads dataBinding as a HomeFragmentBinding, which is the type createBinding returns.
     */
    override val binding: HomeFragmentBinding
        get() = dataBinding as HomeFragmentBinding

    /**
     * initData compares these values with the mode extra; a missing extra defaults to MODE_TEXT,
     * and any value other than 1 or 2 falls through to the text branch.
     */
    companion object {
        const val MODE_TEXT = 0
        const val MODE_QR = 1
        private const val MODE_BARCODE = 2
    }

    /**
     * Set from the intent in initData and read by loadQrImage and by every analytics name, so it
     * must be assigned before either runs.
     */
    var isDemo = false
    /**
     * Replaced by restartLoadJob and cancelled, without waiting, in onDestroy.
     */
    var loadJob: Job? = null
    /**
     * Replaced only when showBannerAd returns an ad, so a failed request keeps the previous one;
     * the banner and divider are visible exactly when this is non-null.
     */
    var bannerAd: AbstractBidAd? = null
    /**
     * Captured in attachBaseContext; copyResult falls back to the activity when it is null, while
     * printResult passes it as it is.
     */
    private var baseContext: Context? = null
    var lastActionTime = 0L
    var onCloseCallback: (() -> Unit)? = null
    var isLoaded = false
    val defaultIndex = -1

    // Cancels the running load job, waits for it and starts a new one.
    suspend fun restartLoadJob() {
        // Joining before the next launch means the old ticker started here has finished before the
        // new one begins.
        loadJob?.cancelAndJoin()
        // The coroutine belongs to lifecycleScope, so it also ends when the activity is destroyed.
        loadJob = lifecycleScope.launch { activityTicker(this, this@BaseQrResultActivity) }
    }

    final override fun createViewModel(): SimpleViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)

    final override fun createBinding(): HomeFragmentBinding = HomeFragmentBinding.inflate(layoutInflater)

    final override fun initView() {
        // Because the observer is tied to this activity, bus events only refresh the banner while
        // the activity is alive.
        EventBus.get(AdEvent::class.java.name).observe<Any?>(this) {
            updateBanner(false)
        }
        CoroutineLauncher.setOnClick(binding.ivTitleBack) { onBackPressed() }
    }

    final override fun initData(savedInstanceState: Bundle?) {
        // Only non-demo opens write the cache flag; a demo open leaves it untouched.
        if (!intent.getBooleanExtra("kikdvksduhwsaehf", false)) {
            MmkvCache.put(true, "kikvkuhwehf")
        }
        // Dark status-bar icons are used only when the app is not in dark mode.
        SystemBars.setLightStatusBar(this, !CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.bg_focus_result))
        // Top padding equal to the status-bar height keeps the content below the status bar, since
        // the window is drawn behind it.
        binding.root.setPadding(0, SystemBars.statusBarHeight(), 0, 0)
        isDemo = intent.getBooleanExtra("kikdvksduhwsaehf", false)
        if (isDemo) {
            AnalyticsReporter.reportOnce("HB_QR_Demo_Cola_Result", null)
        } else {
            AnalyticsReporter.reportOnce("HB_QR_Show_Result", null)
        }
        // Shows the time the screen was opened, formatted as year.month.day hour:minute in the
        // device locale.
        val dateText = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
        binding.emptyView.text = dateText
        // Three columns: the six barcode items fill two rows, and the four URL or text items fill
        // one row plus a single cell.
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        val mode = intent.getIntExtra("kikvksduhwsehf", MODE_TEXT)
        if (mode == MODE_BARCODE) {
            // In demo mode the extra is ignored; otherwise a missing or empty value closes the
            // screen before any view is touched.
            val resultText = if (isDemo) "Coca-Cola" else intent.getStringExtra("kikddavksduhwadassaehf")
            if (resultText.isNullOrEmpty()) {
                finish()
                return
            }
            // The demo shows a fixed sample barcode.
            val barcode = if (isDemo) "5449000000996" else resultText
            binding.subtitleView.setText(R.string.barcode)
            val img = R.drawable.ic_bar_small
            binding.addButton.setImageResource(img)
            binding.llBarcode.visibility = View.VISIBLE
            binding.tvContent.visibility = View.GONE
            var resultText2 = barcode.toCharArray()
            // Puts a space between the characters, so "123" becomes "1 2 3".
            val title = resultText2.joinToString(" ")
            binding.titleView.text = title
            val content = if (!isDemo) resultText else "5449000000996"
                loadQrImage(content)
            // The barcode grid is the only one with a label item, which carries isDemo, and a
            // separator item.
            val items = mutableListOf<FocusParams>()
            val item1 = FocusParams(R.string.google, R.drawable.google_btn)
            items.add(item1)
            val item2 = FocusParams(isLabel = true, isDemo = isDemo)
            items.add(item2)
            val item3 = FocusParams(isSeparator = true)
            items.add(item3)
            val item4 = FocusParams(R.string.share, R.drawable.share_btn_focus)
            items.add(item4)
            val item5 = FocusParams(R.string.copy, R.drawable.copy_btn)
            items.add(item5)
            val item6 = FocusParams(R.string.print, R.drawable.print_btn)
            items.add(item6)
            val adapter = SaleItemAdapter(ArrayList(items))
            // The listener receives resultText, the product name in demo mode, rather than the
            // digits. Its third argument is 1 for barcode, 0 for URL and 2 for text, which is not
            // the MODE_ numbering.
            adapter.itemClickListener = ResultClickListener(this, resultText, 1)
            binding.recyclerView.adapter = adapter
        } else if (mode == MODE_QR) {
            // URL mode reads its own extra, while text and barcode modes share one.
            val url = intent.getStringExtra("kikdddavksduhwaadassaehf")
            if (url.isNullOrEmpty()) {
                finish()
                return
            }
            binding.llBarcode.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            binding.subtitleView.setText(R.string.url)
            binding.addButton.setImageResource(R.drawable.ic_instance)
            binding.tvContent.text = url
            val color = ContextCompat.getColor(this, R.color.focus_text_color)
            binding.tvContent.setTextColor(color)
            val movementMethod = ScrollingMovementMethod()
            binding.tvContent.movementMethod = movementMethod
            // OR-ing in the underline flag keeps the flags the view already had.
            val paintFlags = binding.tvContent.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            binding.tvContent.paintFlags = paintFlags
            // Tapping the URL goes through openBrowser, so it also waits for the interstitial.
            CoroutineLauncher.setOnClick(binding.tvContent) { openBrowser(url) }
            loadQrImage(url)
            val items = mutableListOf<FocusParams>()
            val item1 = FocusParams(R.string.visit, R.drawable.link_btn_focus)
            items.add(item1)
            val item2 = FocusParams(R.string.copy, R.drawable.copy_btn)
            items.add(item2)
            val item3 = FocusParams(R.string.share, R.drawable.share_btn_focus)
            items.add(item3)
            val item4 = FocusParams(R.string.print, R.drawable.print_btn)
            items.add(item4)
            val adapter = SaleItemAdapter(ArrayList(items))
            adapter.itemClickListener = ResultClickListener(this, url, 0)
            binding.recyclerView.adapter = adapter
        } else {
            val text = intent.getStringExtra("kikddavksduhwadassaehf")
            if (text.isNullOrEmpty()) {
                finish()
                return
            }
            binding.llBarcode.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            binding.subtitleView.setText(R.string.text)
            binding.addButton.setImageResource(R.drawable.ic_info)
            val movementMethod = android.text.method.ScrollingMovementMethod()
            binding.tvContent.movementMethod = movementMethod
            binding.tvContent.text = text
            loadQrImage(text)
            val items = mutableListOf<FocusParams>()
            val item1 = FocusParams(R.string.google, R.drawable.google_btn)
            items.add(item1)
            val item2 = FocusParams(R.string.copy, R.drawable.copy_btn)
            items.add(item2)
            val item3 = FocusParams(R.string.share, R.drawable.share_btn_focus)
            items.add(item3)
            val item4 = FocusParams(R.string.print, R.drawable.print_btn)
            items.add(item4)
            val adapter = SaleItemAdapter(ArrayList(items))
            adapter.itemClickListener = ResultClickListener(this, text, 2)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * In demo mode this shows a fixed drawable and launches nothing. Otherwise each call launches
     * qrImageUpdater in lifecycleScope and keeps no handle to that job.
     */
    fun loadQrImage(content: String) {
        if (isDemo) {
            binding.ivUsePic.visibility = View.VISIBLE
            val img = R.mipmap.ic_home
            binding.ivUsePic.setImageResource(img)
        } else {
            val scope = lifecycleScope
            val starter: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { qrImageUpdater(this@BaseQrResultActivity, content) }
            scope.launch(block = starter)
        }
    }

    /**
     * Checks run in order: VIP hides everything; then app initialized, app not running, or
     * activity paused only sync the views to the current bannerAd; only when none of these apply
     * is a new banner requested.
     */
    fun updateBanner(interstitialHint: Boolean) {
        if (PayDialogHelper.isVip()) {
            binding.flBanner.visibility = View.GONE
            binding.vBannerLine.visibility = View.GONE
            return
        }
        val isInitialized = BaseApplication.isInitialized
        var bannerVisible = bannerAd != null
        if (isInitialized) {
            binding.flBanner.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            return
        }
        if (!BaseApplication.isRunning()) {
            binding.flBanner.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            return
        }
        if (isPaused) {
            binding.flBanner.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerVisible) View.VISIBLE else View.GONE
            return
        }
        val frame = binding.flBanner
        val handler = AdEventHandler(this, 4)
        // interstitialHint is passed through unchanged; the resume and bus callers both pass
        // false.
        val newAd = AdManager.showBannerAd(this, frame, "HB_Ad_QR_Result_Banner", interstitialHint, false, handler, 48)
        if (newAd != null) {
            bannerAd = newAd
        }
        bannerVisible = bannerAd != null
        binding.flBanner.visibility = if (bannerVisible) View.VISIBLE else View.GONE
        binding.vBannerLine.visibility = if (bannerVisible) View.VISIBLE else View.GONE
        val scope = lifecycleScope
        // resultStarter is launched only on the path that requested a banner.
        val starter: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { resultStarter(this@BaseQrResultActivity) }
        scope.launch(block = starter)
    }

    final override fun attachBaseContext(newBase: Context?) {
        // Stored before super so baseContext holds the same context the activity was attached
        // with.
        baseContext = newBase
        super.attachBaseContext(newBase)
    }

    final override fun onDestroy() {
        try {
            // The bitmap is held on FocusResultActivity and recycled here. The isRecycled check
            // skips a second recycle, and any throwable is swallowed so the rest of onDestroy
            // still runs.
            val captured = FocusResultActivity.capturedBitmap
            if (captured != null && !captured.isRecycled) {
                captured.recycle()
            }
        } catch (e: Throwable) {
        }
        loadJob?.cancel()
        bannerAd?.onReady()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // Each resume re-evaluates the banner, for example after returning from the interstitial.
        updateBanner(false)
    }

    fun copyResult(text: String) {
        // The event name depends on demo mode, and the argument names the action; the other three
        // actions follow the same pattern.
        val coldName = if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function"
        AnalyticsReporter.reportEventWithArg(coldName, "Copy")
        runWithInsertAd { item ->
            InternalUtils.clipText(baseContext ?: this, text)
            val message = getString(R.string.copy)
            showMsg(message)
            // Also shows the copied text in tvContent, which runWithInsertAd hands in as the
            // binding.
            item.tvContent.text = text
        }
    }

    fun searchOnGoogle(text: String) {
        val coldName = if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function"
        AnalyticsReporter.reportEventWithArg(coldName, "Google")
        runWithInsertAd { item ->
            openGoogle(text, item)
        }
    }

    fun printResult(text: String) {
        val coldName = if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function"
        AnalyticsReporter.reportEventWithArg(coldName, "Print")
        runWithInsertAd { item ->
            PrintActivity.print(this, baseContext, text)
        }
    }

    fun shareResult(text: String) {
        val coldName = if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function"
        AnalyticsReporter.reportEventWithArg(coldName, "Share")
        runWithInsertAd { item ->
            shareTxtTo(text, item)
        }
    }

    // Shows the button interstitial ad first, then runs the action.
    fun runWithInsertAd(action: Function1<HomeFragmentBinding, Unit>) {
        // The trailing arguments are passed to AdManager as they are; only the placement name
        // differs from the banner request.
        val startAd = AdManager.prepareAd(this, "HB_Ad_QR_Btn_Insert", null, true, false, 20)
        val extra = false
        // The ad handed back by runAfterAd is ignored; the action always receives this activity's
        // binding.
        val action1: (AbstractBidAd?) -> Unit = { ad ->
            action.invoke(binding)
        }
        AnimBindings.runAfterAd(this, startAd, extra, action1)
    }

    /** Runs [action] after the button interstitial. */
    fun runWithInsertAd(action: () -> Unit) = runWithInsertAd { _: HomeFragmentBinding -> action() }

    /** Restarts the banner refresh loop (ResultStarter). */
    suspend fun launchResultJob() = restartLoadJob()

    /** Opens [url] in the app's browser (a search when it is no web address). */
    fun openBrowser(url: String) {
        // Only openBrowser wraps its ResultAction in runWithInsertAd here; openGoogle and
        // shareTxtTo invoke it directly because their callers already ran the interstitial.
        runWithInsertAd(ResultAction(this, url, 1))
    }

    fun openGoogle(text: String, item: HomeFragmentBinding) {
        // The codes passed to ResultAction are 1 for visit, 3 for Google and 4 for share.
        ResultAction(this, text, 3).invoke()
    }

    fun shareTxtTo(text: String, item: HomeFragmentBinding) {
        ResultAction(this, text, 4).invoke()
    }

    /** Searches the scanned text (a product code or text) in the browser. */
    fun searchResult(text: String) {
        // Delegates to searchOnGoogle, so the event is reported as "Google".
        searchOnGoogle(text)
    }

    fun showMsg(message: String) {
        // A short toast; copyResult passes the copy label string as the message.
        toast.ToastHelper.show(message, android.widget.Toast.LENGTH_SHORT)
    }
}
