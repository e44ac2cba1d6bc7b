/*
 * A three-page pager guide to downloading, backed by DownloadGuideVM. In initView, clicks on the
 * view model's holder are routed through ActionDispatcher(this, 25). initData places the root
 * below the status bar, installs GuideBackCallback, and binds the pager, its indicator and a
 * page-change callback to one GuidePagerAdapter. triggerShakeButton plays a short horizontal shake
 * on a given view unless the activity is already destroyed. pendingJob is cancelled when the
 * activity is destroyed.
 */
package com.tools.web.hi.browser.ui.download

import app.flow.ActionDispatcher
import app.dialog.BaseActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.dialog.listener.GuideBackCallback
import androidx.databinding.ViewDataBinding
import app.common.bind.ActionAdapter
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialog.listener.GuidePageChangeCallback
import app.dialog.listener.GuidePagerAdapter
import kotlinx.coroutines.Job as LoadJob
import xl.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DownloadGuideBinding

class DownloadGuideActivity : BaseActivity() {
    /** The guide's binding under its own type. */
    override val binding: DownloadGuideBinding?
        get() = super.binding as DownloadGuideBinding?


    companion object {
        /** Opens the download guide. */
        @JvmStatic
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(context, DownloadGuideActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an Activity.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned outside this class; onDestroy cancels it when it is not null.
     */
    var pendingJob: LoadJob? = null
    var animateOnStart: Boolean = true
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DownloadGuideVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        // A null parent with attachToRoot false returns the guide's root unattached, and
        // BaseActivity is left to set it as content.
        return androidx.databinding.DataBindingUtil.inflate<DownloadGuideBinding>(layoutInflater, R.layout.activity_download_guide, null, false)
    }

    override fun initView() {
        (viewModel as DownloadGuideVM).clickEvent.clickAction = ActionAdapter(ActionDispatcher(this, 25), 1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_f5f5ff))

        // Keep the content below the status bar
        val view = binding!!.root
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the status bar height because the page is drawn behind the status
        // bar; reassigning layoutParams makes the view apply the new margin.
        params.topMargin = CoroutineLauncher.statusBarHeight()
        view.layoutParams = params

        // Registered with this activity as owner, so the callback is active only while the
        // activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, GuideBackCallback(this))

        // Setup ViewPager
        val pages = arrayListOf(R.layout.layout_download_p1, R.layout.layout_download_p2, R.layout.layout_download_p3)
        val adapter = GuidePagerAdapter(this, pages)
        (binding!! as DownloadGuideBinding).viewPager.adapter = adapter
        (binding!! as DownloadGuideBinding).indicator.setViewPager((binding!! as DownloadGuideBinding).viewPager)
        // Done after setViewPager so the indicator redraws whenever the adapter's data changes.
        adapter.registerAdapterDataObserver((binding!! as DownloadGuideBinding).indicator.adapterDataObserver)
        (binding!! as DownloadGuideBinding).viewPager.registerOnPageChangeCallback(GuidePageChangeCallback(this, adapter))
    }

    override fun onDestroy() {
        // Cancels before super.onDestroy so no pending work outlives the activity.
        pendingJob?.cancel(null)
        super.onDestroy()
    }

    /**
     * 按钮左右晃动动画
     */
    fun triggerShakeButton(targetView: View) {
        // Activity状态检查
        if (isActivityDestroyed()) {
            return
        }
        // The view moves 0→10→-10→10→0 pixels on translationX, so it ends where it started.
        val animator1 = ObjectAnimator.ofFloat(targetView, "translationX", 0f, 10f)
        val animator2 = ObjectAnimator.ofFloat(targetView, "translationX", 10f, -10f)
        val animator3 = ObjectAnimator.ofFloat(targetView, "translationX", -10f, 10f)
        val animator4 = ObjectAnimator.ofFloat(targetView, "translationX", 10f, 0f)

        for (animator in arrayOf(animator1, animator2, animator3, animator4)) {
            // Four steps of 88 ms each give a 352 ms shake.
            animator.duration = 88
        }

        val animatorSet = AnimatorSet()
        val animators = listOf(animator1, animator2, animator3, animator4)
        // playSequentially chains the steps, so each one starts only after the previous one ends.
        animatorSet.playSequentially(animators)
        animatorSet.start()
    }
}
