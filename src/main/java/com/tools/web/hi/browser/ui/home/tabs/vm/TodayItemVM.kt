/*
 * Backs one "today" row under a HeadPagerItemVM. The read flag comes from the News entity, and its
 * "MM-dd" date is reshaped to "MM/dd" once, at construction. Summary, thumbnail and extra start
 * null, and TodayItemUpdater is launched on the application scope as soon as the object exists.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import xl.CoroutineLauncher
import app.download.coroutine.TodayItemBindings
import app.download.coroutine.TodayItemUpdater
import app.core2.News
import app.util.DateFormats
import app.billing2.AppUtils

@StabilityInferred(parameters = 0)
class TodayItemVM(var parent: HeadPagerItemVM, var entity: News) : BaseViewModel() {

    val read = NullableLiveData(entity.read)
    /**
     * formatDate is a member extension, so it can be called here even though it is declared
     * further down.
     */
    val date = NullableLiveData(entity.date.formatDate())
    val summary = NullableLiveData(null as String?)
    val thumbnail = NullableLiveData(null as Any?)
    val extra = NullableLiveData(null as Any?)

    init {
        val launcher = AppUtils.applicationScope
        // Runs before clickHandler below is assigned, because initializers run in source order.
        CoroutineLauncher.launch(launcher, null, null, TodayItemUpdater(this, null), 3)
    }

    val clickHandler = TodayItemBindings(this)

    // Converts "MM-dd" to "MM/dd"; returns the input unchanged if it is empty or cannot be parsed
    fun String?.formatDate(): String? {
        return if (isNullOrEmpty()) {
            this
        } else {
            val parser = DateFormats.get("MM-dd")
            // Any parse failure, or a null result, returns the original string instead of
            // throwing. For example, "03-15" becomes "03/15", while a string that does not match
            // the pattern comes back unchanged.
            val parsedDate = runCatching { parser.parse(this) }.getOrNull() ?: return this
            val formatter = DateFormats.get("MM/dd")
            formatter.format(parsedDate)
        }

    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
