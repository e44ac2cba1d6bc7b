package com.tools.web.hi.browser.tool

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

/**
 * Watches the camera translate screen while the user is away granting the camera permission
 * (ObservePermissionObserver: the check [block] on return, its result to [onResult]; the observer
 * holds the camera permission's pair, SwitchLambda.CAMERA_PERMISSION and BOOLEAN_IGNORE_2).
 */
fun CameraTransActivity.observePermission(block: (Any?) -> Any?, onResult: (Any?) -> Any?) {
    lifecycle.addObserver(ObservePermissionObserver(this, this))
}
