package app.utils

import android.view.View

/** Sets [handler] as the view's click listener. */
fun View.onClick(handler: (View) -> Any?) {
    setOnClickListener { handler(it) }
}
