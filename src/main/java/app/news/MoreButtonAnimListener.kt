package app.news

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Ends the news detail page's "more" button pop-in: the page drops its animator reference. */
class MoreButtonAnimListener(private val activity: BaseNewsDetailActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.onMoreButtonShown()
    }
}
