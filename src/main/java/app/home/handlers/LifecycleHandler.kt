package app.home.handlers

import androidx.fragment.app.DialogFragment

/**
 * Follows a screen's count LiveData; kind 4 is the no-video sheet, which closes once its count
 * turns 1 (one of its actions ran).
 */
class LifecycleHandler(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 4 && value == 1) {
            (owner as DialogFragment).dismissAllowingStateLoss()
        }
        return Unit
    }
}
