/*
 * Holds the browser screen's observable state: address and search text, load progress, fullscreen,
 * download red dot, search-engine icon and the find-in-page bar. On ON_CREATE it attaches
 * observers to the find query, find flag, match total, address input and DownloadEvent channel. On
 * ON_RESUME it re-reads the search-engine icon and the download counter. updateFindState
 * recomputes the find bar from the query, the find flag and matchTotal, and findAllMatches drives
 * the active tab's WebView search.
 */
package com.tools.web.hi.browser.ui.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.MmkvCache
import app.billing2.SearchEngines
import app.common.bind.NullableLiveData
import app.events.DownloadEvent
import ag.ResultUtils
import app.binding.TextBindingAdapters
import app.dispatch2.ChangeDispatcher
import app.pdf.FunctionObserver
import app.state.TabManager
import app.stats.CountState
import app.web.WebFindActions
import app.web.WebMenuActions
import app.web.WebVMCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

class WebVM : BaseViewModel() {
    @get:JvmName("badgeCountProperty") val badgeCount: NullableLiveData<Int?> =
        NullableLiveData(SearchEngines.getCurrentSearchEngine().iconRes)
    @get:JvmName("bridgeProperty") val bridge: WebMenuActions = WebMenuActions(this)
    @get:JvmName("findActiveProperty") val findActive: NullableLiveData<Boolean?> = NullableLiveData(false)
    /**
     * True when the stored DOWNLOAD_REDOT_COUNT is above zero. It is re-read only on ON_RESUME and
     * on each DownloadEvent.
     */
    @get:JvmName("downloadRedDotProperty") val downloadRedDot: NullableLiveData<Boolean?> =
        NullableLiveData(MmkvCache.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
    @get:JvmName("findCountProperty") val findCount: NullableLiveData<Int?> = NullableLiveData(0)
    @get:JvmName("findIndexProperty") val findIndex: NullableLiveData<Int?> = NullableLiveData(0)
    @get:JvmName("findQueryProperty") val findQuery: NullableLiveData<String?> = NullableLiveData("")
    @get:JvmName("fullscreenProperty") val fullscreen: NullableLiveData<Boolean?> = NullableLiveData(false)
    @get:JvmName("urlInputProperty") val urlInput: NullableLiveData<String?> = NullableLiveData("")
    @get:JvmName("matchLabelProperty") val matchLabel: NullableLiveData<String?> = NullableLiveData("")
    /**
     * Shared with CountState.count rather than owned here, so every holder of that object sees the
     * same value. updateFindState casts it to Number and throws if it is null while the query is
     * empty.
     */
    @get:JvmName("matchTotalProperty") val matchTotal: NullableLiveData<Int?> = CountState.count
    @get:JvmName("navIconProperty") val navIcon: NullableLiveData<Int?> = NullableLiveData(R.drawable.ic_web_nav)
    @get:JvmName("hasMatchesProperty") val hasMatches: NullableLiveData<Boolean?> = NullableLiveData(false)
    @get:JvmName("pageLoadingProperty") val pageLoading: NullableLiveData<Boolean?> = NullableLiveData(false)
    @get:JvmName("progressProperty") val progress: NullableLiveData<Int?> = NullableLiveData(100)
    @get:JvmName("toolbarIconProperty") val toolbarIcon: NullableLiveData<Int?> = NullableLiveData(R.drawable.clear)
    @get:JvmName("navEnabledProperty") val navEnabled: NullableLiveData<Boolean?> = NullableLiveData(false)
    /**
     * These two are shared TabManager objects, so this class never sets them itself.
     */
    @get:JvmName("privateModeProperty") val privateMode: NullableLiveData<*> = TabManager.privateMode
    @get:JvmName("pageTitleProperty") val pageTitle: NullableLiveData<*> = TabManager.pageTitle
    @get:JvmName("searchTextProperty") val searchText: NullableLiveData<String?> = NullableLiveData("")
    @get:JvmName("webClientProperty") val webClient: WebFindActions = WebFindActions(this)
    @get:JvmName("scrollYProperty") val scrollY: NullableLiveData<Int?> = NullableLiveData(0)

    /** findActive under the name the browser screen sets it by (find mode opened with the keyboard, or left). */
    val editing: NullableLiveData<Boolean?>
        get() = findActive

    /** True while the page title is shown in place of the address (a few seconds per new page). */
    private val titleShown: NullableLiveData<Boolean?> = NullableLiveData(false)

    /**
     * Returns the same object as loadingVisible, so a write through either one is seen by both.
     */
    fun titleVisible(): NullableLiveData<Boolean?> = titleShown

    /** The page title shown over the page (titleVisible), as the title's hide timer reads it. */
    val loadingVisible: NullableLiveData<Boolean?>
        get() = titleShown

    public override fun onCreate(owner: LifecycleOwner) {
    }

    fun getBadgeCount(): NullableLiveData<Int?> {
        return this.badgeCount
    }

    fun getWebClient(): WebFindActions {
        return this.webClient
    }

    fun getNavIcon(): NullableLiveData<Int?> {
        return this.navIcon
    }

    fun getMatchLabel(): NullableLiveData<String?> {
        return this.matchLabel
    }

    fun getDownloadRedDot(): NullableLiveData<Boolean?> {
        return this.downloadRedDot
    }

    public override fun onPause(owner: LifecycleOwner) {
    }

    public override fun onStop(owner: LifecycleOwner) {
    }

    fun getFullscreen(): NullableLiveData<Boolean?> {
        return this.fullscreen
    }

    fun getPageLoading(): NullableLiveData<Boolean?> {
        return this.pageLoading
    }

    fun getFindIndex(): NullableLiveData<Int?> {
        return this.findIndex
    }

    fun getBridge(): WebMenuActions {
        return this.bridge
    }

    fun getUrlInput(): NullableLiveData<String?> {
        return this.urlInput
    }

    fun getFindQuery(): NullableLiveData<String?> {
        return this.findQuery
    }

    fun getSearchText(): NullableLiveData<String?> {
        return this.searchText
    }

    public override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * findActive is also reachable as editing and getFindBarVisible; all three name one object.
     */
    fun getFindActive(): NullableLiveData<Boolean?> {
        return this.findActive
    }

    /** Whether the find-in-page bar shows (the same state as findActive). */
    fun getFindBarVisible(): NullableLiveData<Boolean?> = findActive

    fun getProgress(): NullableLiveData<Int?> {
        return this.progress
    }

    fun getFindCount(): NullableLiveData<Int?> {
        return this.findCount
    }

    fun getScrollY(): NullableLiveData<Int?> {
        return this.scrollY
    }

    fun getMatchTotal(): NullableLiveData<Int?> {
        return this.matchTotal
    }

    /**
     * Preconditions: findQuery and findActive hold non-null values, and with an empty query
     * matchTotal holds a Number. Otherwise the casts and !! throw.
     */
    private fun updateFindState() {
        val str = this.findQuery.getValue() as String?
        val z = (this.findActive.getValue() as Boolean?)!!
        // With an empty query the bar shows matchTotal. With matchTotal 3 and findActive false,
        // the label is "3", hasMatches is true, the bold chevron shows and navigation is enabled;
        // with findActive true, navigation is disabled. With matchTotal 0, the label is "0",
        // hasMatches is false and the inactive chevron shows.
        if (str!!.length == 0) {
            this.matchLabel.setValue((this.matchTotal.getValue() as Number).toInt().toString())
            val mutableLiveData = this.hasMatches
            val z2: Boolean = (this.matchTotal.getValue() as Number).toInt() > 0
            mutableLiveData.setValue(java.lang.Boolean.valueOf(z2))
            this.toolbarIcon.setValue(R.drawable.clear)
            this.navIcon.setValue(
                if ((this.matchTotal.getValue() as Number).toInt() != 0) R.drawable.chevron_right_bold else R.drawable.chevron_right_bold_inactive
            )
            this.navEnabled.setValue(
                java.lang.Boolean.valueOf(
                    !z && (this.matchTotal.getValue() as Number).toInt() > 0
                )
            )
            return
        }
        // For any non-empty query, the label empties, hasMatches is forced to true and navigation
        // is off, whatever matchTotal holds.
        this.matchLabel.setValue("")
        this.hasMatches.setValue(true)
        this.toolbarIcon.setValue(R.drawable.search_button)
        this.navIcon.setValue(R.drawable.chevron_right_bold_inactive)
        this.navEnabled.setValue(false)
    }

    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Observers are attached only on ON_CREATE, so each is registered once per lifecycle. Each
        // gets its own WebVMCallback index: 0 for findQuery, 1 for findActive, 2 for matchTotal
        // and 3 for urlInput.
        if (event === Lifecycle.Event.ON_CREATE) {
            ResultUtils.observe(
                findQuery, this, FunctionObserver(
                    15,
                    WebVMCallback(
                        this, 0
                    )
                )
            )
            ResultUtils.observe(
                findActive, this, FunctionObserver(
                    15,
                    WebVMCallback(
                        this, 1
                    )
                )
            )
            ResultUtils.observe(
                matchTotal, this, FunctionObserver(
                    15,
                    WebVMCallback(
                        this, 2
                    )
                )
            )
            ResultUtils.observe(
                urlInput, this, FunctionObserver(
                    15,
                    WebVMCallback(
                        this, 3
                    )
                )
            )
            // Observed with source as the owner, while the four calls above pass this.
            TextBindingAdapters.channel(
                DownloadEvent::class.java.getName()
            ).observe(
                source,
                ChangeDispatcher(this, 18)
            )
        } else if (event === Lifecycle.Event.ON_RESUME) {
            // Re-read on each return to the screen, so a search engine or download counter changed
            // elsewhere shows here.
            this.badgeCount.setValue(SearchEngines.getCurrentSearchEngine().iconRes)
            this.downloadRedDot.setValue(
                MmkvCache.getInt(
                    "DOWNLOAD_REDOT_COUNT",
                    0
                ) > 0
            )
        }
    }

