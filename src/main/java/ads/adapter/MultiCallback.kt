/*
 * Routes the callbacks of three listener interfaces (success, ad events, permissions) to one
 * object, whose integer kind picks the branch and the type that target is cast to. Each method
 * reads kind on its own terms: for example, kind 0 means a QR result activity for ad events, a
 * coroutine continuation in onSuccess and a MeVM in onDenied. A kind paired with a target of
 * another type throws ClassCastException when the cast runs. Kinds without a branch in a method do
 * nothing there.
 */
package ads.adapter

import android.app.Activity
import android.content.Intent
import app.ads2.AdEventListener
import app.analytics2.AnalyticsReporter
import common.AppScope as AppCoroutineScope
import app.ads.MmkvCache
import app.dialog2.ActionDialog
import app.dialog2.PromptDialogFragment
import app.home.tasks.ForegroundServiceRestarter
import app.home.tasks.MeActionRunnable
import ads.adapter.PermissionDialogActions as ActionFactory
import app.news.HistoryDetailActivity
import app.news.BaseNewsDetailActivity
import app.news.SwitchLambda
import app.ui.handlers.KindProvider
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.documentscanner.ScanResult
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.hjq.permissions.OnPermissionCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.tool.observePermission
import com.tools.web.hi.browser.ui.home.MeVM
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import focus.BaseQrResultActivity
import focus.CameraPermissionDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MultiCallback(
    var target: Any?,
    var kind: Int,
) : OnSuccessListener<Any?>,
    AdEventListener,
    OnPermissionCallback {
    /**
     * Reads kind from the KindProvider instance once, at construction, so later changes to that
     * provider do not affect this object.
     */
    constructor(target: Any?) : this(target, KindProvider.getInstance().kind)

    override fun onAdLoaded() {
        // Kind 0 runs the pending close callback and then clears it, so it runs at most once. If
        // onAdClose fires too, it finds null and does nothing. Kind 2 resets adShown to false.
        // Kind 1 and any other kind fall through with no effect.
        when (kind) {
            0 -> {
                val s = target as BaseQrResultActivity
                s.onCloseCallback?.invoke()
                s.onCloseCallback = null
            }
            2 -> {
                val s = target as BaseNewsDetailActivity
                s.adShown = false
            }
            3, -> {
                val s = target as HistoryDetailActivity
                HistoryDetailActivity.Companion.DEFAULT_FLAG
                s::class.java
            }
        }
    }

    override fun onAdFailed() {
        // Unlike onAdLoaded, this has an else branch. Any kind other than 0 to 3, including
        // negative values, casts target to ShortVideoActivity and resets pendingPosition to 0.
        when (kind) {
            0 -> {}
            1 -> {
                val s = target as ShortTabFragment
                s.retryCount = 0
            }
            2 -> {
                val s = target as BaseNewsDetailActivity
                s.adShown = true
            }
            3 -> {
                val s = target as HistoryDetailActivity
                HistoryDetailActivity.Companion.DEFAULT_FLAG
                s::class.java
            }

            else -> {
                val s = target as ShortVideoActivity
                s.pendingPosition = 0
            }
        }
    }

    /**
     * Only kind 0 reacts. It shares the run-once close callback with onAdLoaded.
     */
    override fun onAdClose() {
        when (kind) {
            0 -> {
                val s = target as BaseQrResultActivity
                s.onCloseCallback?.invoke()
                s.onCloseCallback = null
            }
        }
    }


    override fun onSuccess(result: Any?) {
        // Kind 0 resumes a suspended coroutine with the raw result. Every other kind treats target
        // as the document scanner delegate activity and finishes it.
        when (kind) {
            0 -> {
                (target as CancellableContinuation<Any?>).resume(result)
            }
            else -> {
                val s = target as GmsDocumentScanningDelegateActivity
                (result as ScanResult?).let {
                    if (it != null) {
                        val data = Intent()
                        data.putExtra("extra_scanning_result", it)
                        s.setResult(Activity.RESULT_OK, data)

                        // Uses the page list size first, then the PDF page count, then 0. For
                        // example, 3 pages gives 3, and no page list with a 5-page PDF gives 5.
                        val total = it.pages?.size ?: it.pdf?.pageCount ?: 0
                        s.u(zzmk.NO_ERROR, total)
                        s.finish()
                    } else {
                        // A null scan result is reported as a cancellation with a count of 0.
                        s.setResult(Activity.RESULT_CANCELED)
                        s.u(zzmk.CANCELLED, 0)
                        s.finish()
                    }
                }
            }
        }
    }

    /**
     * 权限拒绝
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // The default handling runs before the kind-specific branch.
        super.onDenied(permissions, doNotAskAgain)
        when (kind) {
            // 通知监听被拒绝
            0 -> {
                // Increment the stored denial counter
                MmkvCache.put(MmkvCache.getInt("ergergwgfweg", 0) + 1, "ergergwgfweg")
                val vm = target as MeVM
                // On permanent denial a prompt dialog is shown, wired to MeActionRunnable codes 9,
                // 10 and 11. Otherwise the notify toggle is switched off and the stored open flag
                // is set to false. The counter above is raised in both cases.
                if (doNotAskAgain) {
                    // If there is no base activity, no dialog appears, but the counter is still
                    // incremented.
                    vm.getBaseActivity()?.run {
                        PromptDialogFragment().apply {
                            onCloseAction = MeActionRunnable(vm, 9)
                            onConfirmAction = MeActionRunnable(vm, 10)
                            onCancelCallback = MeActionRunnable(vm, 11)
                            showSafely(this@run.supportFragmentManager)
                        }
                    }
                } else {
                    vm.notifyEnabled.k(false)
                    MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
                }
            }

            1 -> {
                // The analytics event is sent only on permanent denial. The camera dialog is shown
                // either way, and its confirm handler receives the denied permissions and the
                // flag.
                if (doNotAskAgain) {
                    AnalyticsReporter.reportEventWithArg("HB_Perm_cam_show", "system")
                }
                CameraPermissionDialog().apply {
                    val s = target as CameraTransActivity
                    requestType = 1
                    onConfirm = CameraPermissionConfirm(s, permissions, doNotAskAgain)
                    onDismissCallback = ActionFactory.CAMERA_DIALOG_DISMISS
                    showSafely(s.supportFragmentManager)
                    s.observePermission(SwitchLambda.CAMERA_PERMISSION, SwitchLambda.BOOLEAN_IGNORE_2)
                }
            }

            else -> {
                // The weather branch acts only on permanent denial. A temporary denial shows
                // nothing.
                if (doNotAskAgain) {
                    val dlg = ActionDialog()
                    val s = target as WeatherActivity
                    dlg.setTitleAndDescription(
                        s.getString(R.string.guide_hardware_acceleration),
                        s.getString(R.string.guide_hardware_acceleration_tips, s.getString(R.string.app_name)),
                    )
                    dlg.setButtonLabels(
                        s.getString(R.string.action_dont_ask_again),
                        s.getString(R.string.home_setting),
                    )
                    dlg.confirmCallback = ActionFactory.WEATHER_DIALOG_CONFIRM
                    dlg.showSafely(s.supportFragmentManager)
                }
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // allGranted is not read, so a partial grant takes the same path as a full grant. Kind 0
        // launches the foreground service restarter in the app-wide coroutine scope between two
        // analytics reports.
        when (kind) {
            0 -> {
                AnalyticsReporter.reportOnce("HB_Perm_storage_enable", null)
                AppCoroutineScope.launch(block = ForegroundServiceRestarter(null))
                AnalyticsReporter.reportEventWithArg("HB_Stay_setting", "on")
            }

            1 -> {
                AnalyticsReporter.reportEventWithArg("HB_Perm_cam_show", "system")
                AnalyticsReporter.reportOnce("HB_Perm_cam_enable", null)
            }

            else -> {}
        }
    }
}
