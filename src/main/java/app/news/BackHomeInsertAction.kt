/*
 * Unless the activity is destroyed or finishing, shows a banner ad for it, whatever Boolean it is
 * given. It then either finishes the activity or, when backToHome is set, unwinds
 * BaseApplication.activities down to the MainActivity instance.
 */
package app.news

import app.ads.AdManager
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity

class BackHomeInsertAction(
    private val activity: NewsMidBaseActivity,
    private val backToHome: Boolean
) : (Boolean) -> Unit {
    override operator fun invoke(isShow: Boolean) {
        activity.takeIf { it.isDestroyed || it.isFinishing }?.let {
            return
        }

        val nativeAdTextId = "HB_Ad_News_preview_back_home_insert"
        AdManager.showBannerAd(activity, nativeAdTextId)
        if (backToHome) {
            val classes = BaseApplication.activities
                .find { it.javaClass == MainActivity::class.java }
            classes?.let { mainActivity ->
                // Finish every activity stacked above the main activity
                ArrayList(BaseApplication.activities).apply {
                    // Walks a copy from the top so removals from the live list do not disturb the
                    // loop. With no MainActivity in the list, nothing is finished.
                    for (i in size - 1 downTo 0) {
                        val item = this[i]
                        if (item == mainActivity) break
                        item.finish()
                        BaseApplication.activities.remove(item)
                    }
                }
            }
        } else {
            activity.finish()
        }
    }
}
