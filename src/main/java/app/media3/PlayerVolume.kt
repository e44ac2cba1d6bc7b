package app.media3

import android.content.Context
import android.media.AudioManager

/** The music stream's volume, as the player's mute button saves and sets it. */
class PlayerVolume(context: Context) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Sets the music volume to level (0 mutes). */
    fun volumePlayer(level: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)
    }
}
