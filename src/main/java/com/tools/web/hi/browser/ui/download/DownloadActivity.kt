/*
 * The downloads screen, backed by DownloadVM. initData styles the status bar and wires the view
 * model's listener and search-text observer. It also subscribes five event types through
 * TextBindingAdapters, each to a DownloadEventObserver with its own index, and each tied to this
 * activity's lifecycle. Back hides the keyboard first. If count is 1, back changes it to 2;
 * otherwise it shows an interstitial ad and then runs DownloadActionFunction(this, 2). Each resume
 * clears the red-dot counter and reports a page view.
 */
package com.tools.web.hi.browser.ui.download

import app.dialog.BaseActivity
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.anim.AnimBindings
import app.common.bind.ValueActionAdapter
import app.binding.TextBindingAdapters
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import app.dialog.listener.DownloadActionFunction
import app.dialog.listener.DownloadEventObserver
import event.DownloadInfoEvent
import event.DownloadFailedEvent
import events.AdResponse
import events.DownloadFinishedEvent
import events.ProgressEvent
import keyboard.KeyboardUtils
import xl.CoroutineLauncher
import app.launcher.FunctionObserver
import androidx.lifecycle.ViewModelProvider
import app.ads.AdState
import app.ads.MmkvCache
import app.ui.binding.DownloadItemBinding

class DownloadActivity : BaseActivity() {

    companion object {
        /** Leaves the download page. */
        fun exitPage(activity: DownloadActivity) = activity.finish()

        /** Opens the downloads screen. */
        @JvmStatic
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(context, DownloadActivity::class.java)
            // A non-Activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var lastUrl: String = ""

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider(this) scopes DownloadVM to this activity, so the same instance
        // survives configuration changes.
        return ViewModelProvider(this).get(DownloadVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return DownloadItemBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (viewModel as DownloadVM).reload()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before the bars are styled and observers are registered, on every call of initData.
        AdState.init()
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_f5f5ff))
        // Keep the content below the status bar
        binding!!.root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)

        (viewModel as DownloadVM).listener.stateHolder = ValueActionAdapter(0, DownloadActionFunction(this, 0))

        (viewModel as DownloadVM).searchText.observe(this, FunctionObserver(10, DownloadActionFunction(this, 1)))

        // The class name is the channel key, and the second argument picks which handler
        // DownloadEventObserver runs for that event type.
        TextBindingAdapters.get(DownloadInfoEvent::class.java.getName())
            .observe(this, DownloadEventObserver(this, 0))
        TextBindingAdapters.get(AdResponse::class.java.getName())
            .observe(this, DownloadEventObserver(this, 1))
        TextBindingAdapters.get(DownloadFinishedEvent::class.java.getName())
            .observe(this, DownloadEventObserver(this, 2))
        TextBindingAdapters.get(DownloadFailedEvent::class.java.getName())
            .observe(this, DownloadEventObserver(this, 3))
        TextBindingAdapters.get(ProgressEvent::class.java.getName())
            .observe(this, DownloadEventObserver(this, 4))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 199 from any launched screen closes this screen as well, whatever the
        // request code.
        if (resultCode == 199) finish()
    }

    override fun onBackPressed() {
        if (KeyboardUtils.getKeyboardHeight(window) > 0) {
            KeyboardUtils.hideSoftKeyboard(window)
        }
        try {
            // A null or non-number count makes the cast throw, which lands in the catch below and
            // performs a plain back.
            if (((viewModel as DownloadVM).count.value as Number).toInt() == 1) {
                (viewModel as DownloadVM).count.k(2)
            } else {
                // null and false with mask 20 fall back to their defaults
                val adRequest = AdManager.createRequest(this, "HB_Ad_Download_List_Back", null, true, false, 20)
                // DownloadActionFunction(this, 2) is the continuation passed to the interstitial
                // call.
                AnimBindings.showInterstitial(this, adRequest, false, DownloadActionFunction(this, 2))
            }
        } catch (e: Throwable) {
            // Any Throwable from the keyboard-free path above falls back to the default back
            // behaviour.
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Writes only when the stored count is nonzero, which avoids a redundant write on each
        // resume.
        if (MmkvCache.getInt("DOWNLOAD_REDOT_COUNT", 0) != 0) {
            MmkvCache.put(0, "DOWNLOAD_REDOT_COUNT")
        }
        AnalyticsReporter.report("HB_Download_page_view", null)
    }
}
