package app.dialog.listener

import androidx.activity.OnBackPressedCallback
import app.ui.binding.DownloadGuideBinding
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

/**
 * Back on the download guide: returns to the previous page; on the first page it leaves the
 * guide.
 */
class GuideBackCallback(private val activity: DownloadGuideActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val pager = (activity.binding as? DownloadGuideBinding)?.viewPager
        if (pager != null && pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        } else {
            activity.finish()
        }
    }
}
