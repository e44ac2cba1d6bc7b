/*
 * Feeds the download guide ViewPager2 with pages whose view type is the layout resource id itself,
 * so each list item is inflated directly as its page. Binding the item_download_guide_4 page gives
 * the click lottie a ChainedAnimListener, which swaps it for the explode lottie when it ends.
 * Binding item_download_guide_5 gives the same lottie id a GuideAnimListener of kind 1, which
 * fades it out at the end. Any other layout is inflated but left as is on bind.
 */
package app.dialog.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xl.CoroutineLauncher
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

/**
 * Pager adapter used by DownloadGuideActivity:
 * - on the first guide page, registers a ChainedAnimListener which hides the first
 *   lottie and shows and plays the second one when the first animation ends.
 * - shows/hides the lotties via CoroutineLauncher.show/hide and starts them with lottie.e()
 */
class GuidePagerAdapter(
    val activity: DownloadGuideActivity,
    items: ArrayList<Int>
) : RecyclerView.Adapter<VideoItemViewHolder>() {

    val items: List<Int> = items

    override fun getItemCount(): Int = items.size

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it with no lookup;
     * an item of R.layout.item_download_guide_5 becomes that page's layout.
     */
    override fun getItemViewType(position: Int): Int = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return VideoItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            R.layout.item_download_guide_4 -> {
                val lottieClick = holder.itemView.findViewById<LottieAnimationView>(R.id.lottie_click)
                val lottieExplode = holder.itemView.findViewById<LottieAnimationView>(R.id.lottie_explode)
                // Listeners are cleared first so a rebound holder does not gather an extra
                // listener on each bind and run the chain more than once.
                lottieClick.removeAllAnimatorListeners()
                lottieClick.addAnimatorListener(ChainedAnimListener(activity, lottieClick, lottieExplode))
                CoroutineLauncher.show(lottieClick)
                // The explode lottie starts hidden, so only the click animation shows until
                // ChainedAnimListener reveals it.
                CoroutineLauncher.hide(lottieExplode)
                try {
                    // Errors from starting playback are swallowed so a failed animation does not
                    // break binding.
                    lottieClick.playAnimation()
                } catch (t: Throwable) {}
            }
            R.layout.item_download_guide_5 -> {
                // This page reuses the lottie_click id for its swipe animation.
                val lottieSwipe = holder.itemView.findViewById<LottieAnimationView>(R.id.lottie_click)
                lottieSwipe.removeAllAnimatorListeners()
                lottieSwipe.addAnimatorListener(GuideAnimListener(activity, lottieSwipe, 1))
                CoroutineLauncher.show(lottieSwipe)
                try {
                    lottieSwipe.playAnimation()
                } catch (t: Throwable) {}
            }
        }
    }
}
