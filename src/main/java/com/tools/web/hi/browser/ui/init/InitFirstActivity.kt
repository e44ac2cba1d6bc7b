/*
 * Onboarding screen that chooses one or two guide pages, depending on whether the app is already
 * the default browser and whether notification permission is granted. The pages are shown in a
 * pager with an indicator. initView wires the view model's page callbacks; initData sets up the
 * bars, the skip margin and the pages. When the user comes back from a permission or settings
 * screen, onResume and onActivityResult check the awaitingPermission flag, clear it, and then
 * either advance the pager or call openMainActivity, which forwards the launching intent's data
 * and finishes this screen.
 */
package com.tools.web.hi.browser.ui.init

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.databinding.ViewDataBinding
import app.analytics2.AnalyticsReporter
import app.billing2.DefaultBrowserHelper
import app.common.bind.ActionAdapter
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import app.dispatch.DispatchHandler
import app.events.ViewEventPredictor
import app.init.BackPressCallback
import app.init.NextPageAction
import app.init.OnboardingAdapter
import app.init.PageChangeListener
import app.init.StepAction
import app.ui.binding.InitFirstBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.receiver.FirebaseCMService
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.Job as LoadJob
import com.tools.web.hi.browser.app.BaseApplication as AppContext
import insets.WindowInsetsHelper
import xl.CoroutineLauncher

class InitFirstActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getBinding(activity: InitFirstActivity): InitFirstBinding {
            // The !! throws if this is called before the binding has been created.
            return activity.mBinding!! as InitFirstBinding
        }
    }


    /**
     * Computed on first access by invoking StepAction with 0 and casting the result to String;
     * initData uses it as the next-button label.
     */
    val defaultNotice: String by lazy { StepAction(this, 0)() as String }
    val noticeText: String by lazy { StepAction(this, 1)() as String }

    @JvmName("defaultNoticeText")
    fun getDefaultNotice(): String = defaultNotice

    /** 正在等待权限的窗口 */
    var awaitingPermission = false

    /** Only the notice page is shown, so index 0 is the notice page. */
    private var noticeOnly = false

    /**
     * Cancelled in onDestroy, so the job does not outlive the activity.
     */
    var pendingJob: LoadJob? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(InitFirstVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return InitFirstBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Fills the view model's RecordPair so the layout's bound actions reach NextPageAction and
        // StepAction for this activity.
        with((mViewModel as InitFirstVM).pageCallbacks) {
            goNext = ActionAdapter(NextPageAction(this@InitFirstActivity), 1)
            stepUp = ActionAdapter(StepAction(this@InitFirstActivity, 2), 1)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isDarkTheme())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_white_text))
        val binding = mBinding!! as InitFirstBinding

        val layoutParams = binding.tvSkip.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the skip button below the status bar: the status bar height plus 10dp converted
        // to pixels.
        layoutParams.topMargin = CoroutineLauncher.statusBarHeight() + CoroutineLauncher.dpToPx(10).toInt()
        binding.tvSkip.layoutParams = layoutParams
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        val isDef = DefaultBrowserHelper.isDefaultBrowser(this)
        val isNoti = ViewEventPredictor.checkNotificationPermission(true)
        // Default browser set but notifications off: only the notice page is shown, and noticeOnly
        // marks index 0 as that page.
        val pages = if (isDef && !isNoti) {
            noticeOnly = true
            binding.nextButton.setText(noticeText)
            AnalyticsReporter.report("HB_notice_pg_show", null)
            arrayListOf(R.layout.layout_guide_page2)
        } else if (isNoti && !isDef) {
            binding.nextButton.setText(defaultNotice)
            AnalyticsReporter.report("HB_default_pg_show", null)
            arrayListOf(R.layout.layout_guide_page1)
        } else {
            binding.nextButton.setText(defaultNotice)
            AnalyticsReporter.report("HB_default_pg_show", null)
            arrayListOf(R.layout.layout_guide_page1, R.layout.layout_guide_page2)
        }
        val adapter = OnboardingAdapter(this, pages)
        binding.pager.adapter = adapter
        // With a single page, the indicator is hidden and no page-change listener is registered.
        if (pages.size == 1) {
            binding.pageIndicator.visibility = View.GONE
        } else {
            binding.pageIndicator.visibility = View.VISIBLE
            val viewPager2 = binding.pager
            binding.pageIndicator.setViewPager(viewPager2)
            adapter.registerAdapterDataObserver(binding.pageIndicator.adapterDataObserver)
            binding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        }
    }

    /**
     * On API 33 and above, a token is requested before leaving.
     */
    fun openMainActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FirebaseCMService.requestToken()
        }
        val intent = Intent(this, MainActivity::class.java)
        // Copies the extras (only when non-empty), action, data and type from the launching
        // intent, so MainActivity receives what this screen was started with.
        val bab = getIntent()
        if (bab != null) {
            val bungle = bab.extras
            if (null != bungle) {
                if (bungle.size() > 0) {
                    intent.putExtras(bungle)
                }
            }
            intent.setAction(bab.action)
            intent.setDataAndType(bab.data, bab.type)
        }
        // A fixed boolean extra, always set to true, that the receiving activity can read.
        intent.putExtra("kusdasdqikuvasdvasdhkqwfdfaqusdvds", true)
        startActivity(intent)
        // Finishing removes onboarding from the back stack.
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                val binding = mBinding!! as InitFirstBinding
                // Acts only on the second page (index 1) while a request is pending. The flag is
                // cleared so that onResume does not handle the same return again.
                if (binding.pager.currentItem != 1 || !awaitingPermission) return
                awaitingPermission = false
                if (ViewEventPredictor.checkNotificationPermission(true)) {
                    // 已经给了权限了，就直接进入系统
                    openMainActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val mainView = findViewById<View>(R.id.id_activity_main)
        // Looked up after super.onCreate, where the content view is expected to be in place
        // already.
        WindowInsetsHelper.setOnApplyListener(mainView, DispatchHandler(8))
    }

    override fun onDestroy() {
        // Cancels the pending job before the base class tears down.
        if (pendingJob != null) {
            pendingJob?.cancel(null)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 去除底部虚拟导航的图标
        val decor = window.decorView
        val childCount = (decor as ViewGroup).childCount
        // Hides the decor view's navigation bar background child. Children with no id (-1) are
        // skipped.
        for (i in 0 until childCount) {
            val baby = decor.getChildAt(i)
            val id = baby.getId()
            if (-1 == id) {
                continue
            }
            var res = ""
            // getResourceEntryName throws for ids it cannot resolve; res then stays empty and
            // never matches.
            try {
                res = AppContext.get().resources.getResourceEntryName(id)
            } catch (ignored: Exception) {
            }
            if ("navigationBarBackground" == res) {
                baby.visibility = View.INVISIBLE
            }
        }
        val flags: Int = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        // ORs the immersive and hide-navigation flags into the existing flags instead of replacing
        // them.
        decor.systemUiVisibility = (decor.systemUiVisibility or flags)
        val binding = mBinding!! as InitFirstBinding
        // Index 0 is the default-browser page unless noticeOnly is set.
        if (0 == binding.pager.currentItem && !noticeOnly) {
            if (!awaitingPermission) return
            awaitingPermission = false
            // 回来之后看设置是否成功
            if (DefaultBrowserHelper.isDefaultBrowser(this)) {
                AnalyticsReporter.reportEventWithArg(
                    "HB_Perm_default_enable",
                    "newuser"
                )
                if (ViewEventPredictor.checkNotificationPermission(true)) {
                    // 已经给了权限了，就直接进入系统
                    openMainActivity()
                } else {
                    // 没给权限，就继续划
                    binding.pager.setCurrentItem(binding.pager.currentItem + 1)
                }
            }
        } else {
            // Notice page (or any non-zero index): only the notification permission decides
            // whether to open MainActivity.
            if (!awaitingPermission) return
            awaitingPermission = false
            if (ViewEventPredictor.checkNotificationPermission(true)) {
                // 已经给了权限了，就直接进入系统
                openMainActivity()
            }
        }
    }

    // 震动的动画处理
    fun triggerShakeButton(targetView: View) {
        // Returns early so the animators never target a destroyed activity's views.
        if (isActivityDestroyed()) return
        val animators = listOf(
            ObjectAnimator.ofFloat(targetView, "translationX", 0f, 10f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10f, -10f),
            ObjectAnimator.ofFloat(targetView, "translationX", -10f, 10f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10f, 0f),
        )
        animators.forEach {
            // Four 88 ms steps played in sequence (0→10→−10→10→0 px) take 352 ms in total and end
            // at the start position.
            it.duration = 88
        }
        AnimatorSet().run {
            playSequentially(animators)
            start()
        }
    }
}
