/*
 * Backs one news row under a HeadPagerItemVM. The read flag and subtitle are taken from the News
 * entity once, at construction. Summary, thumbnail and extra start null, and NewsItemLoader is
 * launched straight away. The getters below expose the same objects under the names the row's
 * binding reads.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.util2.HistoryRecorder
import xl.CoroutineLauncher
import app.download.coroutine.ItemActions
import home.NewsItemLoader
import app.core2.News
import app.billing2.AppUtils
import com.tools.web.hi.browser.app.BaseApplication

@StabilityInferred(parameters = 0)
class NewsItemVM(var parent: HeadPagerItemVM, var entity: News) : BaseViewModel() {
    val read = NullableLiveData(entity.isRead)
    /**
     * Built once from publishTime with a separator in front, so the text is " · " followed by
     * formatTime's output. Nothing here recomputes it later.
     */
    val subtitle =
        NullableLiveData(" · " + HistoryRecorder.formatTime(BaseApplication.getApplication(), entity.publishTime))
    val summary = NullableLiveData(null as String?)
    val thumbnail = NullableLiveData(null as Any?)
    val extra = NullableLiveData(null as Any?)

    /**
     * Initializers run in source order, so this launch happens before clickHandler below is
     * assigned.
     */
    init {
        val launcher = AppUtils.applicationScope
        CoroutineLauncher.launch(launcher, null, null, NewsItemLoader(this, null), 3)
    }

    val clickHandler = ItemActions(this)

    /** The row's state and actions under the names its layout binding and ActionTask read. */
    val isRead: NullableLiveData<Boolean> @JvmName("getIsRead") get() = read
    /**
     * These getters return the existing objects, not copies, so they always match entity and
     * clickHandler.
     */
    val news: News get() = entity
    val itemActions: ItemActions get() = clickHandler

    override fun onResume(owner: LifecycleOwner) { }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
