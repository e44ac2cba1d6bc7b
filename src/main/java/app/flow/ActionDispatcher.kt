/*
 * Runs one of many actions through a single no-argument call, choosing the action by the integer
 * kind and applying it to one untyped target that each branch casts to the type it expects. invoke
 * handles the kinds that produce a value, such as a registered data file, a view-model lookup, a
 * database helper, a null array, a host activity, a handler, a helper or a Play services check. It
 * hands every other kind to perform, which only causes side effects and lets invoke return Unit.
 * hostActivity, createActivityHelper and createItemHandler group kinds that share a result type.
 * The kind must match the target's runtime type, or the cast throws ClassCastException.
 */
package app.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.adapter.LoadMoreListener as PendingAction
import aichat.ChatController
import app.analytics2.AnalyticsReporter as Analytics
import app.dialog.ZeroArgFunction as StateChangeCallback
import app.bookmark.BookmarkListItem as BookmarkItemActions
import app.bookmark.RecordType
import app.bookmark.BookmarkSelectFolderItemViewModel as BookmarkPickActions
import app.bookmark.CreateFolderContract
import app.news.ClickAction
import com.google.android.gms.common.GoogleApiAvailability
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.download.DownloadTipsVM
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import com.tools.web.hi.browser.ui.download.DownloadHistoryActivity
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import com.tools.web.hi.browser.ui.download.VideoResoItemVM
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.pay.PayActivity
import common.ItemGroup
import common.ItemHandler
import common.ItemSource
import app.ads.MmkvCache as Prefs
import toast.ToastHelper as Toasts
import app.paging.LoadMoreAdapter as StateController
import dbref.DatabaseRef
import androidx.fragment.app.Fragment as DownloadsFragment
import app.dialog.listener.DetectDialogActions as DownloadsVipVM
import app.dialog.listener.DownloadItemWrapper as HistoryItemActions
import entries.Entry
import guide.GuideState
import app.json.GsonProvider as JsonProvider
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.launcher.ActivityLauncher as ActivityHelper
import com.tools.web.hi.browser.ui.base.BaseViewModel as ResultLauncherVM
import app.ui.binding.DownloadGuideBinding
import lazyinit.LazyInitializer
import app.login.LoginDialogFragment as PageFragment
import photos.PhotoLoadJob
import androidx.activity.result.ActivityResult as ResultData
import app.dialog.BaseActivity as BaseScreenActivity
import androidx.fragment.app.Fragment as HostFragment
import androidx.fragment.app.Fragment as PanelFragment
import sources.Source
import sqlitehelper.DbOpenHelper
import sqlitehelper.OpenHelperHolder
import app.lifecycle.ActivityTracker
import viewmodels.ViewModelLookup
import app.download2.DownloadTipsFragment as VipDialogFragment
import app.download2.DownloadTipsActions as VipEntryVM
import androidx.fragment.app.Fragment as VipFragment
import com.tools.web.hi.browser.ui.web.WebViewActivity as WebLauncher
import java.io.File
import com.tools.web.hi.browser.download.quality

