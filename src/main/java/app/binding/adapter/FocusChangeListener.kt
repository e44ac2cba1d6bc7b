/*
 * Shows the soft keyboard when the edit text gains focus and hides it when focus is lost, then
 * notifies the optional listener.
 */
package app.binding.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.BookmarkListener
import app.util.hideKeyboard
import app.util.showKeyboard

class FocusChangeListener(
    private val view: AppCompatEditText,
    private val listener: BookmarkListener?
) : View.OnFocusChangeListener {

    val manageInputMethod = true

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (manageInputMethod) {
            if (hasFocus) {
                view.showKeyboard()
            } else {
                view.hideKeyboard()
            }
        }
        // The listener hears about both gains and losses of focus, but is not told which one
        // happened.
        listener?.onChange()
    }
}
