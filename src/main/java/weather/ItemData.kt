package weather

import androidx.annotation.StringRes

/** One option row of a popup list: its label's string resource. */
data class ItemData(@StringRes val textResId: Int)
