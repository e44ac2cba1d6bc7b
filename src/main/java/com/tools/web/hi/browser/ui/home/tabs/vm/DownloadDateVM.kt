/*
 * A date header row for the download list: it keeps its owning DownloadVM and turns the
 * millisecond timestamp into a yyyy-MM-dd label for binding; every lifecycle hook is empty.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.blankj.utilcode.util.TimeUtils

class DownloadDateVM(
    var parent: DownloadVM,
    var dayTime: Long
) : BaseViewModel() {
    /**
     * Formatted once at construction, so assigning a new dayTime later leaves this label
     * unchanged.
     */
    val dateState = NullableLiveData(
        TimeUtils.millis2String(
            dayTime,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
    )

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
