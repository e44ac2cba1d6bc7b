/*
 * Shows a dialog describing a download. The caller fills in name, URL, duration and finished state
 * through setDownloadInfo before showing the dialog. initObservers then copies those fields into
 * the view model's text values and launches downloadTipsLoader with this fragment. initData wires
 * the view model's position state, the dialog dispatch hook and the DownloadTipsEvent bus channel
 * to handlers bound to this fragment. formatList holds placeholder format entries derived from a
 * fixed 1 MB size.
 */
package app.download2

import app.flow.ActionDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bus.EventBus as LiveDataBus
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadTipsVM
import com.tools.web.hi.browser.ui.base.BaseViewModel
import androidx.lifecycle.ViewModelProvider as ScopedViewModelProvider
import app.ui.binding.DownloadTipsBinding
import app.dispatch2.ChangeDispatcher
import events.DownloadTipsEvent
import db.DbUtil as FormatUtils
import app.dialog.BaseDialogFragment
import app.ui.handlers.ViewCallback
import java.io.File
import kotlinx.coroutines.launch
import app.history.storage.MediaEntry
import app.launcher.FunctionObserver
import app.billing2.AppUtils
import app.billing2.IconManager

class DownloadTipsFragment : BaseDialogFragment<DownloadTipsBinding, DownloadTipsVM>() {

    var isFinished = false
    var fileSize = 0L
    var durationMs = 0L
    var url: String? = null
    var fileName: String? = null

    /**
     * Each setDownloadInfo call appends to this list and nothing here clears it, so two calls
     * leave eight entries.
     */
    val formatList = ArrayList<MediaEntry>()

    override fun createViewModel(): BaseViewModel {
        return ScopedViewModelProvider(this).get(DownloadTipsVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        return DownloadTipsBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.positionState.observe(
                this,
                FunctionObserver(2, ViewCallback(this, 8))
        )

        viewModel.dialogHost.dispatch = ActionDispatcher(this, 10)
        LiveDataBus.with(
                DownloadTipsEvent::class.java.name
        ).observe(this, ChangeDispatcher(this, 2))
    }

    override fun initObservers() {
        val context = BaseApplication.getApp()

        val url = this.url
        if (url != null) {
            viewModel.editingName.setValue(url)      // 网页地址

            // 设置图标
            viewModel.parseIconUri(IconManager.urlToIconUri[url] as String?)
        }
        val name = this.fileName
        if (name != null) {
            // urlText gets the full file name and nameText only its base name, for example
            // "clip.mp4" gives "clip".
            viewModel.urlText.setValue(this.fileName ?: "Default")

            viewModel.nameText.setValue(File(name).nameWithoutExtension)
        }

        // Zero shows as an empty string instead of a formatted size; after setDownloadInfo
        // fileSize is 1 MB, so a formatted value appears.
        viewModel.sizeText.setValue(if (fileSize == 0L) "" else FormatUtils.formatSize(fileSize))   // 文件大小
        viewModel.isLoading = true
        viewModel.durationText = (xl.CoroutineLauncher.formatDuration(durationMs))           // 时长

        val infoText = viewModel.infoText
        // A finished download shows the "exists" text; otherwise the loading text is shown until
        // the loader updates it.
        if (isFinished) {
            infoText.setValue(context.getString(R.string.COMMON_format_text_exist))
        } else {
            infoText.setValue(context.getString(R.string.COMMON_format_text_loading))
        }

        // Launched only after every view model value above is set, so the loader starts from the
        // filled-in state.
        AppUtils.applicationScope.launch {
            downloadTipsLoader(this@DownloadTipsFragment)
        }
    }

    fun setDownloadInfo(name: String, url: String, durationMs: Long, isFinished: Boolean) {
        this.fileName = name
        this.url = url
        // 1 MB reference size for the placeholder formats
        val size = 1024 * 1024L
        this.fileSize = size
        this.durationMs = durationMs
        this.isFinished = isFinished

        // Sizes per width, from size = 1048576: 1080 gets 2097152 bytes, 720 gets 1048576, 480
        // gets 734003 (0.7 times, truncated) and 320 gets 524288.
        formatList.addAll(
                listOf(
                        MediaEntry().apply {
                            mediaUrl = url
                            width = 1080
                            contentLength = 2 * size
                        },
                        MediaEntry().apply {
                            mediaUrl = url
                            width = 720
                            contentLength = size
                        },
                        MediaEntry().apply {
                            mediaUrl = url
                            width = 480
                            contentLength = (0.7 * size).toLong()
                        },
                        MediaEntry().apply {
                            mediaUrl = url
                            width = 320
                            contentLength = (size * 0.5).toLong()
                        }
                )
        )
    }

    override fun onResume() {
        super.onResume()
    }
}
