/*
 * Wraps one FileItem for a recent-files row under FileTabVM and fills its live fields at
 * construction according to the item's type. Videos start RecentFileIconCoroutine on
 * applicationScope and set folder, images post their path into title, and any other type posts
 * DefaultsHelper.iconFor(mimeType) into size. clickHandler is built last.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import app.billing2.AppUtils
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import xl.CoroutineLauncher
import kotlinx.coroutines.launch
import app.download.coroutine.FileRecentBindings
import app.download.coroutine.RecentFileIconCoroutine
import app.filetype.FileItem
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import app.notification.ContextFolds

class FileRecentItemVM(
    var parent: FileTabVM,
    var entity: FileItem,
) : BaseViewModel() {
    val title = NullableLiveData<String>(null)
    val size = NullableLiveData<Int>(null)
    val folder = NullableLiveData<Boolean>(false)
    val checked = NullableLiveData<Boolean>(false)

    init {
        // The video check comes first, so an item that is both VideoTypes and ImageTypes is
        // handled as a video.
        if (entity is VideoTypes) {
            AppUtils.applicationScope.launch { RecentFileIconCoroutine(this@FileRecentItemVM) }
        } else if (entity is ImageTypes) {
            title.postValue(entity.path)
        } else {
            size.postValue(app.billing2.DefaultsHelper.iconFor(entity.mimeType))
        }

        if (entity is VideoTypes) {
            folder.postValue(true)
        }
    }

    /**
     * Declared after init, so it is created only once the type-based posts above have been issued.
     */
    val clickHandler = FileRecentBindings(this)

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
