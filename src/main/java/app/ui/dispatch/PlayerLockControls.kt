package app.ui.dispatch

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.FilePlayerBinding
import app.ui.binding.NativeAdBinding
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity

/*
 * The file players' controls under the names the lock button's handler (ActionHandler cases 11
 * and 12) uses. The controller row is bound through NativeAdBinding.bind, whose fields stand for
 * the player's controls in id order: the duration text (titleText), fast-forward (iconImage), the
 * lock (closeButton, exoPlayLock), orientation (actionImage), the position text (durationText),
 * the time bar, rewind (thumbnail) and the play/pause animation (lottieView).
 */

/** The lock button of the player's controller. */
val NativeAdBinding.lockButton: View get() = exoPlayLock

val NativeAdBinding.exoPosition: View get() = durationText

val NativeAdBinding.exoDuration: View get() = titleText

val NativeAdBinding.exoProgress: View get() = timeBar

val NativeAdBinding.lotExoPlayPause: View get() = lottieView

val NativeAdBinding.exoRew2: View get() = thumbnail

val NativeAdBinding.exoFfwd2: View get() = iconImage

/** The player screen's row of action buttons (mute, browser, list, share): the right panel. */
val FilePlayerBinding.llAction: LinearLayout get() = rightPanel

/** The audio player's screen binding. */
fun BrowseAudioActivity.Companion.getPlayerBinding(activity: BrowseAudioActivity): FilePlayerBinding =
    bindingOf(activity)

/** The video player's screen binding. */
fun BrowseVideoActivity.Companion.getPlayerBinding(activity: BrowseVideoActivity): FilePlayerBinding =
    activity.binding
