/*
 * After one second, clears AnimBindings.isDialogShowing, dismisses any dialog in holder and passes
 * validated to onDone; a Throwable is swallowed, skipping the steps after it.
 */
package app.billing2

import android.app.Dialog
import app.anim.AnimBindings
import app.dialog2.ProgressDialog as WaitingDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun dismissDialogWithResult(holder: Ref.ObjectRef<*>, onDone: ((Boolean) -> Unit)?, validated: Boolean) {
    delay(1000L)
    try {
        AnimBindings.isDialogShowing = false
        val dialog: Dialog? = holder.element as WaitingDialog?
        dialog?.dismiss()
        onDone?.invoke(validated)
    } catch (e: Throwable) {
    }
}
