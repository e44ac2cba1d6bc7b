package com.tools.web.hi.browser.ui.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.MmkvCache
import app.common.bind.NullableLiveData
import app.log.AppLog
import app.pdf.CopyPdfToFileJob
import app.pdf.PdfOpenCoroutine
import app.pdf.PdfReaderCommands
import app.pdf.PdfSpecialTask
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import java.io.File

class PdfReaderVM : BaseViewModel() {
    var context: Context? = null
    var pdfFile: File? = null
    var cachedFile: File? = null
    val title: NullableLiveData<String> = NullableLiveData(BaseApplication.getAppContext().getString(R.string.pdf_view_title))
    /**
     * Defaults to true when the key has never been written.
     */
    val flagState: NullableLiveData<Boolean> = NullableLiveData(readFlag())
    val stateHolder = PdfReaderCommands(this)

    /**
     * Loads the given PDF file in the view model scope.
     */
    fun loadFile(file: File): kotlinx.coroutines.Job =
        // The trailing 3 leaves the optional arguments at their defaults.
        PdfSpecialTask.launch(getScope(), null, null, PdfOpenCoroutine(this, file, null), 3)

    /**
     * Opens a PDF file from a content URI and triggers a callback once the operation is complete.
     *
     * @param uri The URI of the PDF file to load.
     */
    fun loadFromUri(uri: Uri, onResult: (File) -> Unit) {
        // The trailing 3 leaves the context and start arguments at their defaults.
        PdfSpecialTask.launch(getScope(), null, null, CopyPdfToFileJob(uri, this, onResult, null), 3)
    }

    /**
     * getColumnIndex can return -1; the result is checked against -1 below.
     */
    @SuppressLint("Range")
    internal fun resolveFileName(uri: Uri): String? {
        val scheme = uri.getScheme()
        // Without a scheme, the last path segment is returned, and it may itself be null.
        if (scheme == null) {
            AppLog.warn("URI scheme is null, cannot determine file name.")
            return uri.getLastPathSegment()
        }
        var result: String? = null
        try {
            when (scheme) {
                "content" -> {
                    val cursor = BaseApplication.Companion.getApplication().getContentResolver()
                        .query(uri, null, null, null, null)
                    // use closes the cursor even when a read throws.
                    cursor?.use {
                        result = if (it.moveToFirst()) {
                            val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (displayNameIndex != -1) {
                                it.getString(displayNameIndex)
                            } else {
                                AppLog.warn("DISPLAY_NAME column not found for URI: $uri")
                                null
                            }
                        } else {
                            AppLog.warn("Cursor is empty for URI: $uri")
                            null
                        }
                    }
                    // A null cursor leaves result null, so the fallback below applies.
                    if (cursor == null) {
                        AppLog.error("FileNameUtil", "ContentResolver query returned null cursor for URI: $uri")
                    }
                }

                "file" -> {
                    // For file scheme, the path is the last segment
                    result = uri.getLastPathSegment()
                }
            }

            if (result == null && uri.getLastPathSegment() != null) {
                AppLog.warn("Falling back to lastPathSegment for URI: $uri")
                result = uri.getLastPathSegment()
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }
    }

    internal fun readFlag(): Boolean {
        return MmkvCache.getBoolean("OCLRajcttt", true)
    }

    internal fun writeFlag(value: Boolean) {
        // The value comes first and the key second.
        MmkvCache.put(value, "OCLRajcttt")
    }

    companion object {
        /** The stored flag (readFlag), as PdfReaderAction reads it. */
        @JvmStatic
        fun isFlagEnabled(vm: PdfReaderVM): Boolean = vm.readFlag()

        /** Stores the flag (writeFlag), as PdfReaderAction clears it. */
        @JvmStatic
        fun setFlag(vm: PdfReaderVM, value: Boolean) = vm.writeFlag(value)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Only cachedFile is removed on destroy; pdfFile is left in place.
        if (event == Lifecycle.Event.ON_DESTROY) {
            cachedFile?.delete()
        }
    }
}
