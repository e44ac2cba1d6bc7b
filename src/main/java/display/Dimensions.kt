package display

import com.tools.web.hi.browser.app.BaseApplication

/** This many dp in pixels on the app's screen, e.g. 2f gives 6f at density 3. */
fun Float.dpToPx(): Float = this * BaseApplication.context.resources.displayMetrics.density
