/*
 * Returns the first RecyclerView among the ViewPager2's direct children and throws
 * NoSuchElementException if there is none.
 */
package app.billing2

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.findRecyclerView(): RecyclerView {
    return this.children
        .firstNotNullOf { forEach -> if (forEach is RecyclerView) forEach else null }
}
