/*
 * Listens to a rating bar's changes from the moment it is built, stores itself in the bar's tag
 * map, and forwards each change to the callback.
 */
package app.binding.adapter

import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener as RatingListener
import app.ui.binding.InputCallback
import com.willy.ratingbar.ScaleRatingBar

class RatingChangeBinding(
    bar: ScaleRatingBar,
    val listener: InputCallback
) : RatingListener {

    init {
        bar.setOnRatingChangeListener(this)
        bar.tagMap()[2131362407] = this
    }

    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // The new rating and the fromUser flag are not passed on.
        listener.onChange()
    }
}
