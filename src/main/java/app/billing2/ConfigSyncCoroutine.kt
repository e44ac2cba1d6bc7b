/*
 * Reads five stored attribution values and, when any of the first four is non-empty, sends them
 * all as an AttributionInfo through the HTTP client's syncAttribution flow on the IO dispatcher.
 * Each emitted result goes to a ConfigUpdateHandler built from the stored hello link, AF link,
 * campaign and the caller's scope.
 */
package app.billing2

import api.model.AttributionInfo
import api.model.HttpSupport
import app.lanvinia.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import support.util.InternalUtils
import app.ads.MmkvCache as Prefs

class ConfigSyncCoroutine {
    suspend fun run(scope: CoroutineScope) {
        // A null preference becomes an empty string, so the emptiness checks below only ever see
        // strings.
        val storedHello = Prefs.getString("ilhufdfasgzvvaefr", "") ?: ""
        val storedChannel = Prefs.getString("gilhudfgzhjpivvaefr", "") ?: ""
        val storedAfLink = Prefs.getString("ilhludfgzlkvvaefr", "") ?: ""
        val storedCampaign = Prefs.getString("hrdghhilhudfgzvsdfvaefr", "") ?: ""
        val afChannel = Prefs.getString("ildfffhudfgzvdgvaefra", "") ?: ""

        InternalUtils.checkSimpleName(scope)

        // The AF channel value is not checked here, so it alone never triggers a sync.
        if (storedHello.isEmpty() && storedChannel.isEmpty() && storedCampaign.isEmpty() && storedAfLink.isEmpty()) {
            InternalUtils.checkSimpleName(scope)
            return
        }

        try {
            val req = AttributionInfo(0).also {
                it.helloLink = storedHello
                it.channel = storedChannel
                it.afLink = storedAfLink
                it.campaign = storedCampaign
                it.afChannel = afChannel
            }

            val configFlow = InternalUtils.checkedFlowContext(
                HttpSupport.getClient().syncAttribution(req),
                Dispatchers.IO
            )
            // A failed sync is printed and logged; nothing is collected then.
            configFlow.catch { error -> error.printStackTrace(); ErrorLogger.log(error) }
                .collect(ConfigUpdateHandler(storedHello, storedAfLink, storedCampaign, scope))
        } catch (e: Throwable) {
            InternalUtils.checkSimpleName(scope)
            ErrorLogger.record(e)
        }
    }
}
