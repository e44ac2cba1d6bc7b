package app.pdf

import android.net.Uri
import app.base.AppUtils
import app.flow.TagCallback
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 将 URI 指向的 PDF 文件复制到应用目录，复制完成后回调新文件。
 *
 * @param uri       源文件 URI
 * @param viewModel PDF 阅读页 ViewModel，交给复制完成回调使用
 * @param onResult  复制完成回调
 */
class CopyPdfToFileJob(
    private val uri: Uri,
    private val viewModel: PdfReaderVM,
    private val onResult: (File) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form the reader starts it in, with the (unused) continuation slot of a coroutine body. */
    constructor(uri: Uri, viewModel: PdfReaderVM, onResult: (File) -> Unit, continuation: Continuation<*>?) :
        this(uri, viewModel, onResult)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {

        val cacheDir = TranslateHelper.cacheDir
        // Named by the current time in milliseconds, so each call normally gets a new file.
        val newFile = File(cacheDir, System.currentTimeMillis().toString() + ".pdf")
        val callback = TagCallback(viewModel, uri, onResult)

        val result = runCatching {

            val parentFile = newFile.parentFile
            if (parentFile != null && !parentFile.exists()) parentFile.mkdirs()

            val inputStream = AppUtils.getApplication().contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(newFile)
            outputStream.use { output -> inputStream?.use { input -> input.copyTo(output) } }

        }

        // Runs also if copying threw, so the reader opens what was written and closes on a failed open.
        callback.invoke(newFile)
        // Failures are printed after onResult is called.
        result.exceptionOrNull()?.printStackTrace()

    }
}
