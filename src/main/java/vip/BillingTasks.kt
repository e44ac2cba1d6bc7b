package vip

import api.model.HttpSupport
import api.model.PayRequest
import app.billing.PayDialogHelper
import app.billing2.Callback
import app.billing2.ConnectAndSyncCoroutine
import app.billing2.ProductType
import app.billing2.VerifyRequestCollector
import app.billing2.loadSession
import app.billing2.refreshListCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The billing work PayDialogHelper starts on its IO scope: the goods list refresh before the VIP
 * dialog, the delayed re-check, the user-level sync with the back end and the order verification.
 */
object BillingTasks {

    /**
     * Refreshes the cached goods list (at most every 8 hours) and then offers the VIP dialog on the
     * top activity, or records a skip when there is nothing to offer.
     */
    suspend fun refreshPayList() {
        coroutineScope {
            // loadSession cancels the scope it is given once a valid list is stored, so it gets a
            // child of its own.
            launch { loadSession(this) }.join()
            refreshListCoroutine()
        }
    }

    /** Waits delayMs and then runs a throttled user-level check. */
    suspend fun delayedStorageCheck(delayMs: Long, showThank: Boolean, levelType: ProductType?) {
        app.billing2.delayedStorageCheck(delayMs, showThank, levelType)
    }

    /** Reads the user's level from the back end and stores it (USER_LEVEL). */
    suspend fun connectAndSync(isLatestPurchase: Boolean, force: Boolean, levelType: ProductType?) {
        coroutineScope {
            ConnectAndSyncCoroutine(isLatestPurchase, force, levelType).invoke(this)
        }
    }

    /**
     * Sends the purchase to the back end for verification. The collector clears the verifying
     * flag and reports the result to the listener; a failed request reports a verify error.
     */
    suspend fun verifyOrder(request: PayRequest, levelType: ProductType?, listener: Callback?) {
        coroutineScope {
            try {
                HttpSupport.getClient().verifyPay(request)
                    .flowOn(Dispatchers.IO)
                    .collect(VerifyRequestCollector(this, levelType, listener, request))
            } catch (e: Throwable) {
                PayDialogHelper.verifying = false
                withContext(Dispatchers.Main) {
                    PayDialogHelper.onVerifyError(request, levelType, listener)
                }
            }
        }
    }
}
