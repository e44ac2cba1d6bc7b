/*
 * Shows the new-folder form. initView does nothing, so the screen is set up in initData. It styles
 * the status bar, pads the root by the status-bar height, attaches a single-click handler to the
 * save button, and focuses the name field with the keyboard shown.
 */
package com.tools.web.hi.browser.ui.bookmark

import app.dialog.BaseActivity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.handlers.ViewCallback
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.BaseFolderCreateBinding
import app.helper.AppUtils
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class BookmarkCreateFolderActivity : BaseActivity() {

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(BookmarkCreateFolderVM::class.java) as BookmarkCreateFolderVM

    override fun createBinding(): ViewDataBinding = BaseFolderCreateBinding.inflate(layoutInflater)

    override fun initView() {}

    override fun initData(bundle: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_1d1d1d))

        (binding!! as BaseFolderCreateBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)

        val btnSave: TextView = (binding!! as BaseFolderCreateBinding).btnSave
        CoroutineLauncher.setOnSingleClick(btnSave, ViewCallback(this, 16))
        val edtName: EditText = (binding!! as BaseFolderCreateBinding).edtName
        // Runs after the binding is in place, so the field exists when focus and the keyboard are
        // requested.
        AppUtils.focusAndShowKeyboard(this, edtName)
    }
}
