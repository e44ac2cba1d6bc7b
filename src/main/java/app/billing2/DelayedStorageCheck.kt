/*
 * Suspends for delayMs, then calls PayDialogHelper.throttledVerify with allowDismiss and host as
 * levelType.
 */
package app.billing2

import app.billing.PayDialogHelper
import kotlinx.coroutines.delay
import app.billing2.ProductType as HostHolder

suspend fun delayedStorageCheck(delayMs: Long, allowDismiss: Boolean, host: HostHolder?) {
    delay(delayMs)
    PayDialogHelper.throttledVerify(allowDismiss, levelType = host)
}
