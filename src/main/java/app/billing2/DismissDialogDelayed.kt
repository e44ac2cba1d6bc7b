/*
 * After one second, clears AnimBindings.isDialogShowing, dismisses any ProgressDialog in holder
 * and runs onDone; a Throwable is swallowed, skipping the steps after it.
 */
package app.billing2

import app.anim.AnimBindings
import app.dialog2.ProgressDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun dismissDialogDelayed(holder: Ref.ObjectRef<*>, onDone: (() -> Unit)?) {
    delay(1000L)
    try {
        AnimBindings.isDialogShowing = false
        val dialog = holder.element as ProgressDialog?
        dialog?.dismiss()
        onDone?.invoke()
    } catch (e: Throwable) {
    }
}
