/*
 * Handles clicks in the camera dialog, choosing the action by kind. Kinds 0 and 1 toggle a text
 * view between collapsed and expanded and swap an arrow icon. Kind 2 copies the translated text
 * and shows a toast. Any other kind opens a share chooser for that text.
 */
package app.camera

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.callbacks.ClipboardHelper
import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import app.ui.binding.CameraDialogBinding
import kotlin.jvm.internal.Lambda

internal class ClickHandlerLambda(
    private val dialog: CameraDlgFragment,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The argument is cast to View, so any other value throws ClassCastException.
     */
    override fun invoke(value: Any?) = onClick(value as View)

    fun onClick(view: View) {
        when (kind) {
            0 -> {
                var icon = R.drawable.ic_keyboard_arrow_up
                // Only maxLines == 2 counts as collapsed. For example, 2 becomes 100 and the up
                // arrow stays, while 100 or any other count goes back to 2 with the down arrow.
                val v: TextView = if (dialog.binding!!.hintText.maxLines == 2) {
                    (dialog.binding!! as CameraDialogBinding).hintText.maxLines = 100
                    (dialog.binding!! as CameraDialogBinding).subtitleText
                } else {
                    (dialog.binding!! as CameraDialogBinding).hintText.maxLines = 2
                    icon = R.drawable.ic_keyboard_arrow_down
                    (dialog.binding!! as CameraDialogBinding).subtitleText
                }
                // Only the end drawable is set, and the 0 in the other three positions leaves them
                // with no drawable.
                v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    icon,
                    0
                )
            }

            // Same toggle as kind 0, but on resultText, with the arrow shown on countText.
            1 -> {
                var icon = R.drawable.ic_keyboard_arrow_up
                val v: TextView = if (dialog.binding.resultText.maxLines == 2) {
                    (dialog.binding!! as CameraDialogBinding).resultText.maxLines = 100
                    (dialog.binding!! as CameraDialogBinding).countText
                } else {
                    (dialog.binding!! as CameraDialogBinding).resultText.maxLines = 2
                    icon = R.drawable.ic_keyboard_arrow_down
                    (dialog.binding!! as CameraDialogBinding).countText
                }
                v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    icon,
                    0
                )
            }

            2 -> {
                // toLang holds the translation that CameraCallbackLambda set from
                // TranslatedBlock.translate.
                ClipboardHelper.copy(dialog.toLang)
                AppUtils.showAppToastRes(R.string.vw_copy_hint)
            }

            else -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, dialog.toLang)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The chooser is started from the dialog, so this needs the fragment to still be
                // attached.
                dialog.startActivity(Intent.createChooser(intent, "share"))
            }
        }
    }
}
