/*
 * Handles each page change of ShortTabFragment's ViewPager2. It records the page in the view
 * model, resets the video holders next to it and activates the new page. It then counts the change
 * toward an interstitial ad. A change that follows initialized being set is not counted; it only
 * clears the flag.
 */
package app.home.listeners

import app.ads.AdManager
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BaseActivity
import app.prefs.CaseFunction
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import helpers.runWithAd
import app.billing2.findRecyclerView
import app.shortvideo.ui.VideoViewHolder

class ShortTabPageCallback(private val fragment: ShortTabFragment): ViewPager2.OnPageChangeCallback() {
    /**
     * Read once at construction, so binding must be non-null when the callback is created, and the
     * callback stays tied to that pager.
     */
    private val viewPager = fragment.binding!!.viewPager

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val adapter = viewPager.adapter
        fragment.viewModel.setCurrentPage(position)
        val recyclerView = viewPager.findRecyclerView()
        // Neighbours that are not laid out, or are not VideoViewHolder, come back null and are
        // skipped; for page 0, position - 1 simply finds nothing.
        val curPrev: VideoViewHolder? = recyclerView.findViewHolderForAdapterPosition(position - 1) as? VideoViewHolder
        curPrev?.resetState()
        val curNext = recyclerView.findViewHolderForAdapterPosition(position + 1) as? VideoViewHolder
        curNext?.resetState()
        ShortTabFragment.activatePage(fragment, viewPager, position)
        if (fragment.initialized) {
            fragment.initialized = false
        } else {
            // Changes with a missing or empty adapter are not counted toward the ad.
            if (adapter != null && adapter.itemCount > 0) {
                fragment.retryCount = fragment.retryCount +  1
                // The count starts again once the ad is over (CaseFunction kind 16), so every
                // fourth counted change requests the ad.
                if (fragment.retryCount >= 4) {
                    // Any exception while requesting the ad is printed and swallowed, so page
                    // selection goes on normally.
                    try {
                        val activity: BaseActivity? = fragment.activity as? BaseActivity
                        activity?.let {
                            runWithAd(it, AdManager.showAdScene(it, adScene = "HB_Short_Insert", force = true), CaseFunction(16, activity, fragment))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
