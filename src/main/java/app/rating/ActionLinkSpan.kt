package app.rating

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Forwards clicks to the wrapped listener, whose type decides the action.
 */
class ActionLinkSpan(private val listener: ActionClickListener) : ClickableSpan(),
    View.OnClickListener {

    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the text's own style: no link colour or underline
    }
}
