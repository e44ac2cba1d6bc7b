/*
 * Wraps one of several deferred UI actions as a zero-argument function, so it can be stored (for
 * example as a dialog's onConfirm) and run later. The integer kind chooses the action, and target,
 * arg1 and arg2 are untyped slots that each kind casts to the types it expects. The creator must
 * therefore fill the slots in the order that kind reads them. invoke sends kinds 3 and 5 to
 * initAction, which returns the Job it starts; it sends every other kind to invokeAction.
 * FilterVideosCoroutine builds kind 0 and DownloadActionFunction builds kind 1.
 */
package app.dialog.listener

import android.app.Dialog
import android.content.SharedPreferences
import android.webkit.GeolocationPermissions
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsReporter
import app.dialog.BaseActivity
import common.AppScope
import app.core2.MediaItem
import app.dialog2.TextDialog
import app.dialogs.LaunchGuard
import app.download2.DownloadHelper
import app.filelist.DeleteFileCallback
import app.files.FileActionCoroutine
import app.filetype.FileItem
import app.home.tasks.AnalyticsConsentUpdate
import app.init.ConsentSetupCoroutine
import focus.PermissionCallback
import app.tasks.DownloadCancelRegistry
import app.web.LoadTabCoroutine
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Deferred action; [kind] selects what runs, [target], [arg1] and [arg2] carry its inputs.
 */
class ActionFunction(
    val kind: Int,
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind 2 with the file item in target, the activity in arg1 and the callback in arg2,
     * which is the order kind 2 reads them in invokeAction.
     */
    constructor(activity: FragmentActivity, fileItem: FileItem, callback: () -> Unit) :
        this(2, fileItem, activity, callback)

    /**
     * Kinds 3 and 5 return the launched Job, every other kind runs its action and returns Unit. A
     * target or argument of the wrong type for the kind fails with ClassCastException.
     */
    override fun invoke(): Any? {
        // A kind missing from both lists, such as 8 or -1, goes to else and reaches invokeAction's
        // own else branch, so it runs the tab-loading action just as kind 7 does.
        return when (kind) {
            0, 1, 2, 4, 6, 7 -> {
                invokeAction()
                Unit
            }

            3, 5 -> initAction()

            else -> {
                invokeAction()
                Unit
            }
        }
    }

    /**
     * Runs the kind's action and returns nothing, so any Job it launches is not handed back to the
     * caller.
     */
    fun invokeAction() {
        when (kind) {

            0 -> {
                // Launched in AppScope.scope, not in an activity's lifecycleScope as kind 2 is.
                AppScope.scope.launch(
                    block = DetectDialogStartCoroutine(
                        target as DetectDialogVM,
                        arg1 as FragmentActivity,
                        arg2 as List<VideoListItemVM>
                    )
                )
            }

            // Cancels a single download synchronously. It shows a TextDialog, logs the cancel
            // event, marks the task id in DownloadCancelRegistry and deletes the files with no
            // callback. It then removes the item from the activity's DownloadVM and dismisses the
            // dialog. DownloadActionFunction passes the same activity as both target and arg2.
            1 -> {
                val activity = target as DownloadActivity
                val downloadDialog: Dialog = TextDialog(activity)
                downloadDialog.show()
                AnalyticsReporter.logEvent(
                    "HB_download_page_cancel",
                    null
                )
                val item = arg1 as MediaItem
                DownloadCancelRegistry.markCancelled(item.taskId)
                DownloadHelper.delete(activity, item.subtitle, item.author, item.taskId, null)
                ((arg2 as DownloadActivity).viewModel as DownloadVM)
                    .removeBean(item)
                downloadDialog.dismiss()
            }

            // Runs in the activity's lifecycleScope, so the coroutine is cancelled when that
            // activity is destroyed.
            2 -> {
                (arg1 as FragmentActivity).lifecycleScope.launch(
                    block = FileActionCoroutine(target as FileItem, arg2 as () -> Unit)
                )
            }

            // Deletes in bulk: arg1 holds the selected rows and arg2 the DownloadVM. With an empty
            // list the dialog is dismissed at once and nothing else runs. Otherwise this branch
            // does not dismiss the dialog; each DeleteFileCallback receives it instead.
            4 -> {
                val activity = target as BaseActivity

                val downloadDialog = TextDialog(activity)
                downloadDialog.show()

                // The Ref holders let every DeleteFileCallback share one flag and one counter,
                // starting at true and at the list size; three selected rows start remaining at 3.
                val allDeleted = Ref.BooleanRef()
                allDeleted.element = true
                val remaining = Ref.IntRef()
                val items = arg1 as ArrayList<DownloadFileItemVM>
                remaining.element = items.size
                if (items.size == 0) {
                    downloadDialog.dismiss()
                } else {
                    for (downloadFileItemVM in items) {
                        val targetItem = downloadFileItemVM.entity
                        DownloadCancelRegistry.markCancelled(targetItem.taskId)
                        DownloadHelper.delete(
                            activity,
                            targetItem.subtitle,
                            targetItem.author,
                            targetItem.taskId,
                            DeleteFileCallback(allDeleted, arg2 as DownloadVM, downloadFileItemVM, remaining, downloadDialog)
                        )
                    }
                    // Runs right after every delete has been started: the model's count is passed
                    // its current item count and the model reloads.
                    val model = arg2 as DownloadVM
                    model.count
                        .k(model.items.size)
                    model.reload()
                }
            }

            // Asks for fine and coarse location. The WebView's geolocation callback from arg1 and
            // the string from arg2 go to PermissionCallback.
            6 -> {
                val activity = target as WebViewActivity
                XXPermissions.with(activity)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(
                        PermissionCallback(
                            2,
                            arg1 as GeolocationPermissions.Callback, arg2 as String
                        )
                    )
            }

            else -> {
                // The default branch covers kind 7 and any unknown kind. started becomes true
                // before the arguments are cast. So a wrong-typed argument is caught and printed
                // here, yet later calls still skip the launch.
                try {
                    // Start the tab loading only once
                    if (!LaunchGuard.started) {
                        LaunchGuard.started = true
                        AppScope.scope.launch(
                            block = LoadTabCoroutine(
                                target as String,
                                arg1 as String,
                                arg2 as WebViewActivity
                            )
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reached through invoke only for kinds 3 and 5; any other kind arriving here is handled as
     * the InitActivity branch. launchWhenCreated holds the block until the activity is at least
     * CREATED.
     */
    fun initAction(): Job {
        return when (kind) {
            3 -> {
                val activity = target as MeActivity
                val scope = activity.lifecycleScope
                scope.launchWhenCreated {
                    AnalyticsConsentUpdate(
                        activity,
                        arg1 as SharedPreferences,
                        arg2 as String
                    )
                }
            }

            else -> {
                // This is kind 5. The ConsentSetupCoroutine object is passed directly as the
                // block, while kind 3 wraps its call in a lambda.
                val activity = target as InitActivity
                val scope = activity.lifecycleScope
                scope.launchWhenCreated(
                    ConsentSetupCoroutine(
                        activity,
                        arg1 as SharedPreferences,
                        arg2 as String
                    )
                )
            }
        }
    }

}
