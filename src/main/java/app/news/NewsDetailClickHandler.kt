package app.news

import android.view.View

/**
 * Clicks of the news detail page: 0 back, 1 the title bar's more icon and 2 the floating "more"
 * button (both open the list of more news), 3 retry after the no-network panel.
 */
class NewsDetailClickHandler(
    private val activity: NewsDetailActivity2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.onBackPressed()
            1, 2 -> activity.openMoreNews()
            else -> activity.loadContent()
        }
    }
}
