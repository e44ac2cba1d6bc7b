/*
 * Dispatches a click by type: 0 goes to AboutVM.onPrivacyClick, 1 to AboutVM.onTermsClick, and any
 * other value presses back, which needs the context to be an Activity.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.view.View
import com.tools.web.hi.browser.ui.about.AboutVM

class ActionClickListener(private val context: Context, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> AboutVM.onPrivacyClick(context, v)
            1 -> AboutVM.onTermsClick(context, v)
            else -> (context as Activity).let {
                it.onBackPressed()
            }
        }
    }
}
