/*
 * Wraps one operation on the scanned text as a no-argument function, so it can be stored or handed
 * to any caller that accepts a () -> Unit and run later. The operation is fixed by type at
 * construction; the default 1 opens the text in the in-app browser, which is what callers passing
 * only the activity and text get. Each invoke performs the operation again, with nothing kept
 * between calls.
 */
package focus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.binding.TextBindingAdapters
import com.tools.web.hi.browser.R
import app.size.SizeChooser
import kotlinx.coroutines.Dispatchers
import xl.CoroutineLauncher
import app.billing2.AppUtils
import app.billing2.SearchEngines
import app.billing2.UrlUtils

/**
 * 执行结果操作的核心函数
 * @param type 0: 复制到剪贴板, 1: 在应用内浏览器中打开, 2: 在主线程协程中处理结果, 3: 在应用内浏览器中搜索, 其他: 以文本分享结果
 */
class ResultAction(
    private val fragment: BaseQrResultActivity,
    private val text: String,
    private val type: Int = 1
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // The safe cast gives null rather than throwing if the service is missing or not a
                // ClipboardManager, and the clip is then skipped.
                val clipboard = fragment.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
                // 显示复制成功提示
                AppUtils.showToastRes(R.string.qr_result_copied, fragment)
            }
            1 -> {
                // Text rejected by the web URL check is turned into a search URL; accepted text is
                // opened unchanged.
                val url = if (!UrlUtils.isValidWebUrl(text)) {
                    SearchEngines.buildSearchUrl(text)
                } else {
                    text
                }
                SizeChooser.startWebView(fragment, url, -1)
            }
            2 -> {
                // Launched on Main in the scope from getLifecycleScope, so invoke returns at once
                // and handleResultText runs later as a coroutine.
                CoroutineLauncher.launch(TextBindingAdapters.getLifecycleScope(fragment), Dispatchers.Main) {
                    handleResultText(fragment, text)
                }
            }
            3 -> {
                // Unlike type 1, always builds a search URL, even when the text is already a web
                // address.
                SizeChooser.startWebView(fragment, SearchEngines.buildSearchUrl(text), -1)
            }
            else -> {
                // Fallback sharing as text
                val chooserTitle = fragment.getString(R.string.qr_result_share)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Inside apply the receiver is the Intent, so action and type here set the
                    // Intent's action and MIME type, not this class's type.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                val shareIntent = Intent.createChooser(sendIntent, chooserTitle)
                // Resolves the plain send intent rather than the chooser, so the toast appears
                // when no installed app accepts a text/plain send.
                if (sendIntent.resolveActivity(fragment.packageManager) != null) {
                    fragment.startActivity(shareIntent)
                } else {
                    AppUtils.showAppToastRes(R.string.qr_result_share_no_app)
                }
            }
        }

    }
}
