package app.prefs

import app.news.sync.TranslateHelper
import app.news.sync.TranslateResult
import com.tools.web.hi.browser.ui.translate.TransVM
import app.billing2.AppUtils
import app.dialog.listener.ActionFunction
import app.dialog.listener.VideoListItemActions
import app.dialog.listener.loadVideo0
import app.dialog2.ActionDialog
import app.dialog2.onConfirm
import app.media3.DownloadItemCommands
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on a translate screen's link. Kind 20 is the detected-language line of the text
 * translation: the detected language becomes the source and the text is translated again.
 */
class CaseFunction private constructor(private val kind: Int, private val transVm: TransVM?, private val transResult: TranslateResult?, private val row: Any?, private val holder: Any?) : () -> Unit {

    constructor(kind: Int, vm: TransVM, result: TranslateResult) : this(kind, vm, result, null, null)

    /** Kind 12: the status button of a detected video's row (VideoListItemActions), with the row's click holder. */
    constructor(kind: Int, row: Any, actions: VideoListItemActions) : this(kind, null, null, row, actions)

    /** Kind 13: the cancel button of a download's row (DownloadItemCommands), with the row's commands. */
    constructor(kind: Int, row: DownloadFileItemVM, commands: DownloadItemCommands) : this(kind, null, null, row, commands)

    /** Kind 16: the short tab's interstitial is over; the tab counts its page changes (toward the next one) from 0 again. */
    constructor(kind: Int, activity: app.dialog.BaseActivity, fragment: com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment) : this(kind, null, null, activity, fragment)

    private val vm: TransVM get() = transVm!!
    private val result: TranslateResult get() = transResult!!

    override fun invoke() {
        when (kind) {
            16 -> {
                (holder as com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment).retryCount = 0
            }

            20 -> {
                val detected = result.detectedLang
                if (detected.isEmpty()) return
                TranslateHelper.setSourceLanguage(detected)
                TranslateHelper.addRecentLanguage(detected, true)
                vm.onLanguageChanged()
                vm.startTranslation()
            }

            12 -> {
                // The row's download is looked up by its address (loadVideo0): a running one is
                // stopped, another is started again (VideoResolveCoroutine). One lookup at a time.
                val item = row as VideoListItemVM
                val actions = holder as VideoListItemActions
                if (actions.loading) return
                val activity = item.parentVM.baseActivity ?: return
                actions.loading = true
                val key = Ref.ObjectRef<Any>().apply { element = item.entity.mediaUrl }
                val entry = Ref.ObjectRef<Any>().apply { element = item.entity }
                AppUtils.applicationScope.launch(Dispatchers.IO) {
                    try {
                        loadVideo0(activity, item, actions, key, entry)
                    } finally {
                        actions.loading = false
                    }
                }
            }

            13 -> {
                // Asks before cancelling one download, as the page's batch cancel asks for the
                // checked ones; confirming runs ActionFunction kind 1 (stop, delete, drop the row).
                val item = row as DownloadFileItemVM
                val activity = item.parentVM.baseActivity as? DownloadActivity ?: return
                ActionDialog().apply {
                    setTitleAndDescription(
                        activity.getString(R.string.delete_single_download_title),
                        activity.getString(R.string.cancel_this_download)
                    )
                    setButtonLabels(activity.getString(R.string.cancel), activity.getString(R.string.ok))
                    onConfirm = ActionFunction(1, activity, item.entity, activity)
                }.showSafely(activity.supportFragmentManager)
            }
        }
    }
}
