/*
 * Shows the take-photo hint toast, then clicks noteButton in code and returns performClick's
 * result, true when a click listener ran.
 */
package app.camera

import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.ui.binding.CameraBinding

internal class ClickCaptureButton(private val activity: CameraTransActivity) {

    fun run(): Boolean {
        AppUtils.showToastRes(R.string.hb_take_hint, activity)
        return (activity.dataBinding!! as CameraBinding).noteButton.performClick()
    }
}
