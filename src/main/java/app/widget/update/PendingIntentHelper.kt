/*
 * Builds broadcast PendingIntents with flags that suit the running API level and a random request
 * code.
 */
package app.widget.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import support.util.InternalUtils

object PendingIntentHelper {
    private val logger = InternalUtils.getSimpleClassName(PendingIntentHelper::class.java)

    // API 31 及以上需额外指定 FLAG_IMMUTABLE
    val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

    fun createBroadcast(context: Context, intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(context, randomRequestCode(), intent, pendingIntentFlags)
    }

    /**
     * The range is inclusive, giving 20001 values; two calls can draw the same code, and then
     * FLAG_UPDATE_CURRENT makes an equal intent reuse and update the earlier PendingIntent.
     */
    fun randomRequestCode(): Int = (0..20000).random()
}
