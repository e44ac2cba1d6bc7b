package app.web

import permission.PermissionCallback

/**
 * What a guide prompt (GuideOverlay) tells its owner: [onAlwaysAllow] when the highlighted view is
 * tapped, [onAllow] when it is long-pressed, [onDeny] when the user taps outside it, [onDismiss]
 * when the prompt is closed without an answer (the screen went away). By default a tap on the
 * target or outside it closes the prompt.
 */
abstract class GuideListener {
    open fun onAllow() {}

    open fun onDeny(callback: PermissionCallback) = callback.setGranted(false)

    open fun onAlwaysAllow(callback: PermissionCallback) = callback.setGranted(true)

    open fun onDismiss() {}
}
