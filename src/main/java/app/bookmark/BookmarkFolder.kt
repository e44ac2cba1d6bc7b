package app.bookmark

import app.ads.MmkvCache
import app.text.util.TextHelper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The folder new bookmarks go into, as saved (bookmark_folder_id / bookmark_folder_name): its id
 * and its name (value). emit saves another folder id and tells the watchers of changes.
 */
class SelectedBookmarkFolder(val id: String, val value: String) {
    fun g(): String = value

    suspend fun emit(folderId: String) {
        MmkvCache.save(folderId, "bookmark_folder_id")
        selectedFolderId.emit(folderId)
    }

    companion object {
        /** The saved folder id, for whoever shows it. */
        @JvmField
        val selectedFolderId = MutableStateFlow(MmkvCache.getString("bookmark_folder_id", "0") ?: "0")
    }
}

/** The saved default bookmark folder. */
fun loadBookmarkFolder(): SelectedBookmarkFolder {
    val saved = TextHelper.loadBookmarkFolder()
    return SelectedBookmarkFolder(saved.first, saved.second)
}
