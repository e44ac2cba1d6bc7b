/*
 * Row state for one folder in the folder picker: the name comes from the entity, and the row
 * starts checked when its uuid equals the parent's folderId.
 */
package app.bookmark

import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.core2.BookmarkBean
import app.flow.ActionDispatcher
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM

class BookmarkSelectFolderItemViewModel(
    parent: BookmarkSelectFolderVM,
    entity: BookmarkBean
) {
    val selectFolderVm = parent
    val folderItem = entity
    val titleState = NullableLiveData<Int?>(null)
    val nameState = NullableLiveData<String?>(entity.name)
    val checkedState = NullableLiveData<Boolean>(entity.uuid == parent.folderId)

    init {
        // The entry with uuid "0" keeps a null icon, and every other folder shows the folder
        // drawable.
        if (entity.uuid != "0") {
            titleState.setValue(R.drawable.ic_bookmark_folder)
        }
    }

    val clickCommand = ActionAdapter(ActionDispatcher(this, 20), 0)
}
