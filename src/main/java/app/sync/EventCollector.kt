package app.sync

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.account.LogoutFrame
import api.model.ApiResponse
import app.base.CoroutineSingletons
import kotlin.coroutines.Continuation as Continuation2
import app.core.TimeHolder
import app.core2.HistoryDao
import app.db.DatabaseAccess
import app.events.ItemsUpdatedEvent
import app.flow.FlowCollector
import app.helpers.PrefStore
import app.helpers.Toasts
import app.helpers.UserCenter
import app.items.ListItem
import app.prefs.PreferenceMap
import app.sessions.SessionData
import app.sessions.SessionDataFrame
import app.sessions.SessionDataKeys
import app.support.EventChannels
import app.state.TabManager
import app.result.ResultUtils
import app.work.ListConverter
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

    /**
     * This stays false unless the logout branch gets a zero response code.
     */
    override fun emit(value: Any?, continuation: Continuation2<Any?>): Any? {
        var loggedOut = false
        val argument = this.argument
        val receiver = this.receiver
        when (kind) {
            0 -> {
                val state = value as ConstraintsState
                (receiver as BookmarkEditContractDefaults).onStateChanged(argument as ListConverter, state)
                return Unit
            }

            1 -> {
                // Reuse the frame when resuming, otherwise start a new one
                val frame = if (continuation is SessionDataFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    // The top bit marks a frame being resumed. For label Int.MIN_VALUE + 1,
                    // subtracting Int.MIN_VALUE restores label 1.
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    SessionDataFrame(this, continuation)
                }
                val result = frame.result
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val collector = receiver as FlowCollector<Any?>
                        val preferences = value as PreferenceMap
                        // The stored value is cast to String?, so a stored value of another type
                        // throws ClassCastException.
                        val data = SessionData(preferences.read(SessionDataKeys.SESSION_ID) as String?)
                        // Set before emitting, so a resume lands in branch 1 without emitting
                        // twice.
                        frame.label = 1
                        if (collector.emit(data, frame) === suspended) {
                            return suspended
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val messageRes: Int
                // True means the login succeeded: both tab sets are cleared, any open dialog is
                // dismissed, a blank tab is opened and the activity finishes. Either way a toast
                // is shown.
                if (value as Boolean) {
                    TabManager.clearTabs(false)
                    TabManager.clearTabs(true)
                    val dialog: Dialog? = LoginVM.dialogOf(receiver as LoginVM)
                    dialog?.dismiss()
                    val activity = argument as FragmentActivity
                    TabManager.openTab("about:blank", activity.getString(2131821079))
                    activity.finish()
                    messageRes = 2131821473
                } else {
                    messageRes = 2131821277
                }
                Toasts.show(messageRes)
                return Unit
            }

            3 -> {
                // The same top-bit scheme as the session frame marks a resumed logout frame.
                val frame = if (continuation is LogoutFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    LogoutFrame(this, continuation)
                }
                val result = frame.result
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                when (frame.label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        collector = receiver as FlowCollector<Any?>
                        // A zero code means the logout succeeded: clear the user's local data
                        if ((value as ApiResponse<*>).code == 0) {
                            val userCenter = UserCenter.INSTANCE
                            UserCenter.clear()
                            PrefStore.remove("AUTH_RES")
                            val access: DatabaseAccess = BrowserDB.access
                            val historyDao: HistoryDao = access.database().historyDao()
                            val holder = argument as TimeHolder
                            // Holder.value selects which user's history, bookmarks and navigation
                            // rows are deleted.
                            historyDao.deleteFor(holder.value)
                            access.database().bookmarkDao().deleteFor(holder.value)
                            access.database().navigationDao().deleteFor(holder.value)
                            PrefStore.remove("GET_SERVER_NAVIGATION_" + holder.value)
                            // The collector is stored in the frame so it survives the suspension
                            // in refresh; label 1 picks it up again.
                            frame.collector = collector
                            frame.label = 1
                            if (userCenter.refresh(true, frame) === suspended) {
                                return suspended
                            }
                            // Reached only when refresh completed without suspending.
                            loggedOut = true
                        }
                    }

                    1 -> {
                        collector = frame.collector as FlowCollector<Any?>
                        ResultUtils.throwOnFailure(result)
                        loggedOut = true
                    }

                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A non-zero code emits false; a successful logout emits true after the refresh.
                val emitted: Boolean = loggedOut
                // The frame drops the collector before the final emit. A resume at label 2 returns
                // without emitting again.
                frame.collector = null
                frame.label = 2
                if (collector.emit(emitted, frame) === suspended) {
                    return suspended
                }
                return Unit
            }

            else -> {
                // The item is posted as a one-element list; the optional callback runs only after
                // the post.
                EventChannels.of(ItemsUpdatedEvent::class.java.name)
                    .post(ItemsUpdatedEvent(mutableListOf(receiver as ListItem)))
                val function = argument as Function0<*>?
                function?.invoke()
                return Unit
            }
        }
    }
}
