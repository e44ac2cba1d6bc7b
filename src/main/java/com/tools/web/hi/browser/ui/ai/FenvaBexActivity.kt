/*
 * Builds the AI hub screen in code and routes each tap, or an entry code passed through start, to
 * the feature it names. initView puts a scrolling column of tappable text rows on top of the
 * inflated layout's root; each row starts an AI chat screen with a type extra, another activity or
 * the document scanner. openEntry runs once on first creation and again on every new intent, so a
 * hub already on screen can still open a feature. A finished scan comes back to scanLauncher,
 * whose PDF savePdf copies into the cache directory, hands to ScanSaveJob and then deletes.
 * onScanSaved opens a saved PDF in an outside viewer.
 */
package com.tools.web.hi.browser.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsReporter
import app.dialog.BaseActivity
import app.aihub.ScanSaveJob
import app.ui.handlers.ViewCallback
import binding.ActivityAiCenterBinding
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The AI hub: writing (polish, expand, shorten, continue), tarot and horoscope, translation (text,
 * conversation, camera), the document scanner (to PDF) and the QR scanner. An entry code given to
 * [start] opens one feature over the hub at once: 23x the horoscope, 34x the document scan, 568
 * AI writing, 78x translation; 0 only shows the hub.
 */
class FenvaBexActivity : BaseActivity() {

