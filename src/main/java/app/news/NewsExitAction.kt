package app.news

/**
 * Runs after the back insert ad of the news detail page ([slot]) has closed, or at once when no ad
 * was shown: the page is left. [mode] is the caller's dispatch kind (19: leave the detail page).
 */
class NewsExitAction(
    private val mode: Int,
    private val activity: BaseNewsDetailActivity,
    private val slot: String
) : () -> Unit {
    override fun invoke() {
        // The ad step is done, so a second back press leaves without another ad.
        activity.adShown = true
        if (!activity.isActivityDestroyed()) activity.finish()
    }
}
