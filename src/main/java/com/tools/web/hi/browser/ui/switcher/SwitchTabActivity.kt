/*
 * A screen that lists the open tabs, backed by SwitchVM. initView sets the editing and
 * multi-select flags from private mode and then loads the rows. initData styles the system bars,
 * adds the list decoration and animator, and installs the callbacks that SwitchVM fires. Closing
 * the last tab finishes the screen. Selecting a tab, or the quaternary callback, relaunches
 * SizeChooser at the current tab index and then finishes.
 */
package com.tools.web.hi.browser.ui.switcher

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.analytics2.AnalyticsReporter
import app.common.bind.ActionAdapter
import app.common.bind.ValueActionAdapter
import app.dialog.BaseActivity
import app.size.SizeChooser
import app.state.TabManager
import app.switcher.SwitchItemAnimator
import app.switcher.SwitchItemDecoration
import app.ui.binding.SwitchBinding
import xl.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import app.ui.SystemBars
import com.tools.web.hi.browser.ui.base.BaseViewModel
import java.util.Locale

class SwitchTabActivity : BaseActivity() {
    /**
     * When set, a back press with both flags off relaunches SizeChooser instead of using the
     * default back handling.
     */
    @JvmField
    var exitRequested = false
    /**
     * While true, back presses are ignored entirely.
     */
    @JvmField
    var busy = false

    /** Set when the tab closed from the list was the current one. */
    @JvmField
    var currentTabClosed = false

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider returns the same SwitchVM instance to this activity across
        // configuration changes.
        return ViewModelProvider(this).get(SwitchVM::class.java) as SwitchVM
    }

    override fun createBinding(): ViewDataBinding {
        return SwitchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val vm = viewModel as SwitchVM
        // Both flags mirror private mode. loadItems reads the multi-select flag to choose between
        // private and normal tabs, so the flag must be set before loading.
        vm.editingLiveData.value = TabManager.isPrivateMode()
        vm.multiSelectEnabledLiveData.value = TabManager.isPrivateMode()
        vm.loadItems()
    }

    override fun initData(bundle: Bundle?) {
        AnalyticsReporter.reportOnce("HB_Tabs_pg_enter", null)
        setLightStatusBar(false)
        val decorView = window.decorView
        // Clears only the light navigation bar flag and keeps the other visibility bits, so
        // navigation bar icons are drawn light.
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        SystemBars.drawBehindStatusBar(this, Color.parseColor("#201F24"))
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.parseColor("#201F24")
        val binding = binding as SwitchBinding
        // Top padding equal to the status bar height keeps the content below the status bar, which
        // is drawn behind it.
        binding.root.setPadding(0, CoroutineLauncher.getStatusBarHeight(), 0, 0)
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        binding.listView.addItemDecoration(SwitchItemDecoration(isRtl))
        binding.listView.itemAnimator = SwitchItemAnimator(this)

        val vm = viewModel as SwitchVM
        val bindings = vm.callbacks
        // SwitchVM.remove fires this when the last tab is closed outside multi-select.
        bindings.primaryListener = (
            ActionAdapter({
                this.finish()
            }, 1))
        bindings.quaternaryListener = (
            ActionAdapter({
                SizeChooser.launch(
                    this@SwitchTabActivity,
                    null,
                    TabManager.currentIndex
                )
                finish()
            }, 1))
        // SwitchVM.select fires this after the chosen tab has been moved to the front.
        bindings.secondaryListener = (
            ActionAdapter({
                SizeChooser.launch(
                    this@SwitchTabActivity,
                    null,
                    TabManager.currentIndex
                )
                finish()
            }, 1))
        // SwitchVM.remove invokes this with the removed position; here it does nothing.
        bindings.tertiaryListener = (
            ValueActionAdapter(1) {
            })
    }

    override fun onBackPressed() {
        if (busy) return

        val vm = viewModel as SwitchVM
        // True only when both flags are false. For example, editing=false and multi=false gives
        // true, while editing=true and multi=true gives false.
        val bothDisabled =
            (vm.editingLiveData.value as Boolean) == (vm.multiSelectEnabledLiveData.value as Boolean) &&
                !(vm.multiSelectEnabledLiveData.value as Boolean)
        if (bothDisabled) {
            if (!exitRequested) {
                super.onBackPressed()
                return
            }
        } else if ((vm.multiSelectEnabledLiveData.value as Boolean) && TabManager.tabCountLiveData
                .value == 0
        ) {
            TabManager.switchMode(false)
        }
        // Every path that does not return above ends by relaunching SizeChooser at the current tab
        // and finishing.
        SizeChooser.launch(this, null, TabManager.currentIndex)
        finish()
    }

    companion object {
        const val MODE_DEFAULT: Int = 0
    }
}
