/*
 * Shows the download history screen. It inflates its layout binding and gets DownloadHistoryVM
 * from the activity's ViewModelProvider. initData colours and styles the status bar and pads the
 * root down by the status bar height. initView then asks the view model to load the history.
 */
package com.tools.web.hi.browser.ui.download

import app.dialog.BaseActivity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.binding.DownloadHistoryBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class DownloadHistoryActivity : BaseActivity() {

    override fun createBinding(): ViewDataBinding =
        DownloadHistoryBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DownloadHistoryVM::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        SystemBars.drawBehindStatusBar(this, getColor(R.color.title_bar_background))
        val lightStatusBar = !CoroutineLauncher.isDarkMode()
        // runCatching drops any exception from setLightStatusBar, so setup still reaches the root
        // padding below.
        runCatching {
            SystemBars.setLightStatusBar(this, lightStatusBar)
        }
        (binding!! as DownloadHistoryBinding).root.setPadding(
            0, CoroutineLauncher.statusBarHeight(), 0, 0
        )
    }

    /**
     * The cast holds because createViewModel returns a DownloadHistoryVM.
     */
    override fun initView() {
        (viewModel as DownloadHistoryVM).loadHistory()
    }

}
