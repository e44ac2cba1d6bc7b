/*
 * Caches restrictive-data rules from the Facebook SDK's fetched app settings and answers lookups
 * against them. loadParams parses the settings JSON, whose top-level keys name entries, into
 * eventParams (entries carrying a restrictive_param object) and restrictiveEvents (keys flagged
 * with process_event_name). findParam then reads eventParams. Both collections live in the
 * companion, so every caller shares one copy and findParam finds nothing until loadParams has
 * filled it.
 */
package app.params

import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

class RestrictiveParamCache {
    companion object {
        val instance = RestrictiveParamCache()

        @JvmField
        var loaded: Boolean = false

        @JvmStatic
        val eventParams = ArrayList<ParamEntry>()

        @JvmStatic
        val restrictiveEvents = CopyOnWriteArraySet<String>()
    }

    fun loadParams() {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val settings = com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false) ?: return
            val json = settings.restrictiveDataSetting
            // Missing settings, or an empty or null setting string, leave the current collections
            // untouched.
            if (json.isNullOrEmpty()) return
            val result = JSONObject(json)
            // Clearing happens only after the JSON has parsed, so malformed text keeps the old
            // rules; an exception later in the loop leaves the collections partly rebuilt.
            eventParams.clear()
            restrictiveEvents.clear()
            for (key in result.keys()) {
                val jsonObject = result.getJSONObject(key) ?: continue
                val paramsJson = jsonObject.optJSONObject("restrictive_param")
                val paramEntry = ParamEntry(key, HashMap())
                if (paramsJson != null) {
                    paramEntry.params = HashMap(com.facebook.internal.Utility.convertJSONObjectToStringMap(paramsJson))
                    eventParams.add(paramEntry)
                }
                // This check is independent of restrictive_param: an entry with only
                // process_event_name lands in restrictiveEvents but not in eventParams.
                if (jsonObject.has("process_event_name")) {
                    restrictiveEvents.add(paramEntry.key)
                }
            }
        } catch (_: Exception) {
        } catch (t: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, this)
        }
    }

    fun findParam(key: String?, param: String?): String? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) return null
        return try {
            // Iterates a copy so that loadParams clearing the list meanwhile does not disturb the
            // loop; the first entry whose key equals key and whose params hold a name equal to
            // param supplies the value, otherwise the result is null.
            for (entry in ArrayList(eventParams)) {
                if (entry == null) continue
                if (key != entry.key) continue
                for (paramKey in entry.params.keys) {
                    if (param == paramKey) {
                        return entry.params[paramKey]
                    }
                }
            }
            null
        } catch (_: Exception) {
            null
        } catch (t: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, this)
            null
        }
    }
}
