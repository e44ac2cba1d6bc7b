package adcallback

import media.MediaTypeInfo
import settings.SettingsEntry

/** A screen's listener of a full-screen ad it shows (interstitial, app-open, rewarded). */
interface FullScreenAdCallback {
    fun onAdClick(settingsEntry: SettingsEntry)
    fun onAdShow(settingsEntry: SettingsEntry)
    fun onAdClose(settingsEntry: SettingsEntry)
    fun onAdShowFailed(settingsEntry: SettingsEntry, mediaTypeInfo: MediaTypeInfo)
    fun onAdPaid(settingsEntry: SettingsEntry)
    fun onAdReward()
}
