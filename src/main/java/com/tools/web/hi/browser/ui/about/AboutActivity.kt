/*
 * Shows the about screen. The base activity creates an AboutVM and an AboutBinding. initView then
 * makes links in the title text tappable. initData draws content behind the status bar, pads the
 * root by the status bar's height and sends divider taps to a ClickDispatcher.
 */
package com.tools.web.hi.browser.ui.about

import android.os.Bundle
import android.text.method.LinkMovementMethod

import app.ui.SystemBars

import app.dialog.BaseActivity
import app.ui.binding.AboutBinding
import com.tools.web.hi.browser.R
import xl.CoroutineLauncher
import app.ui.ClickDispatcher
import androidx.lifecycle.ViewModelProvider

class AboutActivity : BaseActivity() {

    override val binding: AboutBinding?
        get() = dataBinding as AboutBinding?
    @JvmField
    var count = 0

    /** The divider's tap count under the name the click dispatcher (kind 7) counts with. */
    var clickCount: Int
        get() = count
        set(value) { count = value }

    /**
     * ViewModelProvider returns the same AboutVM across configuration changes, so its styled text
     * is built only once for the screen.
     */
    override fun createViewModel(): AboutVM =
        ViewModelProvider(this).get(AboutVM::class.java)

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Without a movement method, link spans in this text would show but would not react to
        // taps.
        binding!!.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData(savedInstanceState: Bundle?) {
        SystemBars.drawBehindStatusBar(this, getColor(R.color.player_background))
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        // Content is drawn behind the status bar, so this top padding keeps it from sitting under
        // the bar.
        binding!!.root.setPadding(0, CoroutineLauncher.getStatusBarHeight(), 0, 0)
        binding!!.divider.setOnClickListener(
            ClickDispatcher(this, 7)
        )
    }
}
