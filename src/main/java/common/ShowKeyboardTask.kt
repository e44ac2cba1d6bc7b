package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the soft keyboard for view, which AppUtils.focusAndShowKeyboard has just focused before
 * launching this on the app scope. The request is posted to the view, so it runs once the view is
 * attached and holds the focus.
 */
class ShowKeyboardTask(
    private val context: Context,
    private val view: View,
    private val completion: Continuation<Any?>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return Unit
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
        return Unit
    }
}
