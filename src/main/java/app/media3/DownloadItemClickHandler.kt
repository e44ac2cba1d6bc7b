/*
 * Handles actions on one downloaded-file row, with the action chosen by the type fixed at
 * construction.
 */
package app.media3

import android.view.View

import com.tools.web.hi.browser.ui.file.DownloadFileItemVM

import app.mime.FileOpenHelper

internal class DownloadItemClickHandler(
    private val viewModel: DownloadFileItemVM,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Types 0 and 1 cast the argument to View; any other type ignores it and only refreshes
        // the view model.
        when (type) {
            0, 1 -> {
                viewModel.apply {
                    when (type) {
                        0 -> {
                            // In edit mode a tap goes to onItemClick; otherwise only category 4
                            // entries open, using the entity's author field, and nothing happens
                            // when the parent's activity is null.
                            if (parentVM.editMode().value == true) onItemClick(it as View)
                            else if (entity.category == 4) parentVM.baseActivity?.let {
                                FileOpenHelper.openFile(it, entity.author, null)
                            }
                        }

                        1 -> {
                            // Type 1 shows the entry's menu anchored on the clicked View.
                            DownloadFileItemVM.showMenuFor(this, it as View, entity)
                        }
                    }
                }
            }

            else -> viewModel.refresh()
        }
    }
}
