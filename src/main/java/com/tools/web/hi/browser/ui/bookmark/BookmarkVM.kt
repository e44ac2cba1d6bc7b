/*
 * Backs a bookmark screen: it keeps the shown folder id, a stack of parent folder ids, search
 * text, focus and selection flags as observable values, and a diff list of rows built from
 * database queries. Opening a folder or going back changes currentFolderId, recomputes the
 * visibility value sent to getEvents() and reloads that folder's children on the IO dispatcher,
 * then publishes the sorted rows on Main. Searches query the root folder, add the direct children
 * of its folders and keep the rows whose name or URL contains the text. Deletes and moves write
 * through bookmarkDao and then reload the current folder. runningJob and loadJob hold the last
 * started query so that a newer one can cancel it.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.billing2.IconManager
import app.ads.MmkvCache
import app.billing2.NavigationManager
import app.billing2.AppUtils.applicationScope
import app.billing2.AppUtils.showAppToastRes
import app.bookmark.BookmarkAction
import app.bookmark.BookmarkCommands
import app.bookmark.BookmarkEditContract
import app.bookmark.BookmarkListItem as BookmarkItem
import app.bookmark.RecordType
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.core2.BookmarkBean
import app.dialog2.ActionDialog
import app.launcher.FunctionObserver
import app.common.bind.SameItemCallback as ItemCallback
import app.text.util.AppUtils.createPinnedShortcut
import app.bookmark.loadBookmarkFolder
import app.ui.handlers.ViewCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.web.WebViewActivity
import app.download2.ListenerHolder
import ag.ResultUtils
import app.snapshot.ItemBinderLambda
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.PopupMenuItem
import menu.MenuPopupWindow
import query.queryBookmarks
import ui.binding.FolderLabelState

class BookmarkVM : BaseViewModel() {

    /**
     * The menu last opened by showItemMenu; the menu's own item handler dismisses it through this
     * field after handling the chosen entry.
     */
    private var popupWindow: MenuPopupWindow? = null
    /**
     * The folder load started by processText for empty text; the next processText call cancels it.
     */
    private var loadJob: Job? = null

    /** The bookmark query/search started last (DelayedQueryCoroutine, DelayedSearchCoroutine); a new one cancels it first. */
    var runningJob: Job? = null
    val selectMode = NullableLiveData(false)
    val searchKeyword = NullableLiveData("")
    val isSearching = NullableLiveData(false)
    val forceVisible = NullableLiveData(false)
    /**
     * Ids of the folders left by openFolder, most recent on top; navigateUp pops them, so an empty
     * stack means the screen is back at its starting folder.
     */
    private val folderStack = Stack<String>()
    /**
     * "0" is treated as the root folder here, in updateVisibility, in searchBookmarks and in
     * applyFolderFilter.
     */
    val currentFolderId = NullableLiveData("0")
    val commands = BookmarkCommands(this)
    val bookmarkList: DiffObservableList<BookmarkItem> = DiffObservableList(ItemCallback())
    val folderLabel = FolderLabelState(ListenerHolder(ItemBinderLambda.rowBinderB, 6))

    /**
     * At start forceVisible is false and the folder is "0", so updateVisibility sends false (false
     * || "0" != "0").
     */
    init {
        val callback = ViewCallback(this, 18)
        // Registers an observer on searchKeyword that stays until the view model is cleared.
        ResultUtils.observeUntilCleared(searchKeyword, this, FunctionObserver(8) { callback.invoke(it) })
        updateVisibility()
        val callback1 = BookmarkAction(this, 0)
        addBackPressedCallback(callback1)
    }

    /** Shows the current folder again (after a search is cleared). */
    fun loadBookmarks() {
        // Without this, a delayed search could finish later and replace the folder rows with
        // search results.
        runningJob?.cancel()
        loadChildren()
    }

    /** Back: leaves select mode, else goes up one folder, else closes the screen. */
    fun navigateUp() {
        // Select mode is checked first, so a back press during selection only leaves it and keeps
        // the folder unchanged.
        when {
            selectMode.value == true -> selectMode.value = false
            folderStack.isNotEmpty() -> {
                // Example: root "0", then folder A, then folder B leaves the stack as [0, A]; back
                // pops A and reloads A's children.
                val parentId = folderStack.pop()
                currentFolderId.value = parentId
                updateVisibility()
                loadChildren(parentId)
            }
            else -> notifyClose()
        }
    }

    /** The bookmarks of a list that are not hidden. */
    fun filterVisible(bookmarks: List<BookmarkBean>): List<BookmarkBean> = bookmarks.filter { !it.isHide }

    /**
     * Folder rows navigate inside the screen; every other row opens its URL and closes the screen.
     */
    fun onItemClick(entity: BookmarkBean) {
        if (entity.type == RecordType.FOLDER)
            openFolder(entity)
        else
            openBookmark(entity)
    }

    fun showItemMenu(view: View, entity: BookmarkBean) {
        val activity = baseActivity ?: return
        // Folders get delete, edit and folder; bookmarks also get open, add_shortcut and
        // post_home. Each item's tag is its string id, which the handler matches.
        val list = if (entity.type == RecordType.FOLDER) {
            arrayListOf(
                PopupMenuItem(0, R.string.delete, activity.getString(R.string.delete)),
                PopupMenuItem(0, R.string.edit, activity.getString(R.string.edit)),
                PopupMenuItem(0, R.string.folder, activity.getString(R.string.folder))
            )
        } else {
            arrayListOf(
                PopupMenuItem(0, R.string.open, activity.getString(R.string.open)),
                PopupMenuItem(0, R.string.delete, activity.getString(R.string.delete)),
                PopupMenuItem(0, R.string.edit, activity.getString(R.string.edit)),
                PopupMenuItem(0, R.string.add_shortcut, activity.getString(R.string.add_shortcut)),
                PopupMenuItem(0, R.string.post_home, activity.getString(R.string.post_home)),
                PopupMenuItem(0, R.string.folder, activity.getString(R.string.folder))
            )
        }
        val window = MenuPopupWindow(activity, list, { _, _, position ->
            // Items without an Int tag only close the menu
            when (list[position].tag as? Int) {
                R.string.open -> {
                    // Unlike openBookmark, the screen is closed here only when an activity is
                    // present.
                    baseActivity?.let {
                        WebViewActivity.openUrl(it, entity.url, -1)
                        notifyClose()
                    }
                }

                R.string.delete -> {
                    val message = if (entity.type == RecordType.FOLDER)
                        appContext.getString(R.string.delete_folder, entity.name)
                    else
                        appContext.getString(R.string.delete_item, entity.name)
                    // The bookmark is removed only when the dialog's confirm callback runs; with
                    // no activity no dialog is shown.
                    showConfirm(message) { removeBookmark(entity) }
                }

                R.string.edit -> {
                    // The list is reloaded only when the edit result's position is -1; any other
                    // result leaves the rows as they are.
                    launchForResult(BookmarkEditContract(), entity, null) { result ->
                        if (result.position == -1) {
                            loadChildren()
                        }
                    }
                }

                R.string.add_shortcut -> {
                    // The same icon path is passed for both image arguments of addShortcut.
                    val imagePath = IconManager.iconFilePath(entity.url)
                    NavigationManager.addShortcut(
                        entity.url,
                        entity.name,
                        entity.iconBgColor,
                        imagePath,
                        imagePath
                    )
                }

                R.string.post_home -> {
                    createPinnedShortcut(activity, entity.url, entity.name)
                }

                R.string.folder -> {
                    // forceVisible stays true afterwards, so updateVisibility keeps reporting true
                    // even at the root folder.
                    forceVisible.value = true
                    updateVisibility()
                }
            }
            popupWindow?.dismiss()
        }, false)
        window.showNearAnchor(view)
        popupWindow = window
    }

    fun removeBookmarks(bookmarks: List<BookmarkBean>) {
        // Order matters: folders are expanded first so their children are deleted too, the saved
        // folder is reset before the rows go, and the reload runs last. Expansion covers one level
        // of children only.
        applicationScope.launch {
            val allBookmarks = this@BookmarkVM.expandFolders(bookmarks)
            this@BookmarkVM.applyFolderFilter(allBookmarks)
            this@BookmarkVM.deleteRecords(allBookmarks)
            this@BookmarkVM.loadChildren()
        }
    }

    fun openBookmark(entity: BookmarkBean) {
        // The screen is closed even when no activity is available to open the URL.
        baseActivity?.let { WebViewActivity.openUrl(it, entity.url, -1) }
        notifyClose()
    }

    fun openFolder(entity: BookmarkBean) {
        // The old id is pushed for navigateUp; the new id differs from "0", so updateVisibility
        // then sends true.
        val previousFolderId = currentFolderId.value as String
        currentFolderId.value = entity.uuid
        folderStack.push(previousFolderId)
        updateVisibility()
        loadChildren(entity.uuid)
    }

    fun removeBookmark(bookmark: BookmarkBean) {
        removeBookmarks(listOf(bookmark))
    }

    private suspend fun deleteRecords(bookmarksToDelete: List<BookmarkBean>) {
        bookmarksToDelete.forEach {
            // Each record is marked before the DAO delete receives the whole list.
            it.markDeleted()
        }
        BrowserDB.database().bookmarkDao.delete(bookmarksToDelete)
    }

    @JvmOverloads
    fun loadChildren(parentId: String = currentFolderId.value as String, isHide: Boolean = false): Job {
        return getScope().launch(Dispatchers.IO) {
            if (isHide) {
                delay(500)
            }
            val bookmarks = queryBookmarks(14, BrowserDB.database().bookmarkDao, parentId, false)
            val sortedDataList = sortBookmarks(bookmarks)
                .map { BookmarkItem(this@BookmarkVM, it) }.toMutableList()

            withContext(Dispatchers.Main) {
                if (isHide) {
                    getEvents().value = false
                    delay(100)
                }
                bookmarkList.update(sortedDataList, false)
            }
        }
    }

    fun searchBookmarks(keyword: String) {
        // The 500 ms delay works as a debounce: each new keyword cancels the previous job during
        // its wait, so only the last one queries the database.
        runningJob?.cancel()
        runningJob = getScope().launch(Dispatchers.IO) {
            delay(500)
            val bookmarks =
                expandFolders(queryBookmarks(14, BrowserDB.database().bookmarkDao, "0", false))
            // Empty text keeps every row; otherwise matching ignores case, so "News" matches the
            // keyword "ne".
            val list = bookmarks.filter {
                keyword.isEmpty() ||
                        it.name.lowercase().contains(keyword.lowercase()) ||
                        it.url.lowercase().contains(keyword.lowercase())
            }
            val sortedDataList =
                sortBookmarks(list).map { BookmarkItem(this@BookmarkVM, it) }.toMutableList()

            withContext(Dispatchers.Main) {
                bookmarkList.update(sortedDataList, false)
            }
        }
    }

    // Resets the saved bookmark folder to the root when that folder is among the given bookmarks
    private suspend fun applyFolderFilter(bookmarks: List<BookmarkBean>) {
        // If any given bookmark is the saved folder, the saved id is set to "0" and "0" is
        // emitted; a duplicate match saves and emits once per match.
        val defaultFolderId = loadBookmarkFolder().id
        bookmarks.asSequence().filter { it.uuid == defaultFolderId }.forEach {
            MmkvCache.save("0", "bookmark_folder_id")
            applicationScope.launch {
                loadBookmarkFolder().emit("0")
            }
        }
    }

    private suspend fun expandFolders(allBookmarks: List<BookmarkBean>): List<BookmarkBean> {
        // Each folder is followed by its direct children, so a folder and its contents are deleted
        // together.
        val expanded = mutableListOf<BookmarkBean>()
        for (bookmark in allBookmarks) {
            if (bookmark.type == RecordType.FOLDER) {
                expanded.add(bookmark)
                expanded.addAll(
                    queryBookmarks(14, BrowserDB.database().bookmarkDao, bookmark.uuid, false)
                )
            } else {
                expanded.add(bookmark)
            }
        }
        return expanded
    }

    private fun processText(name: String) {
        // Both jobs are cancelled before the new request, so neither a pending load nor a pending
        // search can overwrite its rows.
        getScope().launch {
            // Cancels an earlier folder load or search so it cannot overwrite the list after this
            // request. Search jobs are not stored in loadJob.
            loadJob?.cancel()
            runningJob?.cancel()
            if (name.isEmpty()) {
                // Empty text returns the list to the current folder's children.
                loadJob = loadChildren()
            } else {
                searchBookmarks(name)
            }
        }
    }

    private fun confirmDeleteSelected() {
        // A row counts as selected when its unselectedState value is true.
        val selectedBookmarks = bookmarkList.mapNotNull { item ->
            item?.run { if (unselectedState.value as Boolean) item.bookmarkItem else null }
        }
        if (selectedBookmarks.isEmpty()) {
            showAppToastRes(R.string.not_select_item)
        } else {
            showConfirm(
                appContext.getString(R.string.delete_items),
                { removeBookmarks(selectedBookmarks) }
            )
        }
    }

    /**
     * Every bookmark gets the target folder as parent and is written back with insertOrReplace;
     * the reload starts only after the IO block returns.
     */
    private fun batchUpdate(id: String, list: List<BookmarkBean>) {
        getScope().launch {
            withContext(Dispatchers.IO) {
                list.forEach { it.parentId = id }
                BrowserDB.database().bookmarkDao.insertOrReplace(list)
            }
            loadChildren()
        }
    }

    private fun showConfirm(message: String, confirmAction: () -> Unit) {
        // Without an activity nothing is shown and confirmAction never runs.
        val activity = baseActivity ?: return
        val title = activity.getString(R.string.notice)
        val confirm = activity.getString(R.string.confirm)
        val delete = activity.getString(R.string.delete)
        val dialog = ActionDialog()
        dialog.setTitleAndDescription(title, message)
        // The buttons read cancel and delete; confirmCallback runs only on the delete button.
        dialog.setButtonLabels(activity.getString(R.string.cancel), delete)
        dialog.confirmCallback = confirmAction
        dialog.showSafely(activity.supportFragmentManager)
    }

    private fun sortBookmarks(bookmarks: List<BookmarkBean>): List<BookmarkBean> {
        // Folders first, then the newest first.
        return bookmarks.sortedWith(compareBy<BookmarkBean> { it.type != RecordType.FOLDER }.thenByDescending { it.createTime })
    }

    private fun updateVisibility() {
        // True when forced by the folder menu item or when the shown folder is not the root "0".
        val isVisible =
            forceVisible.value as Boolean || currentFolderId.value != "0"
        getEvents().value = isVisible
    }

    /*
     * The screen's values under the names its generated binding (BookmarkBinding) and text
     * listener (BookmarkListener) read: the search text, the search field's focus, the rows and
     * the selection mode.
     */
    val searchText: NullableLiveData<String> get() = searchKeyword
    val searchLive: NullableLiveData<String> get() = searchKeyword
    val isSearchFocused: NullableLiveData<Boolean> get() = isSearching
    val focusLive: NullableLiveData<Boolean> get() = isSearching
    val bookmarks: DiffObservableList<BookmarkItem> get() = bookmarkList
    val isSelectionMode: NullableLiveData<Boolean> get() = selectMode

    /** The bookmarks ticked in selection mode, in list order. */
    fun selectedBookmarks(): List<BookmarkBean> = bookmarkList.mapNotNull { item ->
        item?.run { if (unselectedState.value as Boolean) bookmarkItem else null }
    }

    /** Search: leaves the search (its text emptied, the search box unfocused). */
    fun cancelSearch() {
        searchKeyword.value = ""
        isSearching.value = false
    }

    /**
     * No match: opens the search text in the browser (a web address as it is, other text as the
     * chosen engine's search for it) and closes the screen, as opening a bookmark does.
     */
    fun searchWeb() {
        var keyword = searchKeyword.value as String
        // Text that is already a web URL opens as it is; anything else is turned into a
        // search-engine URL.
        if (!app.billing2.UrlUtils.isValidWebUrl(keyword)) {
            keyword = app.billing2.SearchEngines.buildSearchUrl(keyword)
        }
        baseActivity?.let { WebViewActivity.openUrl(it, keyword, -1) }
        notifyClose()
    }

    /** Selection bar: deletes the ticked bookmarks after a confirmation. */
    fun deleteSelected() {
        confirmDeleteSelected()
    }

    /** Selection bar: moves the ticked bookmarks into the folder picked on the folder screen. */
    fun moveSelected() {
        val selected = selectedBookmarks()
        if (selected.isEmpty()) {
            showAppToastRes(R.string.not_select_item)
            return
        }
        // If the picker returns no folder nothing moves; the chosen folder is left out of the
        // moved rows so it never becomes its own parent.
        launchForResult(app.bookmark.BookmarkSelectFolderContract(), null, null) { holder ->
            val folder = holder.bookmark ?: return@launchForResult
            batchUpdate(folder.uuid, selected.filter { it.uuid != folder.uuid })
        }
    }

    /**
     * The lifecycle callbacks here do nothing; the work starts from init and from the screen's
     * calls.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
