/*
 * Each toggle first reports the new state as "on" or "off" to analytics, then saves the checked
 * state in MMKV under its key.
 */
package app.translate2

import android.widget.CompoundButton
import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache

/**
 * 朗读开关的监听器
 * @param activity 所属的设置对话框
 *
 */
class SpeakSwitchListener(private val activity: TransSettingsDialog) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val str = if (isChecked) "on" else "off"
        AnalyticsReporter.reportEventWithArg("HB_Conver_trans_settings_speak", str)
        MmkvCache.put(isChecked, "VferQRjgzr")
    }
}
