/*
 * Holds the history screen's state: the loaded Story list, search text, loading, focus and count
 * flags, plus the list's selection and pager objects. Loading and searching run as coroutines on
 * Dispatchers.Default in viewModelScope. Delete and bookmark from the popup menu run in
 * AppUtils.applicationScope, so they are not cancelled when this view model is cleared. openEntry
 * and showPopupMenu need the activity to have set activityProvider.callback3 first. Every search
 * path ends in doSearch, which turns a null query into "".
 */
package com.tools.web.hi.browser.ui.history

import android.content.pm.ShortcutManager
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import app.billing2.AppUtils
import app.billing2.NavigationManager
import ag.ResultUtils
import app.browser.listeners.ActionDispatcher
import app.browser.listeners.AddHistoryCoroutine
import app.browser.listeners.DeleteHistoryItemCoroutine
import app.browser.listeners.GroupHistoryByDayCoroutine
import app.browser.listeners.HistoryCommands
import app.browser.listeners.LoadHistoryCoroutine
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import xl.CoroutineLauncher
import app.core2.Story
import app.download2.ListenerHolder
import app.launcher.FunctionObserver
import app.common.bind.SameItemCallback as LifecycleHelper
import menu.PopupMenuItem
import menu.MenuPopupWindow
import ui.binding.FolderLabelState
import app.core.OperationRunner
import app.text.util.AppUtils.createPinnedShortcut
import app.snapshot.ItemBinderLambda
import app.tasks.CallbackRunnable
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.web.WebViewActivity

/**
 * History ViewModel - manages history data loading, searching, and pagination
 */
class HistoryVM() : BaseViewModel() {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; handlerOf and
     * getMainHandler both return it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Current loading state
    val loading = NullableLiveData(false)

    /**
     * Starts as "", so a search submitted before any typing groups the history for the empty
     * string.
     */
    val searchQuery = NullableLiveData("")

    // Full flat list of history items
    val items = ArrayList<Story>()

    val selection = DiffObservableList(LifecycleHelper())

    val pager = FolderLabelState(ListenerHolder(ItemBinderLambda.historyBinder, 7))

    /**
     * HistoryActivity observes this in initData.
     */
    val count = NullableLiveData(0)

    /** Whether the search box has the focus (the keyboard is up). */
    val inputFocused = NullableLiveData(false)

    init {
        // Registered at construction, so the observer exists before the activity can write any
        // query.
        ResultUtils.observeInViewModel(searchQuery, this, FunctionObserver(16, ActionDispatcher(this, 1)))
    }

    /**
     * Keeps the most recent popup so onMenuItemClick can dismiss it; each showPopupMenu call
     * replaces it.
     */
    var popupMenu: MenuPopupWindow? = null

    /** The search run the debounce posts (retryAction). */
    fun searchRunnable(): Runnable = retryAction

    /**
     * Declared var; searchRunnable reads the current value on every call, so a replacement takes
     * effect for later posts.
     */
    var retryAction: Runnable = CallbackRunnable(this, 3)

    // Activity provider
    val activityProvider = HistoryCommands(this)

    /**
     * Does nothing if callback3 is unset or returns null. Finishing the history activity removes
     * it from the back stack once the page opens.
     */
    fun openEntry(entry: Story) {
        activityProvider.callback3?.invoke()?.let {
            WebViewActivity.start(it, entry.url, -1)
            it.finish()
        }
    }

    /**
     * Returns without showing anything if no activity is available.
     */
    fun showPopupMenu(view: View, entry: Story) {
        val activity = activityProvider.callback3?.invoke() ?: return

        // Check if new shortcut feature is supported
        val shortcutManager =
            activity.getSystemService(ShortcutManager::class.java) as ShortcutManager?
        val isNewShortcutSupported = shortcutManager?.isRequestPinShortcutSupported == true

        // Build menu items
        val menuItems = if (isNewShortcutSupported) {
            // With pin support there are four rows, at positions 0 to 3: delete, bookmark,
            // shortcut and new shortcut.
            arrayListOf(
                PopupMenuItem(0, null, activity.getString(R.string.menu_delete)),
                PopupMenuItem(0, null, activity.getString(R.string.menu_bookmark)),
                PopupMenuItem(0, null, activity.getString(R.string.menu_shortcut)),
                PopupMenuItem(0, null, activity.getString(R.string.menu_new_shortcut))
            )
        } else {
            // Without pin support there are three rows, so "new shortcut" sits at position 2.
            // onMenuItemClick checks support again there and calls NavigationManager.addShortcut,
            // which matches that label.
            arrayListOf(
                PopupMenuItem(0, null, activity.getString(R.string.menu_delete)),
                PopupMenuItem(0, null, activity.getString(R.string.menu_bookmark)),
                PopupMenuItem(0, null, activity.getString(R.string.menu_new_shortcut))
            )
        }

        // Show popup menu
        val popup = MenuPopupWindow(
            activity,
            menuItems,
            OperationRunner(2, activity, entry, this),
            false
        )
        // The popup is shown before it is stored, so popupMenu still holds the old one until this
        // returns.
        popup.showNearAnchor(view)
        popupMenu = popup
    }

