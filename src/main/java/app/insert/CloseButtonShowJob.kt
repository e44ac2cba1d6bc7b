/*
 * Shows the SaleActivity close button one second after the job starts running.
 */
package app.insert

import android.view.View
import com.tools.web.hi.browser.ui.pay.SaleActivity
import kotlinx.coroutines.delay

class CloseButtonShowJob(private val activity: SaleActivity) {
    suspend fun run() {
        delay(1000)
        SaleActivity.getBinding(activity).ivClose.visibility = View.VISIBLE
    }
}
