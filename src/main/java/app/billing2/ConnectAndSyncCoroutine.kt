/*
 * Posts an empty JSON body through the HttpSupport client and collects the response flow with a
 * UserLevelCollector built from the same two flags and product type. Any throwable is logged, and
 * PayDialogHelper then schedules a later check with those same three arguments.
 */
package app.billing2

import api.model.HttpSupport
import app.billing.PayDialogHelper
import app.lanvinia.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import support.util.InternalUtils

internal class ConnectAndSyncCoroutine(
    private val verifyEntitlements: Boolean,
    private val acknowledge: Boolean,
    private val paymentType: ProductType?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // flowOn runs the upstream request on the IO dispatcher, while collection stays in the
            // caller's context.
            HttpSupport.getClient().post(HttpSupport.emptyJsonBody())
                .flowOn(Dispatchers.IO)
                .collect(UserLevelCollector(verifyEntitlements, acknowledge, paymentType))
        } catch (throwable: Throwable) {
            InternalUtils.checkSimpleName(coroutineScope)
            ErrorLogger.log(throwable)
            PayDialogHelper.scheduleDelayedCheck(verifyEntitlements, acknowledge, paymentType)
        }
    }
}
