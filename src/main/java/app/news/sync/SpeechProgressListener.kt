/*
 * Links a speech utterance to UI feedback. On start it stores the spoken text in
 * AnalyticsTracker.speakingText, runs the start callback and starts the drawable if it animates.
 * Done and error both clear that text, run the done callback and stop the animation, so a failed
 * utterance resets the same state as a finished one.
 */
package app.news.sync

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.speech.tts.UtteranceProgressListener
import app.billing.AnalyticsTracker

class SpeechProgressListener(
    private val text: String,
    private val onStartCallback: (() -> Unit)?,
    private val drawable: Drawable?,
    private val onDoneCallback: (() -> Unit)?
) : UtteranceProgressListener() {
    override fun onDone(utteranceId: String?) {
        AnalyticsTracker.speakingText = ""
        onDoneCallback?.invoke()
        drawable?.let { AnalyticsTracker.stopAnimation(it) }
    }

    override fun onError(utteranceId: String?) {
        AnalyticsTracker.speakingText = ""
        onDoneCallback?.invoke()
        drawable?.let { AnalyticsTracker.stopAnimation(it) }
    }

    override fun onStart(utteranceId: String?) {
        AnalyticsTracker.speakingText = text
        onStartCallback?.invoke()
        (drawable as? AnimationDrawable)?.start()
    }

}
