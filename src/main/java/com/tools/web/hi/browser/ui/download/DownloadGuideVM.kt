/*
 * Holds only a DownloadItemHolder, which DownloadGuideActivity gives its click action in initView.
 * All lifecycle callbacks do nothing.
 */
package com.tools.web.hi.browser.ui.download

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialog.listener.DownloadItemHolder

/**
 * ViewModel for the download guide.
 */
class DownloadGuideVM : BaseViewModel() {

    val clickEvent = DownloadItemHolder()
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
