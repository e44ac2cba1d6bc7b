package common

import android.view.View

/** Runs block with the clicked view on every click of this view. */
fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}
