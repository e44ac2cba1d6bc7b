/*
 * Waits 200 ms, then asks the input method service to show the soft keyboard for the given view
 * with no flags.
 */
package app.billing2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

class ShowKeyboardDelayedJob(private val context: Context, private val view: View) {
    suspend fun run() {
        delay(200)
        (context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
    }
}