    /** Runs the document scanner's screen (its IntentSender comes from getStartScanIntent). */
    val scanLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // fromActivityResultIntent may return null, so only a result that carries a PDF is
                // saved; a cancelled scan is not RESULT_OK and is ignored.
                val scan = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
                val pdf = scan?.pdf
                if (pdf != null) savePdf(pdf.uri)
            }
        }

    override val binding: ActivityAiCenterBinding?
        get() = dataBinding as ActivityAiCenterBinding?

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(): ViewDataBinding =
        ActivityAiCenterBinding(layoutInflater.inflate(R.layout.activity_ai_center, null, false))

    override fun initView() {
        // The cast requires the inflated layout's root to be a ViewGroup, and createBinding must
        // have run before initView.
        val root = binding!!.root as ViewGroup
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val pad = dp(16)
            setPadding(pad, pad, pad, pad)
        }
        list.addView(TextView(this).apply {
            setText(R.string.feature_ai_tools)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            setPadding(0, 0, 0, dp(12))
        })
        // The numbers are the AI screen's type codes: 30 to 33 for the writing modes, 20 for tarot
        // and 21 for the horoscope. openEntry reuses 21 and 30, so the two places must stay in
        // step.
        addEntry(list, R.string.ai_hub_polish) { openAi(AiWritingActivity::class.java, 30) }
        addEntry(list, R.string.ai_hub_expand) { openAi(AiWritingActivity::class.java, 31) }
        addEntry(list, R.string.skin_abbreviate_title) { openAi(AiWritingActivity::class.java, 32) }
        addEntry(list, R.string.skin_continue_title) { openAi(AiWritingActivity::class.java, 33) }
        addEntry(list, R.string.ai_hub_tarot) { openAi(AiDivineTarotActivity::class.java, 20) }
        addEntry(list, R.string.feature_horoscope) { openAi(AiDivineZodiacActivity::class.java, 21) }
        addEntry(list, R.string.feature_translate) { startActivity(Intent(this, TransActivity::class.java)) }
        addEntry(list, R.string.ai_hub_conversation) { startActivity(Intent(this, TransChatActivity::class.java)) }
        addEntry(list, R.string.ai_hub_camera) { startActivity(Intent(this, CameraTransActivity::class.java)) }
        addEntry(list, R.string.ai_hub_scan) { startDocumentScan() }
        addEntry(list, R.string.feature_pdf_reader) { startActivity(Intent(this, PdfFileListActivity::class.java)) }
        addEntry(list, R.string.ai_hub_qr) { FocusActivity.start(this) }
        root.addView(ScrollView(this).apply { addView(list) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_AI_center_enter", null)
        // A recreated activity, for example after rotation, has saved state and does not open the
        // feature again.
        if (savedInstanceState == null) openEntry(intent.getIntExtra(KEY_ENTRY, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of the activity's intent return this new intent.
        setIntent(intent)
        openEntry(intent.getIntExtra(KEY_ENTRY, 0))
    }

    /** Opens the feature an entry code names (see the class comment). */
    fun openEntry(code: Int) {
        // Integer division drops the last digit: 568 / 10 = 56 opens writing type 30, and 341 / 10
        // = 34 starts the scan. Codes 0 to 9, and any unlisted code, match no branch and only show
        // the hub.
        when (code / 10) {
            23 -> openAi(AiDivineZodiacActivity::class.java, 21)
            34 -> startDocumentScan()
            56 -> openAi(AiWritingActivity::class.java, 30)
            78 -> startActivity(Intent(this, TransActivity::class.java))
        }
    }

    private fun openAi(screen: Class<out AiChatActivity>, type: Int) {
        startActivity(Intent(this, screen).putExtra("KEY_AI_TYPE", type))
    }

    /** Asks the document scanner for its screen; ViewCallback kind 13 launches it. */
    fun startDocumentScan() {
        AnalyticsReporter.reportOnce("HB_AI_pdf_scan_click", null)
        // Only the PDF result format is requested, so scanLauncher reads only scan.pdf.
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()
        // Only a success listener is attached, so if the scan intent cannot be obtained, nothing
        // happens and nothing is shown.
        GmsDocumentScanning.getClient(options).getStartScanIntent(this)
            .addOnSuccessListener { sender: IntentSender? -> ViewCallback(this, 13).invoke(sender) }
    }

    /** Copies the scanned PDF out of [uri] and saves it as a document (ScanSaveJob). */
    private fun savePdf(uri: Uri) {
        lifecycleScope.launch {
            // Locale.US keeps the digits ASCII on every device. Two scans saved within the same
            // second get the same name.
            val name = "Scan_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".pdf"
            // If openInputStream returns null, nothing is copied. temp is then null unless a file
            // of that name already exists in the cache.
            val temp = kotlinx.coroutines.withContext(Dispatchers.IO) {
                val file = File(cacheDir, name)
                contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                if (file.exists()) file else null
            }
            // The code is back on the main dispatcher here. The temporary copy is deleted as soon
            // as run returns.
            ScanSaveJob(name, temp, this@FenvaBexActivity, true).run()
            temp?.delete()
        }
    }

    /** After a scan was saved: shows where, and opens the PDF when [showResult] is set. */
    fun onScanSaved(path: String, showResult: Boolean) {
        // If showResult is false or the activity is gone, the method returns without doing
        // anything.
        if (isActivityDestroyed || !showResult) return
        val file = File(path)
        // The authority must match the FileProvider declared for this package.
        val uri = androidx.core.content.FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // runCatching swallows the failure when no installed app can view a PDF.
        runCatching { startActivity(view) }
    }

    /**
     * Each row spans the full width, is at least 52 dp tall and runs action on click.
     */
    private fun addEntry(list: LinearLayout, title: Int, action: () -> Unit) {
        list.addView(TextView(this).apply {
            setText(title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            gravity = Gravity.CENTER_VERTICAL
            minHeight = dp(52)
            setOnClickListener { action() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The result is truncated toward zero: 16 dp at density 2.75 gives 44 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    companion object {
        // This is the intent extra that carries the entry code, which initData and onNewIntent
        // read with a default of 0.
        const val KEY_ENTRY = "KEY_AI_ENTRY"

        /** Opens the hub; [code] picks a feature to open at once (0 for none). */
        @JvmStatic
        fun start(code: Int, context: Context) {
            val intent = Intent(context, FenvaBexActivity::class.java).putExtra(KEY_ENTRY, code)
            // A context that is not an Activity has no task of its own, so NEW_TASK is required to
            // start the hub from it.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
