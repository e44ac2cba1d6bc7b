package app.player

import android.widget.SeekBar
import android.widget.TextView

/** A screen that shows a player's progress: its seek bar and its position and duration texts. */
interface PlayerPage {

    class Ui(val seekBar: SeekBar, val currentTime: TextView, val duration: TextView)

    fun declareUi(): Ui
}
