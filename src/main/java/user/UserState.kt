package user

import app.billing.PayDialogHelper

/** The signed-in user's VIP state as the back end knows it. */
object UserState {
    /** Asks the back end again for the user's level (forced, so the re-check throttle does not apply). */
    @JvmStatic
    fun refresh() {
        PayDialogHelper.throttledVerify(force = true)
    }
}
