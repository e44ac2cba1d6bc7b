/*
 * Maps a direct child view of the given RecyclerView to its ViewHolder; getChildViewHolder throws
 * for a view that is not a direct child.
 */
package app.shortvideo.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder 查找器实现，通过视图获取对应的 ViewHolder 实例。
 */
class ViewHolderLookup(private val recyclerView: RecyclerView) : (View) -> RecyclerView.ViewHolder {
    override fun invoke(p1: View): RecyclerView.ViewHolder {
        return recyclerView.getChildViewHolder(p1)
    }
}
