package app.dialogs

import app.common.bind.ActionAdapter

/**
 * The download dialog's button action, bound to the button's click (onClick); the dialogs set it
 * as their listener or callback.
 */
class ProgressState {
    @JvmField
    var onClick: ActionAdapter? = null

    var listener: ActionAdapter?
        get() = onClick
        set(value) {
            onClick = value
        }

    var callback: ActionAdapter?
        get() = onClick
        set(value) {
            onClick = value
        }
}
