/*
 * Click handler for a DefaultBrowserDialog. Kinds 0 and 1 call handleClick on the owner, and any
 * other kind dismisses the owner.
 */
package app.dialog2

import android.view.View

class DialogClickHandler(
    val owner: DefaultBrowserDialog,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> owner.handleClick()
            1 -> owner.handleClick()
            else -> owner.dismissAllowingStateLoss()
        }
    }
}
