/*
 * Mirrors the seek bar onto the music stream volume and the dialog's title label, and reports
 * analytics once when a drag ends.
 */
package app.translate2

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import app.analytics2.AnalyticsReporter
import com.tools.web.hi.browser.app.BaseApplication

/**
 * 音量滑动条的拖动监听器
 *
 * @param activity 承载滑动条的对话框
 */
class VolumeSeekListener(private val activity: TransSettingsDialog) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is not checked, so setting the progress from code also changes the device volume.
     */
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val audioManager = BaseApplication.getAppContext()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            // Progress is passed directly as the stream volume index.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                progress,
                AudioManager.FLAG_VIBRATE
            )
        } catch (ignored: SecurityException) {
        }
        // The label updates even when the volume change was refused and the exception swallowed
        // above.
        activity.binding!!.titleLabel.setText(progress.toString())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        AnalyticsReporter.reportOnce("HB_Conver_trans_settings_vol", null)
    }
}
