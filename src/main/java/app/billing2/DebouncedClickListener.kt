/*
 * Wraps a click handler so it runs only when at least intervalMillis has passed since the previous
 * click. Every click, including a dropped one, resets the shared timestamp.
 */
package app.billing2

import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: kotlin.Long,
    private val onClickListener: (View) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeMillis - lastClickTime.element
        lastClickTime.element = currentTimeMillis

        if (elapsedTime >= intervalMillis) {
            onClickListener.invoke(v)
        }
    }
}
