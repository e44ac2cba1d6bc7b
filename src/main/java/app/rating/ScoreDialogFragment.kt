/*
 * Shows a rating dialog in one of two random layouts, a star bar or good/not-good buttons, and
 * routes its clicks through ScoreClickHandler. initData starts fetching review info early, so a
 * positive answer can await it and open the in-app review flow; a negative answer swaps the dialog
 * to a feedback text field. The stub bindings, review manager and root binding are lazy and built
 * by DialogBindingProvider on first read. AdState.dialogShowing is set while the dialog shows, and
 * detaching records a close count and time.
 */
package app.rating

import app.ads.AdState
import app.analytics2.AnalyticsReporter
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.tools.web.hi.browser.R
import app.ui.binding.ScoreFragmentBinding as DialogScoreRatingBinding
import app.ui.binding.DialogScoreSelectBinding
import app.ui.binding.ScoreDialogBinding
import com.tools.web.hi.browser.ui.about.ScoreViewModel
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialog.BaseDialogFragment
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.MmkvCache as Prefs
import ep.ViewUtils
import xl.CoroutineLauncher

class ScoreDialogFragment :
    BaseDialogFragment<ScoreDialogBinding, ScoreViewModel>() {

    /**
     * Set by initData; if it stays null, submitRating gets no review info and just dismisses.
     */
    var reviewJob: Deferred<ReviewInfo?>? = null

    companion object {
        var instance = null as WeakReference<ScoreDialogFragment?>?

        fun submitRating(fragment: ScoreDialogFragment, isPositive: Boolean) {
            // Records that a rating was given, before either branch runs.
            Prefs.put(true, "SCORE_RATING")
            fragment.lifecycleScope.launch {
                if (!isPositive) {
                    // Waits 300 ms, then stops if the fragment was detached meanwhile, because the
                    // binding is read next.
                    delay(300)
                    if (fragment.isDetached) return@launch
                    val binding = fragment.binding!!
                    binding.run {
                        // Hides the rating content and shows the feedback editor in its place. It
                        // also posts a layout request and sets the window to resize for the
                        // keyboard.
                        fragment.rootBinding.value.root.visibility = View.GONE
                        clEdt.visibility = View.VISIBLE

                        inputField.let {
                            ViewUtils.focusEditText(it)
                            val dialogWindow = fragment.dialog?.window
                            fragment.view?.run {
                                post {
                                    requestLayout()
                                }
                            }
                            dialogWindow?.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            )
                        }
                    }
                } else {
                    // Suspends until the request started in initData finishes; a null result, or
                    // no job, closes the dialog without a review.
                    val reviewInfo = fragment.reviewJob?.await()
                    if (reviewInfo == null) {
                        fragment.dismissAllowingStateLoss()
                        return@launch
                    }
                    // If the fragment has lost its activity, the coroutine ends without
                    // dismissing.
                    val currentActivity = fragment.activity ?: return@launch
                    if (fragment.reviewManager.value != null) {
                        try {
                            (fragment.reviewManager.value as ReviewManager).launchReview(currentActivity, reviewInfo)
                        } catch (th: Exception) {
                            // The failure is wrapped and then ignored
                            Result.failure<Unit>(th)
                        }
                    }
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(ScoreViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScoreDialogBinding {
        return ScoreDialogBinding.inflate(inflater)
    }

    /**
     * Picked once per instance with even odds; it decides which stub is inflated and which
     * listeners initData sets.
     */
    val layoutType = when (Random.nextBoolean()) {
        true -> LayoutType.RATING
        false -> LayoutType.SELECT
    }

    override fun initObservers() {
        // Feedback results arrive as a Boolean and go to code 0, which shows a toast and dismisses
        // on success.
        viewModel.error.observe(this, Observer<Any?>(ScoreClickHandler(this, 0)))
    }

    override fun initData() {
        AdState.dialogShowing = true
        try {
            // Started early so the info may be ready when a positive answer awaits it; a missing
            // manager or a failed request leaves the result null.
            reviewJob = lifecycleScope.async {
                reviewManager.value?.let {
                    try {
                        it.requestReview()
                    } catch (th: Exception) {
                        Result.failure<ReviewInfo>(th)
                        null
                    }
                }
            }
        } catch (th2: Throwable) {
            Result.failure<Unit>(th2)
        }
        // Reading rootBinding here inflates the stub for layoutType, so the listeners below find
        // its views.
        rootBinding.value.lifecycleOwner = viewLifecycleOwner
        binding!!.let {
            it.titleView.text = getString(R.string.score_select_app_title, getString(R.string.app_name))
            when (layoutType) {
                LayoutType.RATING -> {
                    viewModel.content.observe(viewLifecycleOwner, Observer<Any?>(ScoreClickHandler(this, 1)))
                    CoroutineLauncher.setOnSingleClickListener(ratingBinding.value.btnConfirm) {
                        ScoreClickHandler(this, 2).onButtonClick(it)
                    }
                    /**
                     * "参数 = null HB·弹窗一_曝光"
                     *
                     * */
                    AnalyticsReporter.reportOnce("HB_rate_popup1_show", null)
                }
                LayoutType.SELECT -> {
                    // Good and not-good map to codes 3 and 4, the positive and negative paths of
                    // submitRating.
                    CoroutineLauncher.setOnSingleClickListener(selectBinding.value.btnGood) {
                        ScoreClickHandler(this, 3).onButtonClick(it)
                    }
                    CoroutineLauncher.setOnSingleClickListener(selectBinding.value.btnNotGood) {
                        ScoreClickHandler(this, 4).onButtonClick(it)
                    }
                    /**
                     * "参数 = null HB·弹窗二_曝光"
                     *
                     * */
                    AnalyticsReporter.reportOnce("HB_rate_popup2_show", null)
                }
            }
            // The feedback confirm is wired in both layouts; code 5 falls to the text-submit
            // branch.
            CoroutineLauncher.setOnSingleClickListener(it.btnConfirm) {
                ScoreClickHandler(this, 5).onButtonClick(it)
            }
            it.inputField.hint = getString(R.string.score_input_hint, getString(R.string.app_name))
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Each detach adds one to the close count, starting from 0, and stamps the time, whatever
        // the user chose.
        Prefs.put(Prefs.getInt("SCORE_DIALOG_CLOSE_COUNT", 0) + 1, "SCORE_DIALOG_CLOSE_COUNT")
        Prefs.put(System.currentTimeMillis(), "SCORE_DIALOG_CLOSE_TIME")
    }

    val ratingBinding = lazy(DialogBindingProvider<DialogScoreRatingBinding>(this, 1))

    private val reviewManager = lazy(DialogBindingProvider<ReviewManager?>(this, 2))

    val selectBinding = lazy(DialogBindingProvider<DialogScoreSelectBinding>(this, 3))

    /**
     * Returns the same lazy binding as ratingBinding or selectBinding, so the stub inflates only
     * once.
     */
    val rootBinding = lazy(DialogBindingProvider<ViewDataBinding>(this, 0))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AdState.dialogShowing = false
    }

}
