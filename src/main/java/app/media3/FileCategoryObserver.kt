/*
 * Observer whose behaviour is fixed by type: with 0 it casts each event to FilesDeletedEvent and
 * passes the files to the category view model; with any other type it ignores the event and
 * rebuilds the view.
 */
package app.media3

import androidx.lifecycle.Observer
import com.tools.web.hi.browser.ui.file.FileCategoryActivity
import com.tools.web.hi.browser.ui.file.FileCategoryVM
import events.FilesDeletedEvent

class FileCategoryObserver(
    private val activity: FileCategoryActivity,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (type) {
            0 -> {
                val deleted = event as FilesDeletedEvent
                (activity.viewModel as FileCategoryVM).onFilesDeleted(deleted.files)
            }
            else -> activity.initView()
        }
    }
}
