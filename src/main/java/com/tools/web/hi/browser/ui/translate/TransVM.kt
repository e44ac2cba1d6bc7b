package com.tools.web.hi.browser.ui.translate

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannedString
import app.ads.MmkvCache
import app.common.bind.NullableLiveData
import app.news.sync.TranslateHelper
import app.translate2.TransMenuItems
import app.translate2.TransMode
import app.translate2.transLoadCoroutine
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Text translation: the input, the translation (with the detected-language line), the language
 * pair, the engine switch (advanced AI engine for VIP, stored under "cxvbdgxdfgxdfg1") and the
 * screen's steps (1 idle, 2 translating, 3 leaving for another screen). Mode 0 is input, 2 result.
 */
class TransVM : BaseViewModel() {
    private val inputLive = NullableLiveData("")
    /** The translation (copied, shared and read aloud by the result actions). */
    private val resultLive = NullableLiveData("")
    /** The detected-language line over the translation (its language name is a link); null when none. */
    private val detectedLive = NullableLiveData<SpannedString?>(null)
    private val stepLive = NullableLiveData(1)
    private val loadingLive = NullableLiveData(true)
    private val modeLive = NullableLiveData(0)
    private val featureLive = NullableLiveData(MmkvCache.getInt("cxvbdgxdfgxdfg1", 0) == 1)
    private val premiumLive = NullableLiveData(false)
    private val doneLive = NullableLiveData(false)
    private val countLive = NullableLiveData(0)
    private val langFromLive = NullableLiveData("")
    private val langToLive = NullableLiveData("")

    /** The typed text, under the name the input binding reads. */
    val inputText: NullableLiveData<String> @JvmName("inputTextLive") get() = inputLive

    private var sourceLang: String = TranslateHelper.sourceLanguage
    private var targetLang: String = TranslateHelper.targetLanguage
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private var pendingAction = TransMode.NULL
    private var translateJob: Job? = null
    @get:JvmName("getMenuItemsProp") private val menuItems by lazy { TransMenuItems(this) }

    init {
        refreshLabels(this)
    }

    fun getInputText(): NullableLiveData<String> = inputLive
    fun getResultText(): NullableLiveData<String> = resultLive
    fun getTranslatedText(): NullableLiveData<String> = resultLive
    fun getStepState(): NullableLiveData<Int> = stepLive
    fun getLoadingState(): NullableLiveData<Boolean> = loadingLive
    fun getModeState(): NullableLiveData<Int> = modeLive
    fun getFeatureEnabled(): NullableLiveData<Boolean> = featureLive
    fun getPremiumState(): NullableLiveData<Boolean> = premiumLive
    /** The input under the name the paste action writes it and the screen follows it. */
    fun getErrorText(): NullableLiveData<String> = inputLive
    fun getDoneState(): NullableLiveData<Boolean> = doneLive
    fun getCountState(): NullableLiveData<Int> = countLive

    // The names the screen's data binding reads.
    fun getStatusLiveData(): NullableLiveData<String> = resultLive
    fun getMode(): NullableLiveData<Int> = modeLive
    fun getLoading(): NullableLiveData<Boolean> = loadingLive
    fun getLangFrom(): NullableLiveData<String> = langFromLive
    fun getLangTo(): NullableLiveData<String> = langToLive
    fun getInput(): NullableLiveData<String> = inputLive
    /** The AI engine switch shows the engine flag (featureEnabled), which the AI toggle (TransVmAction 7) flips. */
    fun getShowOptions(): NullableLiveData<Boolean> = featureLive
    fun getAds(): NullableLiveData<Boolean> = premiumLive
    fun getResult(): NullableLiveData<SpannedString?> = detectedLive
    fun getMenuItems(): TransMenuItems = menuItems

    fun getSourceLang(): String = sourceLang
    fun setSourceLang(lang: String) { sourceLang = lang }
    fun getTargetLang(): String = targetLang
    fun setTargetLang(lang: String) { targetLang = lang }
    fun getStartIcon(): Drawable? = startIcon
    fun setStartIcon(icon: Drawable?) { startIcon = icon }
    fun getEndIcon(): Drawable? = endIcon
    fun setEndIcon(icon: Drawable?) { endIcon = icon }

    /** Translates the input (nothing for empty input, and once at a time). */
    fun startTranslation() {
        val text = inputLive.value
        if (text.isNullOrBlank()) return
        if (translateJob?.isActive == true) return
        sourceLang = TranslateHelper.sourceLanguage
        targetLang = TranslateHelper.targetLanguage
        detectedLive.value = null
        // Off the main thread: the loader reads the cache and posts its steps, and comes back to Main for the result.
        translateJob = getScope().launch(Dispatchers.IO) { transLoadCoroutine(this@TransVM) }
    }

    /** Clears the input and the translation, back to the input mode. */
    fun resetState() {
        translateJob?.cancel()
        inputLive.value = ""
        resultLive.value = ""
        detectedLive.value = null
        modeLive.value = 0
        stepLive.value = 1
    }

    /** Starts a new translation: the input is cleared, the last result stays until the next one. */
    fun resetInput() {
        translateJob?.cancel()
        inputLive.value = ""
        modeLive.value = 0
        stepLive.value = 1
    }

    /** Opens the language list for the source language. */
    fun showLanguagePicker(activity: Activity) {
        LanguageSelectActivity.open(activity, sourceLang, targetLang, true)
    }

    /** Runs the action kept for when the interstitial closed. */
    fun handlePendingAction() {
        val action = pendingAction
        pendingAction = TransMode.NULL
        when (action) {
            TransMode.DELETE -> resetState()
            TransMode.NEW -> resetInput()
            TransMode.NULL -> {}
        }
    }

    /** Follows a language change made elsewhere (the language list). */
    fun onLanguageChanged() {
        sourceLang = TranslateHelper.sourceLanguage
        targetLang = TranslateHelper.targetLanguage
        refreshLabels(this)
    }

    companion object {
        /** Shows the names of the current pair. */
        @JvmStatic
        fun refreshLabels(vm: TransVM) {
            vm.langFromLive.value = TranslateHelper.getLanguageName(vm.sourceLang)
            vm.langToLive.value = TranslateHelper.getLanguageName(vm.targetLang)
        }

        @JvmStatic
        fun setPendingAction(vm: TransVM, action: TransMode) {
            vm.pendingAction = action
        }
    }
}
