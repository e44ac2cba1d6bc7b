package adapter

import android.view.View

/** Hears a click on row [position] of [adapter]. */
fun interface ItemClickListener {
    fun onItemClick(adapter: ItemAdapter, view: View, position: Int)
}
