/*
 * Maps an integer action code to one Me-screen operation, run whenever the instance is invoked as
 * a function, so each click handler can be an instance with a fixed code. Every branch that needs
 * an activity first reads baseActivity from the view model and quietly does nothing when it is
 * null. The other branches update view-model values, store the notification switch under
 * KEY_STATIC_NOTIFY_OPEN or launch work on AppScope. Codes outside 0 to 14 fall through to the
 * coins branch.
 */
package app.home.tasks

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import app.login.LoginDialogFragment
import app.browser.listeners.ActionDispatcher
import app.analytics2.AnalyticsReporter as EventLogger
import app.dialog2.ThemeListFragment
import common.AppScope
import app.billing2.BrowserDefaultCheck
import app.ads.MmkvCache
import app.billing2.SessionManager
import app.widget.update.PendingIntentHelper
import com.tools.web.hi.browser.ui.account.LoginActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.home.MeVM
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import kotlinx.coroutines.launch

// Actions of the Me screen, selected by index
class MeActionRunnable(private val viewModel: MeVM, private val action: Int) : () -> Unit {


    /**
     * Lets the instance be passed wherever a () -> Unit callback is expected, delegating straight
     * to runAction.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        when(action){
            0->{
                viewModel.level.k(1)
            }
            1->{
                val activity = viewModel.baseActivity ?: return
                try {
                    val appWidgetManager = AppWidgetManager.getInstance(activity)
                    // A pin request is made only when the launcher reports support; otherwise this
                    // branch does nothing and shows nothing to the user.
                    if (appWidgetManager.isRequestPinAppWidgetSupported) {
                        val componentName = ComponentName(activity, HomeWidgetProvider::class.java)
                        // Android sends this broadcast only once the widget is actually pinned,
                        // and the custom action and EXTRA_FROM mark it as coming from this screen.
                        val ai = Intent(activity, HomeWidgetProvider::class.java)
                        ai.action = "ACTION_WIDGET_ADDED"
                        ai.putExtra("EXTRA_FROM", "me")
                        val pendingIntent = PendingIntentHelper.createBroadcast(activity, ai)
                        pendingIntent.toString()
                        val extra = Bundle()
                        extra.putString("EXTRA_FROM", "me")
                        appWidgetManager.requestPinAppWidget(componentName, extra, pendingIntent)
                    }
                } catch (t: Throwable) {
                    // A failure from the widget manager or from creating the pending intent is
                    // only printed, so the click has no visible effect.
                    t.printStackTrace()
                    Result.failure<Unit>(t)
                }
            }
            2->{
                val activity = viewModel.baseActivity ?: return
                val fragmentManager = activity.supportFragmentManager
                val fragment = ClearCacheFragment()
                fragment.show(fragmentManager)
            }
            3->{
                val activity = viewModel.baseActivity ?: return
                val fragmentManager = activity.supportFragmentManager
                try {
                    // Any error from showing the default-browser dialog is swallowed, and
                    // HB_Perm_default_show is logged below whether or not the dialog appeared.
                    BrowserDefaultCheck.dialog.show(fragmentManager)
                } catch (ignored: Throwable) {
                }
                EventLogger.logEvent("HB_Perm_default_show", null)
            }
            4->{
                val activity = viewModel.baseActivity ?: return
                val fragmentManager = activity.supportFragmentManager
                val fragment = ThemeListFragment()
                // The theme list reports back through an ActionDispatcher bound to this view model
                // with code 3.
                fragment.onAdapterReady = ActionDispatcher(viewModel, 3)
                fragment.show(fragmentManager)
            }
            5->{
                val activity = viewModel.baseActivity ?: return
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            }
            6->{
                viewModel.points.k(1)
            }
            7->{
                viewModel.rank.k(1)
            }
            8->{
                val activity = viewModel.baseActivity ?: return
                // An API type of 0 opens the login dialog over this screen, and every other value
                // opens LoginActivity.
                if (SessionManager.getApiType() == 0) {
                    val loginDialog = LoginDialogFragment()
                    loginDialog.show(activity.supportFragmentManager)
                } else {
                    LoginActivity.start(activity)
                }
            }
            9->{
                // Codes 9 and 12 both switch notifications on and store true, differing only in
                // which routine they launch on AppScope.
                viewModel.notifyEnabled.k(true)
                MmkvCache.put(true, "KEY_STATIC_NOTIFY_OPEN")
                AppScope.launch { StaticNotifyOn() }
                EventLogger.reportValue("HB_Stay_setting", "on")
            }
            10->{
                // Codes 10, 11, 13 and 14 behave identically: they switch notifications off and
                // store false, with no analytics event or background work.
                viewModel.notifyEnabled.k(false)
                MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
            }
            11->{
                viewModel.notifyEnabled.k(false)
                MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
            }
            12->{
                viewModel.notifyEnabled.k(true)
                MmkvCache.put(true, "KEY_STATIC_NOTIFY_OPEN")
                AppScope.launch { StaticNotifySwitchOn() }
                EventLogger.reportValue("HB_Stay_setting", "on")
            }
            13->{
                viewModel.notifyEnabled.k(false)
                MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
            }
            14->{
                viewModel.notifyEnabled.k(false)
                MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
            }
            else -> {
                // Any unlisted code, negative numbers and values above 14 included, lands here.
                viewModel.coins.k(1)
            }
        }
    }
}
