/*
 * After a 100 ms delay on the caller's coroutine, and only if the activity is neither finishing
 * nor destroyed, it turns on the refresh spinner, hides the empty view and asks FileVM to reload
 * with a MediaFileListUpdater.
 */
package app.media3

import android.view.View
import com.tools.web.hi.browser.ui.file.FileVM
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.delay

class RefreshMediaCoroutine(private val activity: MediaFileAllActivity) {

    suspend fun run() {
        delay(100L)
        if (!activity.isFinishing && !activity.isDestroyed) {
            val binding = activity.binding
            val refreshLayout = binding.refreshLayout
            refreshLayout.isRefreshing = true
            binding.emptyLayout.visibility = View.GONE
            val vm = activity.viewModel as FileVM
            val listener = MediaFileListUpdater(activity)
            vm.reload(activity, false, listener)
        }
    }
}