    /**
     * A null query becomes "" before GroupHistoryByDayCoroutine is built.
     */
    private fun doSearch(newText: String?) {
        // 开启异步搜索
        CoroutineLauncher.launch(
            viewModelScope,
            Dispatchers.Default,
            null,
            GroupHistoryByDayCoroutine(this, newText ?: ""),
            2
        )
    }

    /*
        * 加载历史记录
        * 异步加载历史记录
        * 开启异步加载
        */
    fun loadHistory() {
        // 异步加载历史记录
        CoroutineLauncher.launch(
            viewModelScope,
            Dispatchers.Default,
            null,
            LoadHistoryCoroutine(this),
            2
        )
    }

    /**
     * This and the other lifecycle overrides below are no-ops.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }

    companion object {
        /** The debounced search (retryAction): groups the loaded history by day for the search text. */
        @JvmStatic
        fun queryHistory(vm: HistoryVM) = vm.doSearch(vm.searchQuery.value)

        /** The main-thread handler the search box's debounce posts to. */
        @JvmStatic
        fun handlerOf(vm: HistoryVM): android.os.Handler = vm.mainHandler

        /**
         * position is the row index in the list built by showPopupMenu.
         */
        fun onMenuItemClick(activity: FragmentActivity, entry: Story, viewModel: HistoryVM, hit: Any?, view: View, position: Int) {
            when (position) {
                // Runs in the application scope, so the delete goes on after the screen closes.
                0 -> {
                    // 删除
                    CoroutineLauncher.launch(
                        AppUtils.applicationScope,
                        null,
                        null,
                        DeleteHistoryItemCoroutine(entry, viewModel),
                        3
                    )
                }

                1 -> {
                    // 添加到书签
                    CoroutineLauncher.launch(
                        AppUtils.applicationScope,
                        null,
                        null,
                        AddHistoryCoroutine(entry, viewModel),
                        3
                    )
                }

                // Pinned shortcuts are used only when the launcher supports them. Otherwise this
                // falls back to NavigationManager.addShortcut.
                2 -> {
                    // 创建桌面快捷方式
                    if (activity.getSystemService(ShortcutManager::class.java)?.isRequestPinShortcutSupported == true) {
                        createPinnedShortcut(activity, entry.url, entry.name)
                    } else {
                        NavigationManager.addShortcut(entry.url, entry.name, entry.backgroundNumber, entry.iconUrl, entry.localIcon)
                    }
                }

                3 -> {
                    // new 快捷方式
                    NavigationManager.addShortcut(entry.url, entry.name, entry.backgroundNumber, entry.iconUrl, entry.localIcon)
                }
            }

            // Runs for every position, including any outside 0 to 3.
            viewModel.popupMenu?.dismiss()
        }

        fun submitCurrentQuery(viewModel: HistoryVM) {
            viewModel.doSearch(viewModel.searchQuery.value)
        }

        /**
         * Searches the given text without writing it to searchQuery.
         */
        @JvmStatic
        fun search(viewModel: HistoryVM, query: String?) {
            viewModel.doSearch(query)
        }

        /**
         * Returns the same handler as handlerOf.
         */
        fun getMainHandler(viewModel: HistoryVM): Handler {
            return viewModel.mainHandler
        }
        /**
         * Same as submitCurrentQuery and queryHistory: searches with the current searchQuery
         * value.
         */
        fun submitQuery(viewModel: HistoryVM) {
            submitCurrentQuery(viewModel)
        }
    }
}
