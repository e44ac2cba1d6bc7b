/*
 * Collects flow values for several unrelated callers and chooses the action by kind, with receiver
 * and argument holding whatever that caller needs. Kind 0 forwards a constraints state to the
 * listener for the work spec, and kind 1 turns stored preferences into session data for a
 * downstream collector. Kind 2 reacts to a boolean result from the login screen, and kind 3 clears
 * local account data after a zero-code reply and emits whether it did so. Any other kind posts an
 * items-updated event and runs an optional callback. Every cast relies on the caller passing the
 * matching types for its kind.
 */
package app.sync

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import api.model.ApiResponse
import com.tools.web.hi.browser.R
import kotlin.jvm.internal.Ref.LongRef as TimeHolder
import app.core2.HistoryDao
import app.events.ItemsUpdatedEvent
import kotlinx.coroutines.flow.FlowCollector
import app.ads.MmkvCache as PrefStore
import app.billing2.AppUtils as Toasts
import app.billing2.SessionManager as UserCenter
import app.prefs.PreferenceMap
import app.sessions.SessionData
import app.sessions.SessionDataKeys
import app.bus.EventBus as EventChannels
import app.state.TabManager
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener as BookmarkEditContractDefaults
import androidx.work.impl.model.WorkSpec as ListConverter
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.account.LoginVM

/**
 * Flow collector shared by several call sites, selected by [kind]:
 * 0 forwards constraint states to a listener, 1 maps stored preferences to session data,
 * 2 handles a login result, 3 handles a logout response, any other kind posts an item update.
 */
class EventCollector(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only kind 3 sets this, and only when the reply code is zero, so every other reply emits
        // false.
        var loggedOut = false
        val argument = this.argument
        val receiver = this.receiver
        when (kind) {
            0 -> {
                val state = value as ConstraintsState
                (receiver as BookmarkEditContractDefaults).onConstraintsStateChanged(argument as ListConverter, state)
            }

            1 -> {
                val collector = receiver as FlowCollector<Any?>
                val preferences = value as PreferenceMap
                // The stored value is cast to a nullable String, so a null read passes through to
                // SessionData unchanged.
                val data = SessionData(preferences.read(SessionDataKeys.SESSION_ID) as String?)
                collector.emit(data)
            }

            2 -> {
                val messageRes: Int
                // On true, both tab groups are cleared, the login dialog is dismissed, one new tab
                // is opened and the activity finishes; on false, only the retry message is chosen.
                if (value as Boolean) {
                    TabManager.clearTabs(false)
                    TabManager.clearTabs(true)
                    val dialog: Dialog? = LoginVM.dialogOf(receiver as LoginVM)
                    dialog?.dismiss()
                    val activity = argument as FragmentActivity
                    TabManager.openTab("about:blank", activity.getString(R.string.new_tab_title))
                    activity.finish()
                    messageRes = R.string.account_deleted
                } else {
                    messageRes = R.string.error_try_again
                }
                // Both branches end with exactly one toast from the chosen string resource.
                Toasts.showAppToastRes(messageRes)
            }

            3 -> {
                val collector = receiver as FlowCollector<Any?>
                // A zero code means the logout succeeded: clear the user's local data
                if ((value as ApiResponse<*>).code == 0) {
                    // Auth is cleared before the user's rows are deleted, and the session is
                    // refreshed last, after the per-user stored navigation key is removed.
                    UserCenter.clearAuth()
                    PrefStore.remove("AUTH_RES")
                    val access = BrowserDB.getInstance()
                    val historyDao: HistoryDao = access.historyDao()
                    val holder = argument as TimeHolder
                    // Holder.element selects which user's history, bookmarks and navigation
                    // rows are deleted.
                    historyDao.deleteFor(holder.element)
                    access.bookmarkDao().deleteFor(holder.element)
                    access.navigationDao().deleteFor(holder.element)
                    PrefStore.remove("GET_SERVER_NAVIGATION_" + holder.element)
                    UserCenter.refreshSession(true)
                    loggedOut = true
                }
                collector.emit(loggedOut)
            }

            else -> {
                // The receiver is posted as the single element of a new mutable list; the callback
                // held in argument may be null and is then skipped.
                EventChannels.of(ItemsUpdatedEvent::class.java.name)
                    .post(ItemsUpdatedEvent(mutableListOf(receiver)))
                val function = argument as Function0<*>?
                function?.invoke()
            }
        }
    }
}
