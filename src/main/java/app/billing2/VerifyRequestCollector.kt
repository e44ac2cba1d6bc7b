/*
 * Receives the server's verify response for a payment. It clears the verifying flag first whatever
 * the result; code 0 runs the pay status job on the main thread, triggers a throttled verify and
 * drops the stored request, and any other code reports the error on the main thread.
 */
package app.billing2

import api.model.ApiResponse
import api.model.PayRequest
import app.billing.PayDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import support.util.InternalUtils
import app.ads.MmkvCache
import app.billing2.ProductType as HostHolder

class VerifyRequestCollector(
    private val scope: CoroutineScope,
    private val host: HostHolder?,
    private val callback: Callback?,
    private val config: PayRequest,
) : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        val response = value
        PayDialogHelper.verifying = false
        val code = response.code
        InternalUtils.checkSimpleName(scope)
        if (code == 0) {
            withContext(Dispatchers.Main) {
                PayStatusJob(callback, config).run()
            }
            InternalUtils.checkSimpleName(scope)
            PayDialogHelper.throttledVerify(
                true,
                levelType = host
            )
            // Removed only on success, so a failed verification keeps the stored request.
            MmkvCache.remove("VERIFY_REQ")
        } else {
            withContext(Dispatchers.Main) {
                PayDialogHelper.onVerifyError(config, host, callback)
            }
        }
    }

    /** The verify response handled as [emit] does (the name the Java continuation resumes). */
    suspend fun onVerifyResult(value: ApiResponse<*>) = emit(value)
}
