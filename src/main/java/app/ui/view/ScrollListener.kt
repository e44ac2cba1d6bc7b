package app.ui.view

import app.billing.PayDialogHelper

/** What follows a sign-in on the account screens. */
object ScrollListener {
    /** The signed-in account's VIP level (USER_LEVEL) is read again from the back end. */
    @JvmStatic
    fun update() = PayDialogHelper.throttledVerify(force = true)
}
