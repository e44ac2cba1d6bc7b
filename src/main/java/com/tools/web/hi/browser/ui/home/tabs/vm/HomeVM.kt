package com.tools.web.hi.browser.ui.home.tabs.vm

import app.lifecycle2.BindingViewHolder
import app.common.bind.SameItemCallback as ItemCallback
import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import ui.binding.FolderLabelState
import ui.binding.ItemListener
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.navigation.NavigationViewVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.bind.ActionAdapter
import xl.CoroutineLauncher
import app.dialog2.TextDialog
import app.bus.EventBus
import app.download.coroutine.HeadPagerItemViewHolder
import app.download.coroutine.HomeBindings
import app.download.coroutine.HomeLoadTabsCoroutine
import app.download.coroutine.HomeMenuAction
import app.download.coroutine.HomeSearchEngineAction
import app.download2.ListenerHolder
import app.mime.FileOpenHelper
import app.core2.MediaItem
import app.core2.RecordItem as NavigationRecord
import app.state.TabManager
import sync.SyncFinishedEvent
import sync.SyncStateEvent
import app.ui.binding.HeadPagerBinding
import app.billing2.AppUtils
import app.billing2.IconManager
import app.billing2.NavigationManager
import app.billing2.SearchEngines
import app.billing2.UrlUtils
import app.weather.WeatherFetchCoroutine
import app.weather.WeatherStore

/**
 * All lifecycle work happens in onStateChanged. The per-event overrides below are intentionally
 * empty.
 */
@StabilityInferred(parameters = 0)
class HomeVM : BaseViewModel() {
    /**
     * Guards startLoading so it runs once per instance, even though ON_CREATE can arrive again for
     * a new owner.
     */
    var initialized = false

