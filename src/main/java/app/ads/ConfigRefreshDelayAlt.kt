package app.ads

import android.content.Context
import kotlin.random.Random
import kotlinx.coroutines.delay

class ConfigRefreshDelayAlt(
    private val manager: ConfigManager,
    private val context: Context,
) {
    // Waits a random interval (shorter in test mode) before refreshing the config.
    suspend fun run() {
        val random = Random.Default
        // The normal wait is 2 to 20 minutes, since nextLong excludes the upper bound; test mode
        // waits 20 to 40 seconds.
        val normalDelay = random.nextLong(120000L, 1200000L)
        val delayMillis = if (DebugFlags.isTestMode) random.nextLong(20000L, 40000L) else normalDelay
        delay(delayMillis)
        // false marks this as a refresh rather than the initial fetch.
        manager.fetchConfig(context, false)
    }
}
