/*
 * Holds the folder picker state: the id passed in by the activity, a diffing observable list and a
 * folder label state. Two entry points start coroutines on the view model's scope, one loading
 * folders on the IO dispatcher and one creating a named folder.
 */
package com.tools.web.hi.browser.ui.bookmark

import androidx.lifecycle.LifecycleOwner
import app.common.bind.DiffObservableList
import app.snapshot.ItemBinderLambda
import app.bookmark.BookmarkFolderLoader
import app.bookmark.BookmarkSelectFolderCommands
import app.bookmark.BookmarkSelectFolderLoader
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.common.bind.SameItemCallback as AdSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download2.ListenerHolder
import ui.binding.FolderLabelState

class BookmarkSelectFolderVM : BaseViewModel() {

    var folderId: String? = null
    val navigator = BookmarkSelectFolderCommands(this)
    val folderAdapter = DiffObservableList<Any>(AdSource())
    val folders = FolderLabelState(ListenerHolder(ItemBinderLambda.rowBinderA, 2))

    fun createFolder(name: String) {
        // Unlike loadFolders, this passes no dispatcher, so the loader runs in the scope's own
        // context.
        scope.launch { BookmarkSelectFolderLoader(this@BookmarkSelectFolderVM, name).load() }
    }

    fun loadFolders() {
        // The loader object itself is the coroutine body, run on the IO dispatcher.
        scope.launch(Dispatchers.IO, block = BookmarkFolderLoader(this, null))
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
