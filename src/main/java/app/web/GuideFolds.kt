package app.web

import android.app.Activity
import android.view.View
import app.notification.ContextFolds
import com.tools.web.hi.browser.R

/** The guide prompt on screen, if any (one at a time). */
private var shownGuide: GuideOverlay? = null

/** The download hint's prompt, as the browser screen keeps it. */
var ContextFolds.currentGuide: GuideOverlay?
    get() = shownGuide
    set(value) {
        shownGuide = value
    }

/** The download hint: it points at [anchor] (the download button) of [activity]. */
fun ContextFolds.buildGuide(activity: Activity, anchor: View): GuideSpec =
    GuideSpec(anchor, activity.getString(R.string.download_found_hint))
