/*
 * Shows the browsing history screen, backed by an activity-scoped HistoryVM and a
 * HistoryFragmentBinding. initView starts the asynchronous history load. initData styles the
 * status bar, wires the search box, list and observers, and sets the view model's
 * activityProvider.callback3 to return this activity. HistoryVM needs that callback before it can
 * open an entry or show a menu.
 */
package com.tools.web.hi.browser.ui.history

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ViewDataBinding

import app.browser.listeners.ActionDispatcher
import app.browser.listeners.HistoryScrollListener
import xl.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import ep.ViewUtils
import app.launcher.FunctionObserver
import app.ui.binding.HistoryFragmentBinding
import app.bookmark.DispatchListener as WindowCallback
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

class HistoryActivity : BaseActivity() {

    @JvmField
    var hasScrolled: Boolean = false

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same HistoryVM is
     * returned for the life of the activity, across configuration changes.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(HistoryVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return HistoryFragmentBinding.inflate(layoutInflater)
    }

    /**
     * loadHistory only launches a coroutine on Dispatchers.Default, so this returns before any
     * history is loaded.
     */
    override fun initView() {
        (viewModel as HistoryVM).loadHistory()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Dark status-bar icons are requested only when CoroutineLauncher reports day mode.
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        // The content is drawn behind the status bar, so the root below is padded by the status
        // bar height to keep the list out from under it.
        SystemBars.drawBehindStatusBar(this, getColor(R.color.card_background))
        (binding!! as HistoryFragmentBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        (binding!! as HistoryFragmentBinding).historyList.itemAnimator = null

        ViewUtils.observeWindow(this.window, WindowCallback(this, 3))

        (viewModel as HistoryVM).activityProvider.callback3 = { this }

        // Hide keyboard when search field loses focus
        (binding!! as HistoryFragmentBinding).searchInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Hide the keyboard when focus is lost
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Uses the losing view's window token, with no flags.
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        (viewModel as HistoryVM).count.observe(
            this,
            FunctionObserver(15, ActionDispatcher(this, 0))
        )

        (binding!! as HistoryFragmentBinding).historyList.addOnScrollListener(HistoryScrollListener(this))
    }

    companion object {
        /** Opens the browsing history. */
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras and no FLAG_ACTIVITY_NEW_TASK, so context should be an
            // Activity.
            context.startActivity(android.content.Intent(context, HistoryActivity::class.java))
        }
    }

}
