package app.bookmark

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 opens the row's menu (a long press on its more icon), any other kind toggles the selected state.
 */
class BookmarkItemLambda(
    private val item: BookmarkItemViewModel,
    private val kind: Int
) : Function1<Any, Unit>, Lambda<Unit>(1) {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> item.bookmarkVm.showItemMenu(p1 as View, item.bookmarkItem)
            else -> item.selectedState.value = !(p1 as Boolean)
        }
    }

}
