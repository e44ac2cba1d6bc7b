/*
 * Hosts the bookmark list screen. The base activity gets its view model and binding from the two
 * factory overrides. initView asks the view model to load its children. initData styles the status
 * bar, pads the root by the status-bar height and watches window insets. Leaving the screen passes
 * through an interstitial step first, and only then runs the normal back handling.
 */
package com.tools.web.hi.browser.ui.bookmark

import app.dialog.BaseActivity
import app.ads.AdManager
import app.ads.AdState
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.bookmark.DispatchListener
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.BookmarkFragmentBinding
import ep.ViewUtils
import app.anim.AnimBindings
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class BookmarkActivity : BaseActivity() {

    companion object {
        /** Opens the bookmarks. */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, BookmarkActivity::class.java))
        }
    }

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(BookmarkVM::class.java) as BookmarkVM

    override fun createBinding(): ViewDataBinding = BookmarkFragmentBinding.inflate(layoutInflater)

    override fun initView() {
        (viewModel as BookmarkVM).loadChildren()
    }

    override fun initData(bundle: Bundle?) {
        AdState.prepare()
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        // Content is drawn behind the status bar, so the root padding below keeps it out from
        // under the bar.
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_1d1d1d))

        (binding!! as BookmarkFragmentBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        (binding!! as BookmarkFragmentBinding).bookmarkList.setItemAnimator(null)

        ViewUtils.observeInsets(window, DispatchListener(this, 0))
    }

    override fun onBackPressed() {
        AnimBindings.show(
            this,
            AdManager.getInterstitial(this, "HB_Ad_Bookmark_Insert", preload = true),
            false
        ) {
            // Default back handling is deferred into the callback given to AnimBindings.show
            // rather than run directly.
            super.onBackPressed()
        }
    }
}
