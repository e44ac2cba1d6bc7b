package app.binding.adapter

import app.rating.RatingListener
import app.ui.binding.InputCallback
import com.willy.ratingbar.ScaleRatingBar

class RatingChangeBinding(
    bar: ScaleRatingBar,
    val listener: InputCallback
) : RatingListener {

    init {
        bar.setOnRatingChangeListener(this)
        // Kept on the bar so the binding stays reachable from the view while it listens.
        bar.tagMap()[2131362407] = this
    }
}
