/*
 * On a long click the delegate's Boolean result is returned, and a null action or a null result
 * counts as not handled.
 */
package app.binding.adapter

import android.view.View
import app.dialog.FunctionDelegate

class LongClickListener(private val action: FunctionDelegate?) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = action?.invoke(view) as Boolean? ?: false
}
