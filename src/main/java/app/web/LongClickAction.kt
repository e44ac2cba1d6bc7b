/*
 * Runs one long-click menu action, chosen by its number, against a LongClickVM. LongClickAction
 * only stores the view model and the number and forwards them to perform. Depending on the number,
 * perform copies text to the clipboard, posts a bus event, opens a new page, shares content,
 * toggles image blocking, or resolves a URL and hands it to DownloadCallback. Most branches end by
 * posting 1 to the view model's visible count. The image-blocking toggle does not post it, and
 * branches whose URL or file is missing skip it.
 */
package app.web

import android.content.ClipboardManager
import android.content.Intent
import androidx.core.content.FileProvider
import app.billing2.AppUtils as BillingAppUtils
import app.ads.MmkvCache
import app.billing2.UrlUtils
import app.bus.EventBus
import app.event.LongClickEvent
import app.state.TabManager
import app.download2.DownloadHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.web.LongClickVM
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.io.File
import kotlinx.coroutines.launch

class LongClickAction(val viewModel: LongClickVM, val action:Int):Function0<Unit> {
    override fun invoke() {
        perform(viewModel,action)
    }
}

private fun perform(viewModel: LongClickVM, action: Int) {
    val u=viewModel
    when(action){
        0->{
            u.getUrl()?.let {
                // A null URL skips the copy, the toast and the count update together.
                val clipboardManager = BaseApplication.instance.getSystemService("clipboard") as ClipboardManager
                clipboardManager.text = it
                BillingAppUtils.showAppToastRes(R.string.copy_success)
                u.getVisibleCount().postValue(1)
            }
        }
        // The title is cast to a nullable String, so a null title does nothing.
        1->{
            (u.getTitleText().value as String?)?.let {
                val clipboardManager = BaseApplication.instance.getSystemService("clipboard") as ClipboardManager
                clipboardManager.text = it
                BillingAppUtils.showAppToastRes(R.string.copy_success)
                u.getVisibleCount().postValue(1)
            }
        }
        2->{
            // A fresh LongClickEvent is posted on the bus channel keyed by the event class's name.
            EventBus.get(LongClickEvent::class.java.name).post(LongClickEvent())
            u.getVisibleCount().postValue(1)
        }
        3 ->{
            u.getImgUrl()?.let { url->
                u.baseActivity?.let { activity ->
                    val callback = DownloadCallback(activity, 0)
                    // launch returns at once, so the count below is posted before the URL is
                    // resolved, and it is posted even when no activity is attached.
                    BillingAppUtils.appScope.launch { UrlUtils.loadRealUrl(url, callback) }
                }
                u.getVisibleCount().postValue(1)
            }
        }
        4->{
            u.getImgUrl()?.let {
                val clipboardManager = BaseApplication.instance.getSystemService("clipboard") as ClipboardManager
                clipboardManager.text = it
                BillingAppUtils.showAppToastRes(R.string.copy_success)
                u.getVisibleCount().postValue(1)
            }
        }
        5->{
            // Shares the image saved earlier in the download folder. If the file is missing,
            // nothing is shared and visibleCount is left alone.
            val file = File(DownloadHelper.downloadDir, u.imageFileName)
            if (file.exists()) {
                u.baseActivity?.let { context ->
                    val imageFile = File(file.absolutePath)
                    if (imageFile.exists()) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "image/jpeg"
                        // The content URI uses the authority packageName + ".fileprovider", which
                        // must match a FileProvider declared in the manifest.
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
                        )
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_image)))
                    }
                }
                // This is posted whenever the file exists, even if no activity is attached.
                u.getVisibleCount().postValue(1)
            }
        }
        6->{
            TabManager.saveCurrentState() // the new tab covers this one: it keeps its own page
            if(!TabManager.isPrivateMode()) {
                // The mode change happens before WebViewActivity.start, so the page opens after
                // the switch, and the stored switch index is reset to 0 first.
                MmkvCache.putInt("KEY_CURRENT_INDEX_SWITCH", 0)
                TabManager.switchMode(true)
            }
            u.baseActivity?.let {
                // u.getUrl() is passed as is here and may be null.
                WebViewActivity.start(it,u.getUrl(),-1)
            }
            // Unlike the other URL branches, this one posts the count even when the URL is null.
            u.getVisibleCount().postValue(1)
        }
        7->{
            u.getImgUrl()?.let { url ->
                u.baseActivity?.let {
                    TabManager.saveCurrentState() // the new tab covers this one: it keeps its own page
                    WebViewActivity.start(it,url,-1)
                }
                u.getVisibleCount().postValue(1)
            }
        }
        8->{
            u.getUrl()?.let { url ->
                u.baseActivity?.let {
                    TabManager.saveCurrentState() // the new tab covers this one: it keeps its own page
                    WebViewActivity.start(it,url,-1)
                }
                u.getVisibleCount().postValue(1)
            }
        }
        9->{
            // blockImage must hold a non-null Boolean. The row turns it over: the new value is
            // stored, applied to the active tab's WebView, and shown in a toast.
            val flag=!(u.getBlockImage().value as Boolean)
            // setValue updates the LiveData at once and must be called on the main thread, unlike
            // postValue.
            u.getBlockImage().setValue(flag)
            MmkvCache.putBoolean(flag,"block_network_image")
            // Only the active tab's WebView gets the new setting. The stored value is what the
            // code keeps for later use.
            TabManager.activeTab?.webView?.settings?.blockNetworkImage = flag
            BillingAppUtils.showAppToastRes(if(flag)R.string.no_image_mode_on else R.string.no_image_mode_off)
        }
        10 ->{
            u.getUrl()?.let { url ->
                u.baseActivity?.let {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                    // NEW_TASK is set on the inner share intent, not on the chooser that is
                    // started.
                    shareIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                    it.startActivity(Intent.createChooser(shareIntent,it.getString(R.string.share_link)))
                }
                u.getVisibleCount().postValue(1)
            }
        }
        else->{
            // Every other action number, including negatives and numbers above 10, resolves the
            // page URL rather than the image URL and hands it to DownloadCallback mode 1.
            u.getUrl()?.let { url->
                u.baseActivity?.let { activity ->
                    val callback = DownloadCallback(activity, 1)
                    BillingAppUtils.appScope.launch { UrlUtils.loadRealUrl(url, callback) }
                }
                u.getVisibleCount().postValue(1)
            }
        }
    }
}
