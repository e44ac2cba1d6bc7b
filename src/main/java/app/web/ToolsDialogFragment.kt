/*
 * Tools menu dialog. On data setup it makes every view model action dismiss the dialog and routes
 * choice changes through a FunctionObserver to an ActionDispatcher. Then, in the background, it
 * checks whether the active tab's page is bookmarked, and if so sets the view model's visible flag
 * to true.
 */
package app.web

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.browser.listeners.ActionDispatcher
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.pdf.FunctionObserver
import app.billing2.AppUtils
import app.state.TabManager
import app.ui.binding.ToolsDialogBinding
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToolsDialogFragment :BaseDialogFragment<ToolsDialogBinding, ToolsDialogVM>(){
    override fun createViewModel() =ViewModelProvider(this).get(ToolsDialogVM::class.java)

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        return ToolsDialogBinding.inflate(inflater,group,false)
    }

    override fun initObservers() {

    }

    override fun initData() {
        // Every action of the menu closes it once done.
        (viewModel as ToolsDialogVM).actionHandler.onAction = { dismissAllowingStateLoss() }
        (viewModel as ToolsDialogVM).choices.observe(this, FunctionObserver(14, ActionDispatcher(this,22)))
        AppUtils.applicationScope.launch(Dispatchers.Main){
            // The launched block may run after the fragment has detached, so the check happens
            // inside it before any state is read.
            if(isDetached)return@launch
            // With no active tab or no loaded URL, the bookmark lookup is skipped and visible
            // keeps its value.
            val tab= TabManager.activeTab?:return@launch
            val url=tab.webView?.url?:return@launch
            withContext(Dispatchers.IO){
                // The DAO query runs on IO. A null result leaves visible untouched.
                BrowserDB.getInstance().getBookmarkDao().getBookmarkByUrl(url)
            }?.let {
                (viewModel as ToolsDialogVM).visible.postValue(true)
            }

        }
    }
}
