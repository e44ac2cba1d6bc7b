package app.notification

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.NotificationParams

/**
 * The notification fields of a received FCM message (Firebase Messaging's NotificationParams),
 * read under the names the merged notification code uses.
 */
class NotificationPayload(data: Bundle) : NotificationParams(data) {
    fun getStringValue(key: String): String? = getString(key)

    fun getLocKeyValue(key: String): String? = getLocalizationResourceForKey(key)

    fun getLocArgs(key: String): Array<Any?>? = getLocalizationArgsForKey(key)

    fun getLinkUri(): Uri? = getLink()

    fun getIntegerValue(key: String): Int? = getInteger(key)

    fun getBooleanValue(key: String): Boolean = getBoolean(key)

    fun getVibratePattern(): LongArray? = getVibrateTimings()

    /**
     * The LED settings (gcm.n.light_settings): colour, on and off milliseconds; null when absent
     * or not three readable values.
     */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray(KEY_LIGHT_SETTINGS) ?: return null
        return try {
            if (array.length() != 3) {
                logMissingPrefix(KEY_LIGHT_SETTINGS)
                null
            } else {
                intArrayOf(Color.parseColor(array.optString(0)), array.optInt(1), array.optInt(2))
            }
        } catch (e: IllegalArgumentException) {
            logMissingPrefix(KEY_LIGHT_SETTINGS)
            null
        }
    }

    companion object {
        private const val KEY_LIGHT_SETTINGS = "gcm.n.light_settings"

        /** Logs a notification field whose value could not be read. */
        @JvmStatic
        fun logMissingPrefix(key: String) {
            Log.w("NotificationParams", "Couldn't parse value of " + key.removePrefix("gcm.n."))
        }
    }
}
