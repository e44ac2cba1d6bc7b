package app.ui.binding

import android.view.View

/**
 * The search layout's included part (binding_15): it binds no values of its own, so binding it
 * only keeps its root view.
 */
class SearchIncludeBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): SearchIncludeBinding = SearchIncludeBinding(view)
    }
}
