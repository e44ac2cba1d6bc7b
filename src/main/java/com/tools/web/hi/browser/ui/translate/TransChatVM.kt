package com.tools.web.hi.browser.ui.translate

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.MmkvCache
import app.common.bind.NullableLiveData
import app.common.bind.SingleLiveEvent
import app.news.sync.LocaleTables
import app.news.sync.TranslateHelper
import app.flow.TagCallback
import speech.VoiceInputDialog
import app.translate2.ChatItemBase
import app.translate2.TransBaseAlt
import app.translate2.TransBaseImpl
import app.translate2.TransChatMenuItems
import app.translate2.TranslateFinishCoroutine
import app.translate2.TranslateMessageCoroutine
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import app.common.bind.DiffObservableList
import app.download2.ListenerHolder
import app.snapshot.ItemBinderLambda
import diff.ItemDiffCallback
import ui.binding.FolderLabelState
import ui.binding.ItemListener

/**
 * Conversation translation: each spoken or typed message goes one way (source speaker to target,
 * or back) and is translated into the other side's language; the list holds the messages in
 * order. The engine switch (advanced AI engine) is stored under "cxvbdgxdfgxdfg3" for VIP users.
 */
class TransChatVM : BaseViewModel() {
    private val loading = NullableLiveData(false)
    private val enabledFlag = NullableLiveData(MmkvCache.getInt("cxvbdgxdfgxdfg3", 0) == 1)
    private val requestQueue = ArrayList<ChatItemBase>()
    private val translationResults = NullableLiveData<List<ChatItemBase>>(emptyList())
    private val resultVisible = SingleLiveEvent<Boolean>()
    private val pendingText = SingleLiveEvent<Unit>()
    private val sourceLabel = NullableLiveData(TranslateHelper.getLanguageName(TranslateHelper.sourceLanguage))
    private val targetLabel = NullableLiveData(TranslateHelper.getLanguageName(TranslateHelper.targetLanguage))
    private var sourceLang = TranslateHelper.sourceLanguage
    private var targetLang = TranslateHelper.targetLanguage
    /** Read the translation aloud when it arrives (speech settings switch). */
    private var speakResults = MmkvCache.getBoolean("VferQRjgzr", false)
    private var pendingValue = -1
    val menuItems by lazy { TransChatMenuItems(this) }

    /**
     * The messages as the screen's binding lists them (TranslateChatBinding): the rows of
     * requestQueue, refreshed by showResult. Each row's layout comes from ItemBinderLambda kind 22
     * (the other speaker's rows at the end side, the rest at the start side), its holder from
     * toViewHolder.
     */
    val chatItems = DiffObservableList<ChatItemBase>(ItemDiffCallback())
    val chatLayouts = FolderLabelState(ListenerHolder(ItemBinderLambda.siteBinder, 0))
    val chatHolders = ItemListener { toViewHolder(it) }

    fun getEvents3(): NullableLiveData<Boolean> = loading
    fun getEnabledFlag(): NullableLiveData<Boolean> = enabledFlag
    fun getRequestQueue(): MutableList<ChatItemBase> = requestQueue
    fun getTranslationResults(): NullableLiveData<List<ChatItemBase>> = translationResults
    fun getResultVisible(): SingleLiveEvent<Boolean> = resultVisible
    fun getPendingText(): SingleLiveEvent<Unit> = pendingText
    fun getSourceLang(): String = sourceLang
    fun getTargetLang(): String = targetLang
    fun getSourceLabel(): NullableLiveData<String> = sourceLabel
    fun getTargetLabel(): NullableLiveData<String> = targetLabel

    /** Translates [input] said in [lang]: the source language goes to the target, else back. */
    fun translate(input: String, lang: String) {
        val fromSource = lang == sourceLang
        val item: ChatItemBase = if (fromSource) TransBaseImpl() else TransBaseAlt()
        item.inputText = input
        item.sourceLang = if (fromSource) sourceLang else targetLang
        item.targetLang = if (fromSource) targetLang else sourceLang
        getScope().launch { TranslateMessageCoroutine(item, this@TransChatVM) }
    }

    /** Translates the last message again (after the engine switch changed). */
    fun retranslateLast() {
        val last = requestQueue.lastOrNull() ?: return
        getScope().launch { TranslateFinishCoroutine(last, this@TransChatVM) }
    }

    fun clearQueue() {
        requestQueue.clear()
        showResult(this)
    }

    /** Swaps the two languages. */
    fun swapLanguages() {
        val s = sourceLang
        sourceLang = targetLang
        targetLang = s
        TranslateHelper.setSourceLanguage(sourceLang)
        TranslateHelper.setTargetLanguage(targetLang)
        TranslateHelper.addRecentLanguage(sourceLang, true)
        TranslateHelper.addRecentLanguage(targetLang, false)
    }

    /** Takes the pair from TranslateHelper again and shows the names. */
    fun updateLanguages() {
        sourceLang = TranslateHelper.sourceLanguage
        targetLang = TranslateHelper.targetLanguage
        sourceLabel.value = TranslateHelper.getLanguageName(sourceLang)
        targetLabel.value = TranslateHelper.getLanguageName(targetLang)
    }

    /**
     * Listens on the side of [lang] (that side's microphone button): the voice input in that
     * language, whose text is translated to the other side (TagCallback kind 5).
     */
    fun showLanguageDetails(lang: String) {
        val activity = getBaseActivity() ?: return
        val info = LocaleTables.languageInfos[lang]
        VoiceInputDialog().apply {
            if (info != null) {
                speechLocale = info.speakLocale
                languageName = info.displayName
            }
            resultCallback = TagCallback(5, activity, this@TransChatVM, lang)
        }.show(activity)
    }

    companion object {
        /** Whether a new translation is read aloud. */
        @JvmStatic
        fun readFlag(vm: TransChatVM): Boolean {
            vm.speakResults = MmkvCache.getBoolean("VferQRjgzr", false)
            return vm.speakResults
        }

        /** Shows the messages (a new list, so the adapter sees the change). */
        @JvmStatic
        fun showResult(vm: TransChatVM) {
            vm.translationResults.value = ArrayList(vm.requestQueue)
            vm.chatItems.update(ArrayList(vm.requestQueue), false)
        }

        @JvmStatic
        fun storeSetting(vm: TransChatVM, value: Int) {
            MmkvCache.put(value, "cxvbdgxdfgxdfg3")
            vm.pendingValue = -1
        }

        /** Keeps the engine choice until the user became VIP (the pay screen opens meanwhile). */
        @JvmStatic
        fun setPendingValue(vm: TransChatVM, value: Int) {
            vm.pendingValue = value
            vm.enabledFlag.value = false
        }

        /** The plain holder of a message row. */
        @JvmStatic
        fun toViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(binding.root) {}
    }
}
