/*
 * Bottom dialog for dismissing or reporting a short video. The unlike and report rows pass their
 * clicks to TransLambda, and the outer area and cancel button just close the dialog. Tapping the
 * other row logs an analytics event and swaps the choice rows for a text box with cancel and
 * confirm buttons. It then raises the keyboard. Confirm shows a toast only when text was typed,
 * then closes the dialog like every other exit.
 */
package app.shortvideo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.analytics2.AnalyticsReporter
import app.dialog.BaseDialogFragment
import app.helper.AppUtils
import app.news.CallbackAnimatorListener
import app.news.HideViewListener
import app.billing2.AppUtils.showAppToastRes
import app.translate2.TransLambda
import app.ui.binding.FormContentBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class ReportDialogFragment : BaseDialogFragment<FormContentBinding, SimpleViewModel>() {
	
	companion object {
		const val DEFAULT_MODE = 0
	}
	
	var callback: ((Any?) -> Unit)? = null
	
	/**
	 * Scoped to this fragment, so the view model lives only as long as the dialog.
	 */
	override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)
	
	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ViewDataBinding = FormContentBinding.inflate(inflater, container, false)
	
	override fun initData() {
	}
	
	override fun initObservers() {
		arrayOf(binding.llUnlike, binding.llReport).forEach { view ->
			CoroutineLauncher.setOnSingleClickListener(view, TransLambda(5, this, view))
		}
		val b = arrayOf(binding.clReport, binding.btnCancel)
		b.forEach { view ->
			CoroutineLauncher.setOnSingleClickListener(view) {
				hideKeyboardAndDismiss()
			}
		}
		
		CoroutineLauncher.setOnSingleClickListener(binding.llOther) {
			AnalyticsReporter.logEvent("HB_short_report", "other")
			arrayOf(
				binding.llUnlike,
				binding.llReport,
				binding.llOther,
				binding.edtContent,
				binding.btnCancel,
				binding.btnConfirm
			).forEach { view ->
				if (view == binding.edtContent || view == binding.btnCancel || view == binding.btnConfirm) {
					// Views being shown are made visible before the zero-duration fade to full
					// opacity, so they appear at once.
					view.visibility = View.VISIBLE
					view.animate()
						.alpha(1f)
						.setDuration(0)
						.setListener(CallbackAnimatorListener(null))
						.start()
				} else {
					// Choice rows fade to transparent instantly, and the listener receives the row
					// itself.
					view.animate()
						.alpha(0f)
						.setDuration(0)
						.setListener(HideViewListener(view, null))
						.start()
				}
			}
			binding.edtContent.requestFocus()
			AppUtils.focusAndShowKeyboard(requireContext(), binding.edtContent)
			// Resize mode lets the window shrink above the keyboard, which keeps the text box and
			// buttons in view.
			dialog?.window?.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
					        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
			)
		}
		
		CoroutineLauncher.setOnSingleClickListener(binding.btnConfirm) {
			// Input made only of whitespace trims to empty, so no toast appears, but the dialog
			// still closes.
			if (binding.edtContent.text.trim().isNullOrEmpty().not()) {
				showAppToastRes(R.string.report_submitted)
			}
			hideKeyboardAndDismiss()
		}
		
	}
	
	/**
	 * Every closing path goes through here, so the keyboard opened for the text box is hidden
	 * first. State-loss dismissal does not fail if it runs after the state has been saved.
	 */
	fun hideKeyboardAndDismiss() {
		AppUtils.hideKeyboard(requireContext(), binding.edtContent)
		dismissAllowingStateLoss()
	}
}
