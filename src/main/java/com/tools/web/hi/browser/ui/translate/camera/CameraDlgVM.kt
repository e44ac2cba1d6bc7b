/*
 * Holds the state behind a camera translation dialog: optional top and bottom drawables, source
 * and target language names, live input and result text, and a CameraDlgCommands built on this
 * model. Its lifecycle callbacks do nothing.
 */
package com.tools.web.hi.browser.ui.translate.camera

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraDlgCommands
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.common.bind.NullableLiveData
import app.news.sync.TranslateHelper

class CameraDlgVM : BaseViewModel() {

    var topDrawable: Drawable? = null
    var bottomDrawable: Drawable? = null

    /**
     * Both names are read from TranslateHelper only when the model is created.
     */
    val sourceText = NullableLiveData(TranslateHelper.getLanguageName(TranslateHelper.sourceLanguage))
    val targetText = NullableLiveData(TranslateHelper.getLanguageName(TranslateHelper.targetLanguage))

    val inputText = NullableLiveData("")
    val resultText = NullableLiveData("")

    val translateHandler = CameraDlgCommands(this)

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
