/*
 * Acts as a one-argument callback for TransActivity whose behavior is fixed by kind at
 * construction, and each branch casts the loosely typed argument to the type it expects. The kinds
 * cover closing the screen, scheduling the banner refresh through translateJob and
 * startTranslation, moving focus and the soft keyboard, filling the input field, and re-laying out
 * the target bar.
 */
package app.translate2

import android.os.SystemClock
import app.listener.GlobalLayoutListener
import ep.ViewUtils
import com.tools.web.hi.browser.ui.translate.TransActivity

class TransActivityCallback(
    private val activity: TransActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                ViewUtils.hideKeyboard(activity)
                activity.finish()
            }
            1 -> {
                // The cast sits outside the try, so a non-Boolean argument throws here instead of
                // being caught below.
                val z = p1 as Boolean
                try {
                    // This is what remains of a 20-second window since the last banner load: a
                    // load 5 s ago gives 15000 and a load 25 s ago gives -5000, while true skips
                    // the wait entirely.
                    val delayMs =
                        if (z) {
                            0L
                        } else {
                            20000L - (SystemClock.elapsedRealtime() - activity.lastBannerLoadTime)
                        }
                    if (activity.translateJob?.isActive == true) {
                        // A running job is only restarted when no delay is still pending
                        if (delayMs <= 0 || activity.bannerHidden || !activity.bannerVisible) {
                            activity.translateJob?.cancel()
                            activity.updateBanner(false)
                            // Cancels the old job, refreshes the banner once right away, and
                            // restarts with a full 20-second delay.
                            activity.startTranslation(20000L, z)
                        }
                    } else {
                        activity.startTranslation(delayMs, z)
                    }
                } catch (e: Throwable) {
                    e.message
                }
            }
            2 -> {
                // A null or unmatched state does nothing.
                val state = p1 as Int?
                when (state) {
                    1 -> { 
                        TransActivity.getBinding(activity).inputText.requestFocus()
                        ViewUtils.showKeyboard(activity.binding!!.inputText)
                    }
                    2 -> { 
                        TransActivity.getBinding(activity).optionsBar.requestFocus()
                        ViewUtils.hideSoftInput(TransActivity.getBinding(activity).inputText)
                    }
                    3 -> {
                        ViewUtils.hideSoftInput(TransActivity.getBinding(activity).inputText)
                    }
                }
            }
            3 -> {
                val text = p1 as String
                // Empty text leaves the field unchanged; otherwise the selection at text.length
                // puts the cursor at the end.
                if (text.isNotEmpty()) {
                    TransActivity.getBinding(activity).inputText.setText(text)
                    activity.binding!!.inputText.setSelection(text.length)
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and only state 1 requests a layout and
                // then adds a GlobalLayoutListener of kind 5.
                val state = p1 as Int?
                when (state) {
                    1 -> { 
                        TransActivity.getBinding(activity).targetBar.requestLayout()
                        activity.binding!!.targetBar.viewTreeObserver.addOnGlobalLayoutListener(
                            GlobalLayoutListener(activity, 5)
                        )
                    }
                }
            }
        }
    }
}
