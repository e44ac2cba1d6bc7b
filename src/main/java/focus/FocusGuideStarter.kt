/*
 * Delegates entirely to awaitLoadJob, suspending for as long as that call does.
 */
package focus

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity

suspend fun focusGuideStarter(activity: FocusGuideActivity) {
    activity.awaitLoadJob()
}
