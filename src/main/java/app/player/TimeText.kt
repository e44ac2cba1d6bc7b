package app.player

import java.util.Locale

/** Playback times as the player shows them: "mm:ss", or "h:mm:ss" from one hour on. */
object TimeText {
    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = if (millis > 0) millis / 1000 else 0
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
