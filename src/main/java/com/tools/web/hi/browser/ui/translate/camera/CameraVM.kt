package com.tools.web.hi.browser.ui.translate.camera

import android.graphics.Bitmap
import app.ads.MmkvCache
import app.camera.CameraVMCommands
import app.camera.analyzeBitmap
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Camera translation. Steps: 0 camera preview, 1 recognising and translating the picture, 2 the
 * translation drawn over the picture. [cameraPath] and [galleryPath] hold the source and target
 * language codes (swapped by the swap button); their State twins hold the names shown.
 */
class CameraVM : BaseViewModel() {
    val stepState = ObservableState(0)
    /** The translated blocks drawn over the picture (TranslatedBlock). */
    val notesState = ObservableState<List<*>>(arrayListOf<Any>())
    val bitmapState = ObservableState<Bitmap?>(null)
    /** The advanced (AI) engine is on; stored as for the text screen. */
    val featureEnabledState = ObservableState(MmkvCache.getInt("cxvbdgxdfgxdfg1", 0) == 1)
    val busyState = ObservableState(false)
    val loadingState = ObservableState(false)
    val premiumState = ObservableState(false)
    val torchState = ObservableState(false)

    var cameraPath: String = TranslateHelper.sourceLanguage
    var galleryPath: String = TranslateHelper.targetLanguage
    val cameraPathState = ObservableState(TranslateHelper.getLanguageName(cameraPath))
    val galleryPathState = ObservableState(TranslateHelper.getLanguageName(galleryPath))

    /** The overlays of the last recognition, cleared before a new one. */
    val overlays = ArrayList<Any>()

    val eventHandler = CameraVMCommands(this)

    /** Recognises the text of [bitmap] and translates it (the result comes to CameraVideoBinder). */
    fun processBitmap(bitmap: Bitmap) {
        stepState.value = 1
        getScope().launch { analyzeBitmap(bitmap, this@CameraVM) }
    }

    /** Takes the language pair again from TranslateHelper and shows its names. */
    fun reload() {
        cameraPath = TranslateHelper.sourceLanguage
        galleryPath = TranslateHelper.targetLanguage
        cameraPathState.value = TranslateHelper.getLanguageName(cameraPath)
        galleryPathState.value = TranslateHelper.getLanguageName(galleryPath)
    }
}
