/*
 * A dialog that collects text input, built on the base dialog fragment's view model and binding
 * hooks. initObservers wires up the taps. The outer layouts and cancel close the dialog. A tap on
 * the middle layout switches to an input-only view and brings up the keyboard. Confirm shows a
 * toast for non-empty text, then closes. Every closing path goes through hideKeyboardAndDismiss,
 * which hides the keyboard before dismissing.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.internal.StabilityInferred
import app.billing2.AppUtils
import app.billing2.ShowKeyboardJob
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import kotlinx.coroutines.MainScope as mainScope
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ui.binding.InputDialogBinding
import kotlinx.coroutines.launch
import xl.CoroutineLauncher

@StabilityInferred(parameters = 0)
class InputDialogFragment :
    BaseDialogFragment<InputDialogBinding, SimpleViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): InputDialogBinding = InputDialogBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    override fun initObservers() {
        binding.apply {
            // Setup click listeners
            listOf(
                bottomLayout,
                topLayout,
                cancelButton,
            ).forEach {
                // Views that are null in the binding are skipped, so only the views that exist get
                // the dismiss action.
                if (it != null) {
                    CoroutineLauncher.setOnSingleClickListener(it) {
                        // hide keyboard first if it's shown.
                        hideKeyboardAndDismiss()
                    }
                }
            }

            middleLayout?.let { layout ->
                CoroutineLauncher.setOnSingleClickListener(layout) {
                    // Keep only the input field and the buttons visible
                    listOf<View>(
                        topLayout,
                        layout,
                        titleView,
                        inputField,
                        cancelButton,
                        confirmButton,
                    ).forEach { view ->
                        if (view == inputField ||
                            view == cancelButton ||
                            view == confirmButton
                        ) {
                            // A duration of 0 makes these alpha changes take effect at once
                            // instead of fading.
                            view.visibility = View.VISIBLE
                            view
                                .animate()
                                .alpha(1f)
                                .setDuration(0)
                                .setListener(CallbackAnimatorListener(null, 0))
                                .start()
                        } else {
                            // The other views, including the tapped middle layout itself, drop to
                            // alpha 0 at once.
                            view
                                .animate()
                                .alpha(0f)
                                .setDuration(0)
                                .setListener(HideViewListener(view, null, 0))
                                .start()
                        }
                    }

                    // 정말로 inputField에 포커스를 설정
                    inputField.requestFocus()

                    val context = requireContext()

                    // Show the keyboard for the input field
                    inputField.requestFocus()
                    // MainScope() creates a new scope on the main dispatcher that is not tied to
                    // this fragment's lifecycle.
                    mainScope().launch { ShowKeyboardJob(context, inputField).run() }

                    // STATE_HIDDEN stops the window from showing the keyboard on its own.
                    // ADJUST_RESIZE resizes the window to fit above the keyboard when it appears.
                    dialog?.window
                        ?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                        )
                }
            }

            confirmButton?.let { button ->
                CoroutineLauncher.setOnSingleClickListener(button) {
                    // The text is trimmed first, so input of only spaces counts as empty: no toast
                    // appears, but the dialog still closes.
                    inputField.text.toString().trim().let {
                        if (it.isNotEmpty()) {
                            AppUtils.showAppToastRes(R.string.report_submitted)
                        }
                    }
                    hideKeyboardAndDismiss()
                }
            }
        }
    }

    fun hideKeyboardAndDismiss() {
        // requireContext throws if the fragment is no longer attached, before any keyboard work
        // starts.
        val context = requireContext()
        val editText = binding.inputField

        // Keyboard errors are only printed, so the dismiss below still runs.
        try {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager

            editText.requestFocus()
            imm.hideSoftInputFromWindow(
                editText.windowToken,
                0,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Allowing state loss lets the dismissal go through even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }
}
