package app.ads2

import android.app.Activity
import app.web.GuideListener
import app.web.GuideOverlay
import app.web.GuideSpec

/** Guide prompts shown over a screen. */
object AdSourceEvent {
    /** Shows the prompt [spec] over [activity]; [listener] hears the user's answer. */
    @JvmStatic
    fun show(activity: Activity, spec: GuideSpec, listener: GuideListener): GuideOverlay =
        GuideOverlay(activity, spec, listener).also { it.showOn(activity) }
}
