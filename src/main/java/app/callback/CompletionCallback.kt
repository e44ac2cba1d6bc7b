package app.callback

import app.ads2.AdStateListener
import app.media3.AdEventHandler

/**
 * The "ad is done" callback of an ad screen (kind as AdEventHandler's: 7 insert, 8 splash): as an
 * AdStateListener it follows the ad; [onDone] closes the screen when no ad is (or will be) shown.
 */
class CompletionCallback(target: Any, kind: Int) : AdStateListener by AdEventHandler(target, kind) {

    fun onDone() = onAdError()
}