    val headerState = TabManager.privateMode
    val footerState = TabManager.tabCountLiveData
    val badgeCount = NullableLiveData(SearchEngines.getCurrentSearchEngine().iconRes)
    val tabs: DiffObservableList<NavigationViewVM> = DiffObservableList(ItemCallback())
    val visible = NullableLiveData(true)
    /**
     * Set on ON_DESTROY so the next ON_CREATE rebuilds tabs even when the list is not empty.
     */
    private var needsReload = false
    val refreshing = NullableLiveData(false)
    val callbacks = HomeBindings(this)
    var hostView: ViewGroup? = null
    var contentView: ViewGroup? = null
    val titleFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.navigationBinder, 12))
    val editing = NullableLiveData(false)
    /**
     * Holds elapsedRealtime from the last ON_CREATE, so wall-clock changes don't affect it. It
     * stays -1 until the first ON_CREATE.
     */
    var lastResumeTime = -1L

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Any change to the navigation list refreshes the navigation with false.
     */
    fun resetAdState() {
        NavigationManager.refreshNavigation(false)
        showNavigation()
    }

    /** The speed dial follows the navigation list (a site added or removed, the list loaded): its items as ON_CREATE makes them. */
    private fun showNavigation() {
        tabs.update(NavigationManager.navigationItems.mapNotNull { record ->
            NavigationViewVM(this, record ?: return@mapNotNull null).also {
                it.selection.value = it.entity.title.ifEmpty { IconManager.findIconRecord(it.entity.author)?.name }
                it.loadingState = editing
            }
        }, false)
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    private val repository: TextDialog by lazy { HomeMenuAction(this, 11).invoke() as TextDialog }

    /**
     * Added on ON_CREATE and removed on ON_DESTROY. Every kind of list change, whether whole,
     * range change, insert, move or remove, goes to resetAdState.
     */
    val observableState: ObservableList.OnListChangedCallback<DiffObservableList<NavigationRecord>> =
        object : ObservableList.OnListChangedCallback<DiffObservableList<NavigationRecord>>() {
            override fun onChanged(sender: DiffObservableList<NavigationRecord>) {
                resetAdState()
            }

            override fun onItemRangeChanged(
                sender: DiffObservableList<NavigationRecord>,
                startPosition: Int,
                itemCount: Int,
            ) {
                resetAdState()
            }

            override fun onItemRangeInserted(
                sender: DiffObservableList<NavigationRecord>,
                startPosition: Int,
                itemCount: Int,
            ) {
                resetAdState()
            }

            override fun onItemRangeMoved(
                sender: DiffObservableList<NavigationRecord>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int,
            ) {
                resetAdState()
            }

            override fun onItemRangeRemoved(
                sender: DiffObservableList<NavigationRecord>,
                startPosition: Int,
                itemCount: Int,
            ) {
                resetAdState()
            }

        }

    /**
     * Matches a tab by the lowercased registrable domain of its author. event.name is compared as
     * given, so it must already be lowercase to match.
     */
    private fun selectTabByName(home: HomeVM, event: SyncStateEvent) {
        val index = home.tabs.indexOfFirst { item ->
            UrlUtils.getRegistrableDomain(item?.entity?.author ?: "")
                .lowercase() == event.name
        }
        if (index >= 0) {
            val vm = home.tabs[index] ?: return
            // Sets the title only when the tab has none, so an existing title is kept.
            if (vm.selection.value == null) {
                vm.selection.value = event.value
            }
            // Marked synced only when some tab matched.
            SyncFinishedEvent.synced = true
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Tabs are rebuilt only when the manager asks for a refresh and there is nothing
                // to keep: either the list is empty or it was left from before ON_DESTROY.
                if (NavigationManager.needsRefresh && (tabs.isEmpty() || needsReload)) {
                    needsReload = false
                    val newTabs = NavigationManager.navigationItems.mapNotNull { record ->
                        val navigationViewVM = NavigationViewVM(this, record ?: return@mapNotNull null)
                        // Records without a title fall back to the title of their icon record
                        navigationViewVM.selection.value = if (navigationViewVM.entity.title.isEmpty()) {
                            IconManager.findIconRecord(navigationViewVM.entity.author)?.name
                        } else {
                            navigationViewVM.entity.title
                        }
                        // Every tab shares the single editing LiveData, so resetting one tab's
                        // loadingState clears editing for the whole screen.
                        navigationViewVM.loadingState = editing
                        navigationViewVM
                    }
                    tabs.update(newTabs, false)
                }
                // Each add is paired with the removal in ON_DESTROY, so the callback is not
                // registered twice across recreations.
                NavigationManager.navigationItems.addOnListChangedCallback(observableState)
                // Observing with source detaches the observer automatically when that owner is
                // destroyed.
                EventBus.channel(SyncStateEvent::class.java.name).observe(source) { syncEvent: SyncStateEvent ->
                    selectTabByName(this, syncEvent)
                }
                lastResumeTime = SystemClock.elapsedRealtime()

                if (!initialized) {
                    initialized = true
                    startLoading()
                }
                WeatherStore.weatherData.observe(source, Observer(HomeSearchEngineAction(this, 1)))
            }

            Lifecycle.Event.ON_PAUSE -> {
                // postValue applies the change later on the main thread, not immediately.
                tabs.forEach { it?.loadingState?.postValue(false) }
            }

            Lifecycle.Event.ON_RESUME -> {
                // Launched in the application scope on every resume, so the fetch continues after
                // this view model is cleared.
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, WeatherFetchCoroutine(), 3)
                // Re-read on resume so a search engine changed on another screen shows here.
                badgeCount.value = SearchEngines.getCurrentSearchEngine().iconRes
            }

            Lifecycle.Event.ON_DESTROY -> {
                needsReload = true
                // sharedAds is shared by every NewsAdVM, so this ends and drops the ads for all of
                // them.
                NewsAdVM.sharedAds.forEach { it.destroy() }
                NewsAdVM.sharedAds.clear()
                NavigationManager.navigationItems.removeOnListChangedCallback(observableState)
            }

            else -> {}
        }
    }

    fun startLoading() {
        val job =
            scope.launch(Dispatchers.IO) { HomeLoadTabsCoroutine(this@HomeVM) }
        // Cancel the loading job once the view model is cleared
        addCloseable { job.cancel(null) }
    }

    fun openInBrowser(context: Context, entity: MediaItem) {
        FileOpenHelper.openFile(context, entity.author, null)
    }

    var listener: ((Boolean, String?) -> Unit)? = null
    val loaded = NullableLiveData(false)
    val scrollOffset = NullableLiveData(0)
    val pendingTabs = DiffObservableList<HeadPagerItemVM>(ItemCallback())
    val newsFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.headPagerBinder, 12))
    val pageLiveData = MutableLiveData<Any?>()
    /**
     * HeadPagerBinding rows get the pager-specific holder. Any other binding gets the generic
     * holder.
     */
    val pageObserver: ItemListener = ItemListener { binding: ViewDataBinding ->
        if (binding is HeadPagerBinding) {
            HeadPagerItemViewHolder(this, binding)
        } else {
            BindingViewHolder(binding)
        }
    }

    /** Shown on the home page's download entry while downloads wait to be seen (the stored counter). */
    val downloadRedDot = NullableLiveData(false)

    /** Set by the home screen: brings its header back when the news list is sent to the top (ActionHandler case 18). */
    var scrollTop: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun repositoryOf(vm: HomeVM): TextDialog? = vm.repository

        /** Cancels the job a holder keeps (ResourceCloser kind 0, run as the view model is cleared). */
        @JvmStatic
        fun cancelTask(holder: kotlin.jvm.internal.Ref.ObjectRef<*>) {
            (holder.element as? kotlinx.coroutines.Job)?.cancel(null)
        }

        /** A download was queued (ChangeDispatcher kind 10): the red dot follows the stored counter, as on the browser page. */
        @JvmStatic
        fun dispatchEvent(vm: HomeVM, event: app.events.DownloadEvent) {
            vm.downloadRedDot.setValue(app.ads.MmkvCache.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
        }
    }

    // ---- the news tab strip and ad slot of the home tab (HomeFragment) ----

    /** The news tabs (TabItem list) of the home pager; HomeListUpdater posts them. */
    val dashboardData: androidx.lifecycle.MutableLiveData<Any?>
        get() = pageLiveData

    /** The search box is open over the home tab; back closes it first. */
    val openSearch = NullableLiveData(false)

    /** The native ad row of the home tab and the container the ad is bound into. */
    val adView: ViewGroup?
        get() = contentView
    val adContainer: ViewGroup?
        get() = hostView

    /**
     * The navigation tabs' pager: its pages' view holders (plain binding holders), and the click
     * hook the home tab sets for a click on the strip.
     */
    class TabStrip : ItemListener {
        var clickListener: ActionAdapter? = null

        override fun createHolder(binding: ViewDataBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder =
            BindingViewHolder(binding)

        /** A click on the strip (e.g. on the selected tab again). */
        fun onClick() {
            clickListener?.invoke()
        }
    }

    val tabAdapter = TabStrip()

    /** How the navigation tabs' and the news pager's pages are bound (the home layout's binding reads these). */
    val tabBinder: FolderLabelState
        get() = titleFlow
    val pendingTabBinder: FolderLabelState
        get() = newsFlow

    /** Loads the news tabs unless they are loaded or loading. */
    fun loadData() {
        if (!initialized) {
            initialized = true
            startLoading()
        }
    }

    /** [onAdVisibility] is told (shown, reason) whenever the home tab's ad slot may show or not. */
    fun initTabLayout(onAdVisibility: (Any?, Any?) -> Unit) {
        listener = { show, reason -> onAdVisibility(show, reason) }
    }
}
