package com.tools.web.hi.browser.ui.file

import androidx.lifecycle.LifecycleOwner
import app.billing2.DefaultsHelper
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.common.bind.NullableLiveData
import app.media3.FileLineCommands
import app.filetype.FileItem

/**
 * View model for one file row. position is whatever the creator passes in.
 */
class FileLineVM(
    var parentVM: FileCategoryVM,
    var position: Int,
    entity: FileItem
) : BaseViewModel() {
    var entity:FileItem = entity

    /** The category list the row is in, under the name the row actions use. */
    val parent: FileCategoryVM get() = parentVM
    @get:JvmName("getViewTypeStateProp") var viewTypeState = NullableLiveData(2)

    fun getViewTypeState(): NullableLiveData<Int> = viewTypeState

    /**
     * The color is worked out once from the mime type at construction. Replacing entity later does
     * not change it.
     */
    private val colorState = NullableLiveData(DefaultsHelper.iconFor(entity.mimeType))
    private val actionsHelper = FileLineCommands(this)

    fun getActionsHelper(): FileLineCommands = actionsHelper

    /** The category screen shows the row's menu (open, rename, move, delete, properties), as for a media tile. */
    fun getMenuHandler(): FileMediaVM.MenuHandler = FileMediaVM.MenuHandler(parentVM)
    fun getColorState(): NullableLiveData<Int> {
        return colorState
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
