package com.tools.web.hi.browser.ui.news

import androidx.lifecycle.LifecycleOwner

import com.tools.web.hi.browser.ui.base.BaseViewModel

class NewsDetailVM : BaseViewModel() {

    /**
     * Null until a caller assigns it; the lifecycle callbacks below do nothing.
     */
    var newsId: Long? = null

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