    public override fun onDestroy(owner: LifecycleOwner) {
    }

    public override fun onStart(owner: LifecycleOwner) {
    }

    fun getNavEnabled(): NullableLiveData<Boolean?> {
        return this.navEnabled
    }

    fun getToolbarIcon(): NullableLiveData<Int?> {
        return this.toolbarIcon
    }

    fun getHasMatches(): NullableLiveData<Boolean?> {
        return this.hasMatches
    }

    fun getPrivateMode(): NullableLiveData<*> {
        return this.privateMode
    }

    fun getPageTitle(): NullableLiveData<*> {
        return this.pageTitle
    }

    private fun findAllMatches(str: String?) {
        // A null or empty query clears highlights and resets findCount and findIndex to 0. The
        // reset happens even when there is no active tab or WebView, since the safe calls skip
        // only the clearing.
        if (str == null || str.length == 0) {
            TabManager.activeTab?.webView?.clearMatches()
            this.findCount.setValue(0)
            this.findIndex.setValue(0)
            return
        }
        // A non-empty query only starts the WebView's asynchronous search, and findCount and
        // findIndex are not touched here. Nothing happens when there is no active tab or WebView.
        TabManager.activeTab?.webView?.findAllAsync(str)
    }

    /**
     * The event's contents are not read; the dot is recomputed from the stored counter alone.
     */
    private fun refreshDownloadRedDot(downloadEvent: DownloadEvent) {
        this.downloadRedDot.setValue(
            MmkvCache.getInt(
                "DOWNLOAD_REDOT_COUNT",
                0
            ) > 0
        )
    }

    /**
     * These give Java callers static access to the private methods above, and each one just
     * forwards to the given view model.
     */
    companion object {
        /** Updates the find bar (label, match state, navigation) from query and count. */
        @JvmStatic
        fun refreshFind(vm: WebVM) = vm.updateFindState()

        /** Highlights query in the active tab's page (a null or empty query clears it). */
        @JvmStatic
        fun searchWith(vm: WebVM, query: String?) = vm.findAllMatches(query)

        /** A download was queued: the red dot follows the stored counter. */
        @JvmStatic
        fun onDownloadChanged(vm: WebVM, event: DownloadEvent) = vm.refreshDownloadRedDot(event)
    }
}
