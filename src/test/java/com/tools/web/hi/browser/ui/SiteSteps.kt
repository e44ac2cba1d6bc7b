package com.tools.web.hi.browser.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.web.hi.browser.AppDriver
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Steps the site-job tests share: let time pass while background work runs, find and tap a shown text. */
object SiteSteps {
    /** Runs the main looper, its clock moving on (layout passes and delays run), until [check] holds. */
    fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun shows(activity: Activity, text: String) = find(activity.window.decorView, text) != null

    fun texts(activity: Activity): List<String> = AppDriver.visibleTexts(activity)

    /** Taps the shown text's nearest clickable view, as a finger would (a moment after the last tap: clicks are debounced). */
    fun tap(activity: Activity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(600) // the app's debounce reads the wall clock
        var view: View = find(activity.window.decorView, text) ?: throw AssertionError("\"$text\" not in ${texts(activity)}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] on a thread of its own (Room refuses the main thread) and waits for it. */
    fun onIo(block: () -> Unit) {
        val t = Thread(block); t.start(); t.join()
    }
}
