/*
 * A demo screen that reports one analytics event, styles the status bar, pads its root below it,
 * and then attaches a FocusAnimationListener to the binding's animation view. The view model comes
 * from ViewModelProvider and holds no logic. Because initView is empty, all setup happens in
 * initData.
 */
package com.tools.web.hi.browser.ui.focus

import app.dialog.BaseActivity
import app.analytics2.AnalyticsReporter
import android.os.Bundle
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import app.ui.binding.FocusDemoBinding
import focus.FocusAnimationListener
import xl.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider

class FocusDemoActivity : BaseActivity() {

    /**
     * Casts the base class's dataBinding. initData dereferences it with !!, so it must be set
     * before initData is called.
     */
    override val binding: FocusDemoBinding?
        get() = dataBinding as FocusDemoBinding?
    override fun createViewModel(): FocusDemoVM {
        // ViewModelProvider scoped to this activity returns the same FocusDemoVM instance across
        // configuration changes.
        return ViewModelProvider(this).get(FocusDemoVM::class.java)
    }

    override fun createBinding(): FocusDemoBinding {
        return FocusDemoBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_QR_Demo_Cola_Scanning", null)
        // Light status bar icons are requested only when the theme is not dark, because the flag
        // passed is the negation of isDarkTheme().
        SystemBars.setLightStatusBar(this, CoroutineLauncher.isDarkTheme().not())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_3d3d4e))

        // The top padding comes from SystemBars.statusBarHeight() so the root content is offset by that amount.
        binding!!.root.setPadding(0, SystemBars.statusBarHeight(), 0, 0)
        binding!!.animation.addAnimatorListener(FocusAnimationListener(this, 0))
    }
}
