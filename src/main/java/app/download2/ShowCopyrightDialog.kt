/*
 * Builds a DisclaimerDialog, sets its accept action from the activity, path, listener and shared
 * result holder, shows it with showSafely, and returns it.
 */
package app.download2

import androidx.fragment.app.FragmentActivity
import app.download2.CopyrightAcceptAction
import app.dialogs.DisclaimerDialog
import app.history.storage.MediaEntry
import kotlin.jvm.internal.Ref

fun showCopyrightDialog(
    activity: FragmentActivity,
    resultRef: Ref.ObjectRef<String?>,
    path: String,
    listener: MediaEntry
): DisclaimerDialog {
    return DisclaimerDialog().apply {
        // resultRef is the holder that checkCopyright filled from downloadAsync.
        onAcceptCallback = CopyrightAcceptAction(activity, resultRef, path, listener)
        showSafely(activity.supportFragmentManager)
    }
}