/**
 * A single [Function0] whose behaviour is chosen by [kind] and which works on [target].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // produceFile is invoked on every call, and its absolute path string is the key,
                // so two paths are treated as the same file only when the strings match exactly.
                val file = (target as FileDataStore).produceFile.invoke()
                val absolutePath = file.absolutePath
                // Only one DataStore may be active per file at a time.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    // Throws IllegalStateException when the path is already in the set; nothing
                    // here removes it, so a second call for the same path fails until other code
                    // clears the entry.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    // Adding inside the same lock as the check makes the check and the add one
                    // step, so two threads cannot both pass the check.
                    activeFiles.add(absolutePath)
                }
                // The branch yields the File itself, not its path string.
                file
            }
            1 -> ViewModelLookup.of(target as ViewModelStoreOwner)
            2 -> (target as LazyInitializer).create()
            3 -> {
                val holder = target as OpenHelperHolder
                val helper: SQLiteOpenHelper
                // The no-backup path is used only when a name exists and the flag is set; a null
                // name goes to the other branch unchanged.
                if (holder.name != null && holder.useNoBackupDirectory) {
                    // Placing the database under noBackupFilesDir keeps it out of Android's
                    // automatic backup.
                    val file = File(holder.context.noBackupFilesDir, holder.name)
                    helper = DbOpenHelper(
                        holder.context,
                        file.absolutePath,
                        DatabaseRef(null, 0),
                        holder.callback,
                        holder.allowDataLossOnRecovery
                    )
                } else {
                    helper = DbOpenHelper(
                        holder.context,
                        holder.name,
                        DatabaseRef(null, 0),
                        holder.callback,
                        holder.allowDataLossOnRecovery
                    )
                }
                // The write-ahead logging flag is applied after construction in both branches,
                // before the helper is returned.
                helper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
                helper
            }
            // Produces an all-null array sized to the sources, so 3 sources give three null Entry
            // slots.
            4 -> arrayOfNulls<Entry>((target as Array<Source>).size)
            // Fragment.activity is null while a fragment is detached, so these kinds can return
            // null.
            8, 10, 13, 22 -> hostActivity()
            11, 12 -> createItemHandler()
            14 -> ChatController(target as AiChatActivity)
            17, 18 -> createActivityHelper()
            // A result of 0 is ConnectionResult.SUCCESS, so this is true only when Play services
            // is usable on the device.
            28 -> GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(target as FeedbackActivity) == 0
            else -> {
                // Every kind not listed above ends up here, and the explicit Unit keeps the
                // Function0 result non-null.
                perform()
                Unit
            }
        }
    }

    fun perform() {
        when (kind) {
            // Kinds 5 and 6 behave the same way.
            5, 6 -> (target as PendingAction).onLoadMore()
            7 -> {
                val controller = target as StateController
                val state = controller.loadState
                // Only states 0 and 4 with loading enabled start a load. For example, state 4
                // moves to 2 and fires the callback, while state 2 does nothing, so repeated calls
                // during a load are ignored.
                if ((state == 0 || state == 4) && controller.loadMoreEnabled) {
                    // The state is set before the callback runs, so a call made from inside the
                    // callback already sees 2.
                    controller.loadState = 2
                    val listener = controller.paginator
                    // Without a paginator the state still becomes 2, but no one is notified.
                    if (listener != null) {
                        (listener as StateChangeCallback).invoke()
                    }
                }
            }
            9 -> {
                // The activity comes from a provider; a null provider or a null activity means no
                // screen is opened.
                val activityProvider = (target as VipEntryVM).dispatch
                if (activityProvider != null) {
                    val context: Context? = activityProvider.invoke() as FragmentActivity?
                    if (context != null) {
                        val intent = Intent(context, PayActivity::class.java)
                        // Kinds 9 and 23 send the same VIP_FROM value, 2.
                        intent.putExtra("VIP_FROM", 2)
                        context.startActivity(intent)
                    }
                }
            }
            15 -> (target as ClickAction).onClick.invoke()
            16 -> (target as BaseScreenActivity).onBackPressed()
            19 -> {
                val actions = target as BookmarkItemActions
                // In select mode a tap flips the item's unselected flag instead of opening it.
                if (actions.bookmarkVm.selectMode.value as Boolean) {
                    val checked = actions.unselectedState
                    checked.value = !(checked.value as Boolean)
                } else {
                    // Folders open in place, and any other record type opens as a bookmark.
                    if (actions.bookmarkItem.type == RecordType.FOLDER) actions.bookmarkVm.openFolder(actions.bookmarkItem) else actions.bookmarkVm.openBookmark(actions.bookmarkItem)
                }
            }
            20 -> {
                val intent = Intent()
                val actions = target as BookmarkPickActions
                val bookmark = actions.folderItem
                // With no folder the result carries no extra but still reports RESULT_OK.
                if (bookmark != null) {
                    intent.putExtra("intent_bookmark", JsonProvider.get().toJson(bookmark))
                }
                val result = ResultData(Activity.RESULT_OK, intent)
                val viewModel: BaseViewModel = actions.selectFolderVm
                // The result is posted before the close is requested, so it exists by the time the
                // screen goes away.
                viewModel.postResult(result)
                viewModel.notifyClose()
            }
            21 -> {
                val viewModel: ResultLauncherVM = target as BookmarkSelectFolderVM
                // A null name from the contract creates no folder.
                viewModel.launchForResult(CreateFolderContract(), null, null) { name -> if (name != null) (target as BookmarkSelectFolderVM).createFolder(name) }
            }
            23 -> {
                // Same flow as kind 9, but the provider comes from the callback field of a
                // different target type.
                val activityProvider = (target as DownloadsVipVM).callback
                if (activityProvider != null) {
                    val context: Context? = activityProvider.invoke() as FragmentActivity?
                    if (context != null) {
                        val intent = Intent(context, PayActivity::class.java)
                        intent.putExtra("VIP_FROM", 2)
                        context.startActivity(intent)
                    }
                }
            }
            24 -> {
                val viewModel = target as DetectDialogVM
                // When all items are selected every item is hidden, otherwise every item is shown;
                // null entries are skipped.
                if (viewModel.allSelected.value as Boolean) {
                    for (item in viewModel.items.filterNotNull()) {
                        (item as VideoListItemVM).visible.value = false
                    }
                } else {
                    for (item in viewModel.items.filterNotNull()) {
                        (item as VideoListItemVM).visible.value = true
                    }
                }
                // Counts are refreshed once, after all visibility changes.
                viewModel.updateCounts()
            }
            25 -> {
                val activity = target as DownloadGuideActivity
                // The pager advances one page per tap until index 2. Taps move 0 to 1 and 1 to 2,
                // then a tap on 2 or later finishes the guide.
                if ((activity.binding!! as DownloadGuideBinding).viewPager.currentItem < 2) {
                    val viewPager: ViewPager2 = (activity.binding!! as DownloadGuideBinding).viewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    Analytics.logEvent("HB_Tutorial_gotit", null)
                    Analytics.logEvent("HB_Tutorial_enter_demo", "gotit")
                    // The flag is set before the web screen starts, so that screen can already
                    // read it.
                    GuideState.enteredDemo = true
                    WebLauncher.open(
                        activity,
                        "https://appassets.androidplatform.net/assets/guide/index.html",
                        -1
                    )
                    // Stores false under this key, so the guide dialog's first-show flag no longer
                    // holds.
                    Prefs.put(false, "KEY_FIRST_SHOW_DOWNLOAD_GUIDE_DIALOG")
                    // Result code 199 reaches whichever screen started this activity for a result.
                    activity.setResult(199)
                    activity.finish()
                }
            }
            26 -> {
                // Acts on the topmost tracked activity, not on the target. When that activity is
                // not a FragmentActivity, nothing happens, not even the event.
                val current = ActivityTracker.topActivity()
                val activity = if (current is FragmentActivity) current else null
                if (activity != null) {
                    Analytics.logEvent("HB_Download_page_history_click", null)
                    WebLauncher.open(activity, (target as HistoryItemActions).entity.url, -1)
                    // The history screen is finished only after the web screen has been started
                    // from it.
                    if (activity is DownloadHistoryActivity) {
                        activity.finish()
                    }
                }
            }
            27 -> {
                val viewModel = target as VideoResoItemVM
                // A locked item shows a toast unless its quality is 1, which stays selectable
                // while locked.
                if (viewModel.isLocked() && viewModel.quality() != 1) {
                    Toasts.show(R.string.video_quality_vip_only)
                } else {
                    // The parent type is checked before the cast. Other parents skip the
                    // video-info update but still get selectQuality.
                    if (viewModel.parentVM() is VideoListItemVM) {
                        val parent: DownloadTipsVM = viewModel.parentVM()
                        (parent as VideoListItemVM).videoInfo().quality = viewModel.quality()
                    }
                    viewModel.parentVM().selectQuality(viewModel.quality())
                }
            }
            else -> {
                // Any kind that perform does not list lands here and must target a
                // BrowsePhotoActivity.
                val activity = target as BrowsePhotoActivity
                // Launching in lifecycleScope cancels the photo job when the activity is
                // destroyed.
                activity.lifecycleScope.launch(block = PhotoLoadJob(activity, null))
            }
        }
    }

    /**
     * Called only from invoke for kinds 8, 10, 13 and 22; any other kind takes the last branch.
     */
    fun hostActivity(): FragmentActivity? {
        return when (kind) {
            8 -> (target as VipFragment).activity
            10 -> (target as VipDialogFragment).activity
            13 -> (target as PageFragment).activity
            else -> (target as DownloadsFragment).activity
        }
    }

    fun createActivityHelper(): ActivityHelper {
        return when (kind) {
            17 -> {
                // requireActivity throws IllegalStateException when the fragment is detached,
                // whereas hostActivity returns null in that case.
                val activity = (target as HostFragment).requireActivity()
                ActivityHelper(activity)
            }
            else -> {
                val activity = (target as PanelFragment).requireActivity()
                ActivityHelper(activity)
            }
        }
    }

    fun createItemHandler(): ItemHandler {
        return when (kind) {
            // Kind 11 passes 0 as the second argument, and every other kind, meaning 12 from
            // invoke, passes 1.
            11 -> ItemHandler(target as ItemSource, 0)
            else -> ItemHandler(target as ItemGroup, 1)
        }
    }
}
