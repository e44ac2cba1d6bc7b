/*
 * Closes BookmarkEditActivity once BookmarkEditVM.loadEntity returns. A non-null bookmark goes
 * back to the caller as RESULT_OK with the bookmark's JSON extra. On null the activity finishes
 * without setting a result, so the caller gets the default result code.
 */
package app.bookmark

import android.app.Activity
import android.content.Intent
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM

class EditResultCoroutine(private val activity: BookmarkEditActivity) {
    suspend fun run() {
        val viewModel: BookmarkEditVM = activity.viewModel as BookmarkEditVM
        val saved = viewModel.loadEntity()
        val data = Intent()
        BookmarkEditContract.putBookmarkExtra(data, saved)
        if (saved != null) {
            BookmarkEditContract.putBookmarkExtra(data, saved)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
