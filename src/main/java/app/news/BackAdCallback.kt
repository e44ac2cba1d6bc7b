package app.news

/**
 * Runs after the back insert ad of the news mid page has closed (or at once when none showed):
 * the page closes. [toHome] is kept from the caller (false: back to where the page came from).
 */
class BackAdCallback(
    private val activity: NewsMidBaseActivity,
    private val toHome: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!activity.isActivityDestroyed()) activity.finish()
    }
}
