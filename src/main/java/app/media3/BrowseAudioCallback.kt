/*
 * Runs one of several actions on an audio-browsing activity, picked by the integer type fixed at
 * construction, so one callback class serves list delivery, orientation toggling, back navigation,
 * muting, file loading, menu display and closing. Each invoke reads and writes the activity's own
 * fields through apply, so the callback keeps no state beyond the activity reference and the type.
 * List results for types 0 and 1 are dropped once the activity reports itself inactive.
 */
package app.media3

import app.ads.AdManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.FileVM
import common.AppScope
import app.ui.binding.FilePlayerBinding as ActivityBrowseAudioBinding
import kotlinx.coroutines.launch
import app.core2.Versioned as FileItem
import app.events.ViewEventPredictor

internal class BrowseAudioCallback(
    val context: BrowseAudioActivity,
    private val type: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        val context = context
        context.apply {
            when (type) {
                0, 1 -> {
                    if (isInactive()) return
                    if (type == 0) {
                        // Only type 0 starts applyFileList on AppScope; the recent list for type 1
                        // is only stored.
                        fileList = it as List<FileItem>
                        AppScope.launch { applyFileList() }
                    } else recentList = it as List<FileItem>
                }

                // Any current value other than 1 becomes 1, and 1 becomes 0, so repeated calls
                // flip between the two.
                2 -> requestedOrientation = if (requestedOrientation != 1) 1 else 0

                3 -> onBackPressed()
                4 -> {
                    if (isMute) {
                        videoGesture.volumePlayer(lastMaxVolume)
                        (binding!! as ActivityBrowseAudioBinding).ivMute.setImageResource(R.drawable.ic_sound_off)
                    } else {
                        // The current stream volume is kept in lastMaxVolume before zeroing so the
                        // unmute branch can restore it; isMute is flipped after either branch.
                        lastMaxVolume = videoGesture.audioManager.getStreamVolume(3)
                        videoGesture.volumePlayer(0)
                        (binding!! as ActivityBrowseAudioBinding).ivMute.setImageResource(R.drawable.ic_sound_on)
                    }
                    isMute = !isMute
                }


                5 -> AppScope.launch { performAction() }

                6 -> {
                    // With no current group, loadMode becomes 2 and all files are also fetched
                    // through a type 2 list callback before the type 3 list fetch.
                    loadMode = if (context.currentGroup() != null) 1 else 2
                    if (context.currentGroup() == null) (context.viewModel as FileVM).allFile(context, true, BrowseAudioListCallback(context, 2))
                    (context.viewModel as FileVM).list(context, true, BrowseAudioListCallback(context, 3))
                }

                // Without media permission, the second lambda given to the permission request runs
                // a new type 6 callback, which loads the files.
                7 -> if (ViewEventPredictor.hasMediaPermission()) {
                    loadMode = 1
                    refreshList()
                } else ViewEventPredictor.requestStoragePermission(context, {}, { BrowseAudioCallback(context, 6)(it) })

                8 -> {
                    showAudioMenu()
                }

                else -> if (!isInactive()) {
                    AdManager.showInterstitial(context, "HB_Player_Back_Insert")
                    finish()
                }
            }
        }
    }
}
