/*
 * Holds the new-folder form state: a loading flag that starts false, a folder name that starts
 * empty, and a close event object. Every lifecycle callback is left empty.
 */
package com.tools.web.hi.browser.ui.bookmark

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import app.bookmark.BookmarkRoot
import com.tools.web.hi.browser.ui.base.BaseViewModel

class BookmarkCreateFolderVM : BaseViewModel() {

    val loading = NullableLiveData(false)
    val name = NullableLiveData("")
    val closeEvent = BookmarkRoot()

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
