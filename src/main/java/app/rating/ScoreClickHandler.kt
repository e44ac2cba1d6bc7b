/*
 * Serves as both a LiveData observer and a button handler for ScoreDialogFragment, taking its
 * branch from clickType. Through invoke, code 0 reports the feedback result and enables confirm
 * again, and any code from 2 up is passed on as a View click. In onButtonClick, codes 2 to 4 log a
 * rating event and call submitRating, and any other code sends the typed feedback to the view
 * model.
 */
package app.rating

import app.analytics2.AnalyticsReporter
import android.view.View
import com.tools.web.hi.browser.R
import toast.ToastHelper

class ScoreClickHandler(val fragment: ScoreDialogFragment, val clickType: Int) : Function1<Any?, Unit> {

    fun onButtonClick(v: View) {
        when (clickType) {
            //"评分"
            2 -> {
                fragment.ratingBinding.value.ratingBar.rating.let {
                    // A rating of 0 sends nothing. With 4.5 it logs the under-5 event and submits
                    // as negative; only 5 counts as positive.
                    if (it > 0) {
                        val reportText = if (it < 5f) {
                            "HB_rate_popup_less5"
                        } else {
                            "HB_rate_popup_5star"
                        }
                        AnalyticsReporter.reportOnce(reportText, null)
                        ScoreDialogFragment.submitRating(fragment, it >= 5)
                    }
                }
            }
            3 -> {

                AnalyticsReporter.reportOnce("HB_rate_popup_good", null)
                ScoreDialogFragment.submitRating(fragment, true)
            }
            4 -> {

                AnalyticsReporter.reportOnce("HB_rate_popup_bad", null)

                ScoreDialogFragment.submitRating(fragment, false)
            }
            else -> {
                // Empty or whitespace-only input is ignored. Otherwise confirm stays disabled
                // until the result comes back through code 0, which enables it again.
                fragment.binding!!.inputField.text?.trim()?.toString()
                    ?.let { it.takeIf { it.isNotEmpty() } }
                    ?.let { text ->
                        fragment.binding!!.btnConfirm.isEnabled = false
                        fragment.viewModel.submitContent(text)
                    }
            }
        }
    }

    override fun invoke(it: Any?) {
        when (clickType) {
            0 -> {
                if (it as Boolean? == true) {
                    ToastHelper.show(R.string.score_feedback_success)
                    fragment.dismissAllowingStateLoss()
                } else {
                    ToastHelper.show(R.string.score_feedback_failed)
                }
                fragment.binding!!.btnConfirm.isEnabled = true
            }
            1 -> {
                (it as Float?)!!.let { it1 ->
                    fragment.javaClass
                }
            }
            else -> {
                onButtonClick(it as View)
            }
        }
    }
}
