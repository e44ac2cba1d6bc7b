package com.tools.web.hi.browser.ui.file

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.bind.NullableLiveData
import app.filetype.FileItem
import app.media3.FileMediaCommands
import app.media3.ResolveMediaPathCoroutine
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * One picture or video tile of a file category. Its path state holds what the tile shows: the
 * file itself, or for a downloaded HLS video the picture resolved for it (ResolveMediaPathCoroutine,
 * started when the tile is made).
 */
class FileMediaVM(val parent: FileCategoryVM, entity: FileItem) : BaseViewModel() {

    @get:JvmName("entityValue")
    @set:JvmName("entityValue")
    var entity: FileItem = entity

    fun getEntity(): FileItem = entity

    private val viewTypeState = NullableLiveData(0)

    private val pathState = NullableLiveData<String>(null)

    /** The tile's picture (the resolved path). */
    val thumbnail: NullableLiveData<String> get() = pathState

    /** 1 while the tile is selected. */
    val selectionState = NullableLiveData(0)

    val commands = FileMediaCommands(this)

    init {
        viewModelScope.launch { ResolveMediaPathCoroutine(this@FileMediaVM).run() }
    }

    fun getItem(): FileItem = entity

    fun getPathState(): NullableLiveData<String> = pathState

    fun getViewTypeState(): NullableLiveData<Int> = viewTypeState

    /** The category screen shows the tile's menu (open, rename, move, delete, properties). */
    fun getMenuHandler(): MenuHandler = MenuHandler(parent)

    class MenuHandler(private val parent: FileCategoryVM) {
        fun showMenu(entity: FileItem, anchor: View) = parent.showPopupMenu(entity, anchor)
    }
}
