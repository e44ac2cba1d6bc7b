package permission

/**
 * A one-time prompt shown over a screen (the browser's download hint): the listener's answer is
 * given back through [setGranted], true when the user took the highlighted action, false when the
 * prompt was turned away; either way the prompt closes.
 */
interface PermissionCallback {
    fun setGranted(granted: Boolean)
}
