/*
 * Hosts the file tab: it obtains a FileTabVM scoped to this fragment, loads data once when the
 * view is set up and again on each fresh resume, and wires pull-to-refresh and the list. The
 * entered flag makes the page-enter event fire once per visible stretch: bindView or onResume sets
 * it when logging, and onPause clears it so the next resume logs and reloads. While the tab is not
 * hidden, onResume also shows the main activity toolbar unless the activity was opened from the
 * web, and it reports resume and pause to MainActivity.
 */
package com.tools.web.hi.browser.ui.home.tabs

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.ui.binding.FileTabFragmentBinding
import app.bookmark.DispatchListener
import androidx.lifecycle.ViewModelProvider as ViewModelCreator

class FileTabFragment : BaseFragment<FileTabFragmentBinding, FileTabVM>() {

    var entered = false

    override fun createViewModel(): BaseViewModel {
        return ViewModelCreator(this).get(FileTabVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater): ViewDataBinding {
        return FileTabFragmentBinding.inflate(layoutInflater, null, false)
    }

    override fun initView() {
        // Passes false on first setup, while onResume passes true when it reloads.
        viewModel.loadData(false);
    }

    override fun initData() {

    }

    override fun bindView(view: View) {
        binding.container.setPadding(0, AppUtils.statusBarHeight(), 0, 0)
        if (!entered) {
            entered = true
            AnalyticsReporter.logEvent("HB_File_pg_enter", null)
        }
        binding.refreshLayout.setOnRefreshListener(DispatchListener(this, 4));
        binding.refreshLayout.setColorSchemeResources(R.color.theme_color)
        // A null animator turns off item change animations when the list updates.
        binding.recyclerView.itemAnimator = null;
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        entered = false
        (activity as? MainActivity)?.onFragmentPaused("FileTabFragment", "onPause")
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden, so a tab kept in the background by show/hide neither logs nor
        // reloads.
        if (!isHidden && !entered) {
            entered = true
            AnalyticsReporter.logEvent("HB_File_pg_enter", null)
            viewModel.loadData(true);
        }
        if (!isHidden) {
            // The != true test also lets a null activity through, and the next check then rejects
            // it.
            if ((activity as MainActivity?)?.openedFromWeb != true) {
                val mainActivity = activity as MainActivity?
                if (mainActivity != null && !mainActivity.isActivityDestroyed) {
                    mainActivity.binding.toolbarInclude.root.visibility = View.VISIBLE;
                }
            }
            // The main screen shows this tab's banner (HB_Player_List_Banner) and refreshes it while the tab is in front.
            (activity as? MainActivity)?.onFragmentResumed("FileTabFragment", "onResume")
        }
    }
}
