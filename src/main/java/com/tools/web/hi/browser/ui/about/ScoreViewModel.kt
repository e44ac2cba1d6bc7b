/*
 * Holds the rating screen's state: the chosen score, a raw resource id starting at
 * R.raw.rating_four, a message and an error value. onCreate observes content for the owner's
 * lifetime through a FunctionObserver that wraps ViewCallback. submitContent runs updateScore on
 * the main dispatcher in the view model's scope.
 */
package com.tools.web.hi.browser.ui.about

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

import app.ui.handlers.ViewCallback
import app.launcher.FunctionObserver
import app.rating.updateScore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScoreViewModel : BaseViewModel() {
    val content = MutableLiveData<Float>()
    val titleRes = MutableLiveData(R.raw.rating_four)

    val message = MutableLiveData("")
    val error = MutableLiveData<Any>()
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The observation is tied to owner, so LiveData drops it when that owner is destroyed.
        content.observe(
            owner,
            FunctionObserver(4, ViewCallback(this, 10)::invoke)
        )
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}


    fun submitContent(content: String) {
        scope.launch(Dispatchers.Main) {
            updateScore(this@ScoreViewModel, content)
        }
    }
}
