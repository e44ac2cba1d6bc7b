package com.tools.web.hi.browser.ui.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import ag.ResultUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.pdf.FunctionObserver
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.ui.search.SearchAction
import app.ui.search.SearchBinder
import app.ui.search.SearchHistoryCoroutine
import app.ui.search.SearchStateHandler
import app.ui.search.SearchTextRunnable
import app.ui.search.SuggestionCoroutine
import ui.binding.FolderLabelState
import app.common.bind.SameItemCallback as ItemBuffer
import app.download2.ListenerHolder
import app.state.TabManager
import app.snapshot.ItemBinderLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import xl.CoroutineLauncher
import app.billing2.SearchEngines
import app.billing2.UrlUtils

class SearchVM  : BaseViewModel() {
    var searchText = ""
    private var searchJob: Job? = null
    private var searching = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tips shown by default. domainTips holds the domain-suffix set.
     */
    private val defaultTips = arrayListOf(
        SearchTipVM(this,"www."),
        SearchTipVM(this,"m."),
        SearchTipVM(this,"wap."),
        SearchTipVM(this,"."),
        SearchTipVM(this,"/")
    )
    private val domainTips = arrayListOf(
        SearchTipVM(this,"."),
        SearchTipVM(this,"/"),
        SearchTipVM(this,".com"),
        SearchTipVM(this,".net"),
        SearchTipVM(this,".org"),
    )
    private val recommends = ArrayList<SearchRecommendVM>()
    /**
     * Maps the app's language key (LocaleManager.selectedLanguage) to a tip with a country domain
     * suffix. For example, "ru" gives ".ru".
     */
    private val langTips =
        mapOf(
            "zh_CN" to SearchTipVM(this, ".cn"),
            "en" to SearchTipVM(this, ".us"),
            "ru" to SearchTipVM(this, ".ru"),
            "pt_br" to SearchTipVM(this, ".br"),
            "es" to SearchTipVM(this, ".mx"),
            "id" to SearchTipVM(this, ".id"),
            "arb" to SearchTipVM(this, ".sa"),
            "th" to SearchTipVM(this, ".th"),
            "vn" to SearchTipVM(this, ".vn")
        )
    val suggestionCount = NullableLiveData(0)
    val suggestionIndex = NullableLiveData(0)
    val networkState = TabManager.privateMode
    val themeColor = NullableLiveData(SearchEngines.getCurrentSearchEngine().iconRes)
    val searchTrigger = ObservableArrayList<Any>()
    val searchInput = NullableLiveData("")
    val hintText = NullableLiveData("")
    val closeState = NullableLiveData(SearchAction.CANCEL)
    val scrollPosition = NullableLiveData(0)
    val recommendState = DiffObservableList<Any>(ItemBuffer())
    val recommendFlow = FolderLabelState(
        ListenerHolder(ItemBinderLambda.searchRecommendBinder, 14)
    )
    val clearState = DiffObservableList<Any>(ItemBuffer())
    val closeFlow = FolderLabelState(
        ListenerHolder(ItemBinderLambda.searchTipBinder, 14)
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order. These observers are
     * therefore registered before suggestionCallback and callbacks are assigned.
     */
    init {
        ResultUtils.observeUntilCleared(closeState, this, FunctionObserver(2, SearchStateHandler(this, 0)))
        ResultUtils.observeUntilCleared(searchInput, this, FunctionObserver(2, SearchStateHandler(this, 1)))
    }

    private val suggestionCallback = SearchTextRunnable(this)
    val callbacks = SearchBinder(this)

    /**
     * Does nothing until the activity assigns actionOne.
     */
    fun onRecommendClick(recommend: String) {
        callbacks.actionOne?.invoke(recommend)
    }

    /**
     * Does nothing until the activity assigns actionTwo.
     */
    fun onTipClick(tip: String) {
        callbacks.actionTwo?.invoke(tip)
    }

    /** Nothing typed: no suggestions are shown. */
    fun onCloseStateChanged(action: SearchAction?) {
        if (action == SearchAction.CANCEL) {
            handler.removeCallbacks(suggestionCallback)
            recommendState.update(ArrayList<SearchRecommendVM>(), false)
        }
    }

    /**
     * The typed text decides the right-hand button (cancel, search or go), the address tips
     * (prefixes while empty, domain endings after) and, after a short pause in typing, the
     * suggestions.
     */
    fun onInputChanged(text: String) {
        searchText = text
        val trimmed = text.trim()
        val action = when {
            trimmed.isEmpty() -> SearchAction.CANCEL
            UrlUtils.isValidWebUrl(trimmed) -> SearchAction.GO
            else -> SearchAction.SEARCH
        }
        if (closeState.value != action) {
            closeState.setValue(action)
        }
        val tips = ArrayList<SearchTipVM>(if (trimmed.isEmpty()) defaultTips else domainTips)
        langTips[app.language.LocaleManager.selectedLanguage()]?.let { if (trimmed.isNotEmpty()) tips.add(it) }
        clearState.update(tips, false)
        // The tip list (the screen's resultList) shows while it holds tips.
        suggestionIndex.setValue(tips.size)
        handler.removeCallbacks(suggestionCallback)
        if (trimmed.isNotEmpty()) {
            handler.postDelayed(suggestionCallback, 300L)
        }
    }

    /**
     * Does nothing until the activity assigns actionThree.
     */
    fun onEntityClick(entity: String) {
        callbacks.actionThree?.invoke(entity)
    }

    /**
     * The input is set first, then history is refreshed. Suggestions load, and searching becomes
     * true, only for non-empty text.
     */
    fun startSearch(context: Context, searchTxt: String) {
        searchInput.value = searchTxt
        refreshNetwork(context)

        if (searchTxt.isEmpty().not()) {
            searching = true
            loadSuggestions(searchTxt)
        }
    }

    fun refreshNetwork(context: Context) {
        // In private mode no history is loaded, just as submitSearch saves none there.
        if (TabManager.isPrivateMode()) return

        CoroutineLauncher.launch(getScope(), Dispatchers.IO, null, SearchHistoryCoroutine(context, this, null), 2)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    fun loadSuggestions(query: String) {
        // Every call launches a new suggestion coroutine on the view model scope.
        CoroutineLauncher.launch(getScope(), Dispatchers.IO, null, SuggestionCoroutine(this, query, null), 2)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /*
     * The lists, texts and buttons under the names the generated binding (SearchFragmentBinding)
     * reads: the suggestion rows (shown while text is typed), the address tips, the right-hand
     * button's label, the engine colour, the private-mode flag, the typed text, the history tags
     * and the buttons' handlers.
     */
    fun getSuggestionItems() = recommendState
    fun getSuggestionAdapter() = recommendFlow
    fun getResultItems() = clearState
    fun getResultAdapter() = closeFlow
    fun getActionLabel() = hintText
    /**
     * The engine icon's tint colour resource. themeColor holds the engine's icon drawable (no
     * engine carries a colour), which is not a colour to tint with, so 0 leaves the icon as drawn.
     */
    val iconTint = NullableLiveData(0)
    fun getIconRes() = iconTint
    fun getVoiceVisible() = networkState
    fun getQuery() = searchInput
    fun getTagViews() = searchTrigger
    fun getClickHandlers() = callbacks

    companion object {
        @JvmStatic
        fun getHandler(vm: SearchVM): Handler = vm.handler
    }
}
