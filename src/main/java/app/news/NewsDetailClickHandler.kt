/*
 * Maps an action code to an activity operation for click listeners: 0 goes back, 1 shows a dialog,
 * 2 exits with an ad, and any other code reloads the content.
 */
package app.news

import android.view.View

class NewsDetailClickHandler(
    private val owner: BaseNewsDetailActivity,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> owner.onBackPressed()
            1 -> (owner.showDeepSeekAssist2).showSafely(owner.supportFragmentManager)
            2 -> owner.exitWithAd()
            else -> owner.loadContent()
        }
    }
}
