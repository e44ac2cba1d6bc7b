/*
 * Holds the picker's state: the pair fromLang and toLang, which side is being picked, whether the
 * choice is global, the search text and the diffed list of rows. loadLanguages runs
 * LanguageFilterLoader on the IO dispatcher in the application scope. loadLanguagesJob takes its
 * result and updates the list, the loading flag, the counter the activity observes and the label.
 * onItemSelected writes the chosen id into the side being picked, saves the pair when global,
 * records it as recent and closes the screen. The search text is observed from ON_CREATE of the
 * lifecycle this model is attached to.
 */
package com.tools.web.hi.browser.ui.translate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.billing2.AppUtils
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import com.tools.web.hi.browser.ui.base.BaseViewModel
import diff.ItemDiffCallback
import app.browser.listeners.ActionDispatcher
import app.download2.ListenerHolder
import ui.binding.FolderLabelState
import kotlinx.coroutines.Dispatchers
import app.translate2.LanguageFilterLoader
import app.translate2.LanguageSelectActions
import xl.CoroutineLauncher
import app.pdf.FunctionObserver
import app.tasks.CallbackRunnable
import app.news.sync.LanguageOption
import app.news.sync.TranslateHelper

class LanguageSelectVM : BaseViewModel() {
    /**
     * Posted as 1 after each list load; the activity observes it.
     */
    val counter: NullableLiveData<Int> = NullableLiveData<Int>(0)
    val loading: NullableLiveData<Boolean> = NullableLiveData<Boolean>(false)
    /**
     * Bound to the main looper and exposed through handler().
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var fromLang: String = TranslateHelper.getSourceLanguage()
    var toLang: String = TranslateHelper.getTargetLanguage()
    /**
     * When false, a choice changes this screen's pair but is not saved as the default.
     */
    var global: Boolean = true
    /**
     * True while the source side is being picked and false for the target.
     */
    var fromSelected: NullableLiveData<Boolean> = NullableLiveData<Boolean>(true)
    val fromLabel: NullableLiveData<String> = NullableLiveData<String>(this.fromLang)
    val fromDisplay: NullableLiveData<String?> =
        NullableLiveData<String?>(TranslateHelper.getLanguageName(this.fromLang))
    val toDisplay: NullableLiveData<String?> =
        NullableLiveData<String?>(TranslateHelper.getLanguageName(this.toLang))
    val items: DiffObservableList<Any?> =
        DiffObservableList<Any?>(ItemDiffCallback<Any?>())
    val languageFlow: FolderLabelState =
        FolderLabelState(ListenerHolder(ItemBinderLambda.languageBinder, 16))
    val searchText: NullableLiveData<String> = NullableLiveData<String>("")
    var query: String? = null
    private val debounceTask: Runnable = CallbackRunnable(this, 6)
    val adapter: LanguageSelectActions = LanguageSelectActions(this)

    fun loadLanguages() {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            Dispatchers.IO,
            null,
            { this@LanguageSelectVM.LanguageFilterLoader() },
            2
        )
    }

    fun onItemSelected(option: LanguageOption) {
        // Without an attached activity nothing happens. Otherwise only the side being picked
        // changes: picking the target sets toLang and leaves fromLang as it was.
        if (baseActivity != null) {
            val id = option.id
            if (fromSelected.getValue() as Boolean) {
                this.fromLang = id
            } else {
                this.toLang = id
            }
            this.saveLanguages()
            TranslateHelper.addRecentLanguage(id, fromSelected.getValue() as Boolean)
            notifyClose()
        }
    }

    // Only a global selection is stored as the default language pair
    fun saveLanguages() {
        if (this.global) {
            TranslateHelper.setSourceLanguage(this.fromLang)
            TranslateHelper.setTargetLanguage(this.toLang)
        }
    }

    private fun refreshLabels() {
        this.fromDisplay.setValue(TranslateHelper.getLanguageName(this.fromLang))
        this.toDisplay.setValue(TranslateHelper.getLanguageName(this.toLang))
    }

    fun applyLanguages(fromWasSelected: Boolean, from: String, to: String, fromGlobal: Boolean) {
        this.fromSelected.setValue(fromWasSelected)
        this.fromLang = from
        this.toLang = to
        this.global = fromGlobal
        // fromLabel holds the code of the side being picked; the display names are not refreshed
        // here.
        if (fromWasSelected) this.fromLabel.setValue(from) else this.fromLabel.setValue(to)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event === Lifecycle.Event.ON_CREATE) {
            // The observer is registered on ON_CREATE with the source as owner, so it follows that
            // owner's lifecycle.
            searchText.observe(source, FunctionObserver(4, ActionDispatcher(this, 16)))
        }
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

    /** Shows the filtered list (LanguageFilterLoader) and the label of the side being picked. */
    fun loadLanguagesJob(result: List<Any?>, startTime: Long) {
        items.update(result, false)
        // For example, a result of 3 or fewer rows posts loading as true, and 4 or more posts
        // false.
        loading.postValue(result.size <= 3)
        counter.postValue(1)
        // The label follows the side being picked, as in applyLanguages.
        fromLabel.setValue(if (fromSelected.getValue() == true) fromLang else toLang)
    }

    /** The last text searched for (query), as the search box's debounce compares it. */
    fun lastQuery(): String? = query

    fun setLastQuery(value: String?) {
        query = value
    }

    /** The search box's text. */
    fun query(): NullableLiveData<String> = searchText

    fun handler(): android.os.Handler = handler

    /** An empty search shows the whole list at once (the loader filters by the search text). */
    fun showAll() = loadLanguages()

    /** Builds the list again for the side being picked (each side has its own recent languages). */
    fun refresh() = loadLanguages()

    companion object {
        /** The debounced search the search box posts. */
        @JvmStatic
        fun searchRunnableOf(vm: LanguageSelectVM): Runnable = vm.debounceTask

        /** Shows the names of the current pair (from any thread). */
        @JvmStatic
        fun postUpdateLabels(vm: LanguageSelectVM) {
            vm.fromDisplay.postValue(TranslateHelper.getLanguageName(vm.fromLang))
            vm.toDisplay.postValue(TranslateHelper.getLanguageName(vm.toLang))
        }
    }

    /** The side being picked, under the name the list job reads. */
    fun getSelectingSource(): NullableLiveData<Boolean> = fromSelected
}
