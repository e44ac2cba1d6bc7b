/*
 * Routes callbacks for the video browsing screen by a kind code fixed at construction. The generic
 * invoke casts its argument and hands it to the list, boolean or click handler, and each of those
 * switches on kind again. Kinds 0 and 1 receive loaded video lists, kinds 2 to 5 and 7 to 9
 * receive views, and kind 6 or any other code receives a boolean. The handler keeps no state of
 * its own and reads and writes fields of the host activity.
 */
package app.media3

import android.media.AudioManager
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import xl.CoroutineLauncher
import app.events.ViewEventPredictor
import app.permission.PermissionScene
import app.sharing.events.ShareAndTrackUtils
import app.ui.binding.FilePlayerBinding
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.file.FileVM

internal class BrowseVideoClickHandler(
    val host: BrowseVideoActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The argument must match the kind's route: a kind sent to onClick needs a View, so any other
     * value throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onVideosLoaded(value as List<*>)
            1 -> onVideosLoaded(value as List<*>)
            2 -> onClick(value as View)
            3 -> onClick(value as View)
            4 -> onClick(value as View)
            5 -> onClick(value as View)
            6 -> invoke(value as Boolean)
            7 -> onClick(value as View)
            8 -> onClick(value as View)
            9 -> onClick(value as View)
            else -> invoke(value as Boolean)
        }
    }

    /**
     * Kind 6 is the callback passed with the storage permission request from kind 7's click. Any
     * other kind shows the back interstitial and finishes the activity, but only while it is not
     * destroyed.
     */
    fun invoke(result: Boolean) {
        when (kind) {
            6 -> {
                // The count matches the number of loads started below: 2 with no playlist
                // (refreshData and loadData), otherwise 1 (loadData only).
                if (host.currentPlaylist == null) {
                    host.pendingTabCount = 2
                } else {
                    host.pendingTabCount = 1
                }
                if (host.currentPlaylist == null) {
                    (host.getViewModel() as FileVM).refreshData(host, false, FileEntry(host, 2))
                }
                (host.getViewModel() as FileVM).loadData(host, false, FileEntry(host, 3))
            }

            else -> {
                if (!host.isActivityDestroyed) {
                    AdManager.showInsertAd(host, "HB_Player_Back_Insert")
                    host.finish()
                }
            }
        }
    }

    fun onClick(view: View) {
        when (kind) {
            // Any value other than 1 becomes 1, and 1 becomes 0. In ActivityInfo these are
            // portrait and landscape.
            2 -> host.requestedOrientation = if (host.requestedOrientation != 1) 1 else 0
            3 -> host.onBackPressed()
            4 -> {
                // Toggles mute: restores the saved volume or saves it and silences playback
                val button: AppCompatImageView
                val icon: Int
                // isLocked serves as the muted flag. When it is set, the volume saved in tabIndex
                // is restored. Otherwise the music stream volume is saved first and then set to 0.
                // For example, at volume 7 one click saves 7 and sets 0, and the next click sets 7
                // again.
                if (host.isLocked) {
                    host.engineState.setVolume(host.tabIndex)
                    button = (host.binding!! as FilePlayerBinding).volumeButton
                    icon = R.drawable.ic_sound_off
                } else {
                    host.tabIndex = host.engineState.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    host.engineState.setVolume(0)
                    button = (host.binding!! as FilePlayerBinding).volumeButton
                    icon = R.drawable.ic_sound_on
                }
                button.setImageResource(icon)
                // The flag flips only after the icon changes, so the branch above reads the state
                // from before the click.
                host.isLocked = !host.isLocked
            }

            5 -> CoroutineLauncher.launch(AppUtils.applicationScope, block = VideoPlaylistLoader(host, null))
            7 -> {
                // With permission, the count is set and the tabs are shown at once. Without it, a
                // kind 6 handler is the permission callback, and that handler sets the count and
                // starts the loads itself.
                if (ViewEventPredictor.hasMediaPermission()) {
                    host.pendingTabCount = 1
                    BrowseVideoActivity.showTabsWhenReady(host)
                } else {
                    ViewEventPredictor.requestStoragePermission(
                        host,
                        PermissionScene.VIDEO_PLAYER,
                        BrowseVideoClickHandler(host, 6)
                    )
                }
            }

            8 -> {
                // Logs the share event and then shares the single file at the host's videoPath.
                // Kind 9 falls to the else branch below.
                val path = host.videoPath
                AnalyticsReporter.logEvent("HB_Player_page_share", null)
                ShareAndTrackUtils.shareFiles(host, listOf(path))
            }

            else -> host.setTabIndexWhenReady()
        }
    }

    fun onVideosLoaded(list: List<*>) {
        when (kind) {
            0 -> {
                // Both kinds drop lists that arrive after the activity is destroyed. Kind 0 stores
                // the playlist before it launches LoadVideoInfoCoroutine with the host.
                if (!host.isActivityDestroyed) {
                    host.playlistVideos = list
                    CoroutineLauncher.launch(AppUtils.applicationScope, block = LoadVideoInfoCoroutine(host, null))
                }
            }

            else -> {
                if (!host.isActivityDestroyed) {
                    host.recentVideos = list
                }
            }
        }
    }
}
