/*
 * Shows the folder picker. initView copies the bookmark id from the launching intent into the view
 * model, then asks it to load folders. initData styles the status bar and pads the root by the
 * status-bar height.
 */
package com.tools.web.hi.browser.ui.bookmark

import app.dialog.BaseActivity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.ActivityBookmarkSelectFolderBinding
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class BookmarkSelectFolderActivity : BaseActivity() {

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(BookmarkSelectFolderVM::class.java) as BookmarkSelectFolderVM

    override fun createBinding(): ViewDataBinding = ActivityBookmarkSelectFolderBinding.inflate(layoutInflater)

    override fun initView() {
        val vm = viewModel as BookmarkSelectFolderVM
        // getStringExtra returns null when the extra is absent, so folderId may stay null.
        vm.folderId = intent.getStringExtra("intent_bookmark_id")
        vm.loadFolders()
    }

    override fun initData(bundle: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_1d1d1d))

        (binding!! as ActivityBookmarkSelectFolderBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
    }
}
