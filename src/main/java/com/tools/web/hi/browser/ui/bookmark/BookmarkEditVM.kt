/*
 * Holds the editor form as observable fields and fills them from a bookmark in bindEntity. URL
 * entries and folders get different labels and text colours. After filling, a coroutine on the
 * view model's scope publishes the entity. The two suspend helpers move their work to the IO
 * dispatcher, so callers on the main thread are not blocked.
 */
package com.tools.web.hi.browser.ui.bookmark

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import app.bookmark.BookmarkEditCommands
import app.bookmark.BookmarkTitleCoroutine
import app.bookmark.PublishBookmarkCoroutine
import app.bookmark.RecordType
import app.bookmark.SaveBookmarkCoroutine
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.BookmarkBean
import app.billing2.NavigationManager

class BookmarkEditVM : BaseViewModel() {

    /**
     * Stays null until bindEntity runs.
     */
    var entity: BookmarkBean? = null
    val label = NullableLiveData(appContext.getString(R.string.addBookmark))
    val name = NullableLiveData("")
    val url = NullableLiveData("")
    val folderName = NullableLiveData("")
    val isUrl = NullableLiveData(false)
    val showFolderRow = NullableLiveData(false)
    val saveEnabled = NullableLiveData(false)
    val textColor = NullableLiveData(appContext.getColor(R.color.color40))
    val folderPicker = BookmarkEditCommands(this)

    /**
     * The result of run() is cast to String, so a non-string result throws ClassCastException.
     */
    suspend fun fetchTitle(entity: BookmarkBean): String = withContext(Dispatchers.IO) { BookmarkTitleCoroutine(entity, this@BookmarkEditVM).run() as String }
    suspend fun loadEntity(): BookmarkBean? = withContext(Dispatchers.IO) { SaveBookmarkCoroutine(this@BookmarkEditVM).run() }

    fun bindEntity(entity: BookmarkBean) {
        this.entity = entity
        name.setValue(entity.name)
        url.setValue(entity.url)
        // Any type other than RecordType.URL takes the folder branch below.
        val isUrlType = entity.type == RecordType.URL
        isUrl.setValue(isUrlType)

        if (isUrlType) {
            label.setValue(appContext.getString(R.string.addBookmark))
            val navManager = NavigationManager.needsRefresh
            showFolderRow.setValue(false)
            textColor.setValue(appContext.getColor(R.color.color40))
        } else {
            label.setValue(appContext.getString(R.string.addFolder))
            textColor.setValue(appContext.getColor(R.color.colorD4))
        }

        // This is launched after all fields are set, so the coroutine sees the entity already
        // stored.
        getScope().launch { PublishBookmarkCoroutine(entity, this@BookmarkEditVM).run() }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
