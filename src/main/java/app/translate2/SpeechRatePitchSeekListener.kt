/*
 * Stores rate or pitch from a seek bar as progress divided by 100 while dragging and shows it in a
 * label. The value reaches the shared text-to-speech engine only when the touch ends, and
 * analytics are reported once per type.
 */
package app.translate2

import android.widget.SeekBar
import app.analytics2.AnalyticsReporter
import app.billing.AnalyticsTracker
import app.ads.MmkvCache
import app.ui.binding.PlayerSettingsBinding

/**
 * 语速和音调调节的滑动条监听器
 *
 * @param type 为 0 时处理语速，否则处理音调
 * @param activity 承载滑动条交互逻辑的对话框
 */
class SpeechRatePitchSeekListener(
    private val type: Int,
    private val activity: TransSettingsDialog
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        when (type) {
            0 -> {
                // Progress 150 is stored as 1.5.
                MmkvCache.put(
                    progress.toFloat() / 100f,
                    "kMriDxxfhf"
                )
                // The !! and the cast assume the dialog's binding exists and is a
                // PlayerSettingsBinding; otherwise this throws.
                val binding = activity.binding!! as PlayerSettingsBinding
                binding.valueLabel.setText(
                    activity.speed.toString()
                )
            }

            else -> {
                MmkvCache.put(progress.toFloat() / 100f, "VTFEtgqyBt")
                val binding = activity.binding!! as PlayerSettingsBinding
                binding.unitLabel.setText(
                    MmkvCache.getFloat("VTFEtgqyBt", 1.0f).toString()
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (type) {
            0 -> {
                AnalyticsReporter.reportOnce("HB_Conver_trans_settings_rate", null)
                val tts = AnalyticsTracker.textToSpeech
                if (tts != null) {
                    // The floor keeps zero or a negative value from reaching the engine: a speed
                    // of 0 is applied as 0.01.
                    tts.setSpeechRate(
                        Math.max(activity.speed, 0.01f)
                    )
                }
            }
            else -> {
                AnalyticsReporter.reportOnce("HB_Conver_trans_settings_pitch", null)
                val tts = AnalyticsTracker.textToSpeech
                if (tts != null) {
                    // Pitch is read back from storage with a default of 1.0 and floored the same
                    // way.
                    tts.setPitch(
                        Math.max(MmkvCache.getFloat("VTFEtgqyBt", 1.0f), 0.01f)
                    )
                }
            }
        }
    }

}
