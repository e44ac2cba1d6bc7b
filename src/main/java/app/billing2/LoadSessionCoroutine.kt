/*
 * Loads the goods list, reusing the Prefs copy when it is non-empty and was saved under eight
 * hours ago; otherwise it requests the list over HTTP on Dispatchers.IO. Flow errors go to
 * ErrorLogCoroutine, and results go to FlowCollectorWrapper with the scope and the cached holder.
 * Any thrown exception is logged after checkSimpleName runs on the scope.
 */
package app.billing2

import api.model.GoodsItem
import api.model.HttpSupport
import api.model.PowerTypeParams
import app.lanvinia.ErrorLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import support.util.InternalUtils
import java.util.concurrent.TimeUnit
import app.ads.MmkvCache as Prefs

suspend fun loadSession(scope: CoroutineScope) {
    try {
        val cached = Ref.ObjectRef<List<GoodsItem>>()
        cached.element = (Prefs.getGenericObject("eretyjdgrfhtc", SessionListTypeToken()) as List<GoodsItem>?) ?: emptyList()
        val lastSave = Prefs.getLong("kiljijldhjmbfkjfjk", -1L)
        // A stored time of -1 means none was saved; for example, a list saved 7 hours ago with
        // items returns early, while one saved 9 hours ago is refetched.
        if (-1L != lastSave && System.currentTimeMillis() - lastSave < TimeUnit.HOURS.toMillis(8)) {
            if (cached.element.isNotEmpty()) {
                InternalUtils.checkSimpleName(scope)
                return
            }
        }
        val params = PowerTypeParams(0)
        params.setPowerType(2)
        val api = HttpSupport.getClient()
        val resp = InternalUtils.checkedFlowContext(api.getGoodsList(params), Dispatchers.IO)
        resp.catch(ErrorLogCoroutine(null, null) as suspend kotlinx.coroutines.flow.FlowCollector<Nothing>.(Throwable) -> Unit).collect(FlowCollectorWrapper(scope, cached, null, 0))
    } catch (e: Throwable) {
        InternalUtils.checkSimpleName(scope)
        ErrorLogger.log(e)
    }
}
