/*
 * Counts down in one-second steps for either PayActivity or SaleActivity, chosen by type, and
 * writes the remaining time to that activity on every tick. For PayActivity it stores the
 * remaining millis and shows them as mm:ss. When it finishes, it hides the limit layout and
 * refreshes plans. For SaleActivity it passes the time to updateCountdown, and when it finishes it
 * sets four texts to "0". The target must be the activity that matches type, or the casts throw.
 */
package app.insert

import android.os.CountDownTimer
import android.view.View
import app.dialog.BaseActivity
import app.ui.binding.ActivitySaleBinding
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pay.SaleActivity
import java.text.NumberFormat
import java.util.Locale

// Type 0 drives the countdown of PayActivity, any other type the one of SaleActivity.
class PayCountdownTimer(
    private val target: BaseActivity,
    millis: Long,
    private val type: Int
) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        when (type) {
            0 -> {
                val activity = target as PayActivity
                // The finish callback can fire after the activity is destroyed, so the UI is only
                // touched while the activity is still alive.
                if (!activity.isActivityDestroyed()) {
                    activity.limitLayout?.visibility = View.GONE
                    activity.refreshPlans()
                }
            }
            else -> {
                val activity = target as SaleActivity
                SaleActivity.getBinding(activity).originalPriceText.text = "0"
                (activity.binding as ActivitySaleBinding).discountText.text = "0"
                (activity.binding as ActivitySaleBinding).periodText.text = "0"
                (activity.binding as ActivitySaleBinding).actionText.text = "0"
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (type) {
            0 -> {
                val activity = target as PayActivity
                activity.countdownMillis = millisUntilFinished
                // Example: 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
                // 02:05. Minutes above 59 are not folded into hours.
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                // Digits are formatted for the default locale and then padded to two characters
                // with '0'.
                val nf = NumberFormat.getInstance(Locale.getDefault())
                val timeStr = String.format(
                    "%s:%s",
                    nf.format(minutes).padStart(2, '0'),
                    nf.format(remainingSeconds).padStart(2, '0')
                )
                activity.limitTextView?.text = timeStr
            }
            else -> {
                val activity = target as SaleActivity
                activity.remainingMillis = millisUntilFinished
                activity.updateCountdown()
            }
        }
    }
}
