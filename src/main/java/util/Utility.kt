package util

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.ads.MmkvCache
import java.util.UUID

/** Id storage and checks for the advertising id (AdIdHelper), and error logging. */
object Utility {

    private val zeroId = "00000000-0000-0000-0000-000000000000"

    @JvmStatic
    fun getString(key: String): String = MmkvCache.getString(key) ?: ""

    @JvmStatic
    fun putString(key: String, value: String?) {
        MmkvCache.putString(key, value)
    }

    /**
     * [strict]: an advertising id (a UUID, not the all-zero one of limited tracking); otherwise a
     * derived id of 32 hex characters.
     */
    @JvmStatic
    fun isValidId(id: String?, strict: Boolean): Boolean {
        if (id.isNullOrEmpty()) return false
        return if (strict) {
            id != zeroId && runCatching { UUID.fromString(id) }.isSuccess
        } else {
            id.length == 32 && id.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' } && id.any { it != '0' }
        }
    }

    /** A 32-hex id derived from the device's ANDROID_ID (a random one when there is none). */
    @JvmStatic
    fun getFallbackId(context: Context): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        val uuid = if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())
        return uuid.toString().replace("-", "")
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("Utility", e.message, e)
    }
}
