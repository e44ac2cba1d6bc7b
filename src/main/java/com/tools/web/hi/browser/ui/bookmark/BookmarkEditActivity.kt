/*
 * Shows the bookmark editor. initView reads a bookmark from the launching intent and, if one is
 * present, gives it to the view model to fill the form. initData styles the status bar, pads the
 * root and wires the save button through a single-click handler.
 */
package com.tools.web.hi.browser.ui.bookmark

import app.dialog.BaseActivity
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.bookmark.BookmarkEditContract
import app.ui.handlers.ViewCallback
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.BookmarkEditBinding
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class BookmarkEditActivity : BaseActivity() {

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(BookmarkEditVM::class.java) as BookmarkEditVM

    override fun createBinding(): ViewDataBinding = BookmarkEditBinding.inflate(layoutInflater)

    override fun initView() {
        val entity = BookmarkEditContract.getBookmarkExtra(intent)
        // With no extra, the view model keeps its defaults: an empty name and URL and the
        // add-bookmark label.
        if (entity != null) {
            (viewModel as BookmarkEditVM).bindEntity(entity)
        }
    }

    override fun initData(bundle: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_1d1d1d))

        (binding!! as BookmarkEditBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)

        val btnSave: TextView = (binding!! as BookmarkEditBinding).btnSave
        CoroutineLauncher.setOnSingleClick(btnSave, ViewCallback(this, 17))
    }
}
