/*
 * Lets a click on any view inside a row notify that row's VideoViewHolder through onAttached.
 */
package app.shortvideo.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 从视图的父级向上查找所在的 RecyclerView，找到对应的 ViewHolder 并调用 onAttached()。
 */
object ItemViewHolderFinder : (View) -> Unit {
    override fun invoke(target: View) {
        // The walk starts at the parent and not the target, and ends at the first parent that is
        // not a View.
        val recyclerView = generateSequence<View>(target.parent as? View) {
            if (it.parent is View) {
                it.parent as View
            } else {
                null
            }
        }
            .filterIsInstance<RecyclerView>()
            .firstOrNull()
        // findContainingViewHolder gives null when target is not inside this RecyclerView, and
        // then nothing is called.
        val holder = recyclerView?.findContainingViewHolder(target)
        (holder as? VideoViewHolder)?.onAttached()
    }
}
