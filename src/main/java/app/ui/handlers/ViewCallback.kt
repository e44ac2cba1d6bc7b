package app.ui.handlers

import com.tools.web.hi.browser.R
import android.content.Intent
import android.content.IntentSender
import android.view.View
/* Import of the library copy out of the build:
import androidx.work.n_2
*/
import com.tools.web.hi.browser.ui.about.ScoreViewModel
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderVM
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import com.tools.web.hi.browser.ui.file.FileLineVM
import com.tools.web.hi.browser.ui.file.FileMediaVM
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.focus.FocusGuideActivity
/* Import for kind 22, out of the build:
import app.dialog2.ConfirmDialog
*/
import app.dialog2.ExpandedSheetDialog
import app.dialog2.CancelableLoadingDialog
import app.login.LoginDialogFragment
import app.bookmark.EditResultCoroutine
import app.download2.DownloadTipsFragment
/* Import for kind 7, out of the build:
import app.download2.DownloadTipsFragment
*/
import app.analytics2.AnalyticsReporter
import types.AnimationUtils
import app.ui.binding.FocusGuideBinding
import focus.BaseQrResultActivity
import focus.FocusDemoFragment
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import org.json.JSONObject
import kotlinx.coroutines.launch

/** Single-argument callback shared by several screens; [kind] selects the behaviour. */
class ViewCallback(
    val target: Any,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    fun handleClick(view: View) {
        val t = target
        when (kind) {
            /* Kind 14: no ViewCallback of this kind is made; it needs AiChatVM.getInputTextLive/getSendState and sendMessage of the typed text. Out of the build until they exist.
            14 -> {
                val vm = t as AiChatVM
                vm.sendMessage(vm.getInputTextLive().d() as String?)
                vm.getSendState().k(false)
            }
            */
            16 -> {
                val activity = t as BookmarkCreateFolderActivity
                val intent = Intent()
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    (activity.viewModel as BookmarkCreateFolderVM).name.value as String?
                )
                // -1 is Activity.RESULT_OK; the folder name may be null.
                activity.setResult(-1, intent)
                activity.finish()
            }
            17 -> {
                val activity = t as BookmarkEditActivity
                a0.i_2.N(activity).launch { EditResultCoroutine(activity).run() }
            }
            /* Kinds 19-20: no ViewCallback of these kinds is made; they need MessageDialog.onAction and OkDialog.onOk (app.dialog2). Out of the build until they exist.
            19 -> {
                val dialog = t as MessageDialog
                // The action gets the dialog before it is dismissed; dismissal happens even when
                // no action is set.
                dialog.onAction?.invoke(dialog)
                dialog.dismiss()
            }
            20 -> {
                val dialog = t as OkDialog
                dialog.onOk?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            */
            21 -> {
                (t as ExpandedSheetDialog).dismiss()
            }
            /* Kind 22: no ViewCallback of this kind is made; it needs app.dialog2.ConfirmDialog.onConfirm. Out of the build until it exists.
            22 -> {
                (t as ConfirmDialog).onConfirm?.invoke()
            }
            */
            24 -> {
                val vm = t as FileLineVM
                vm.getMenuHandler().showMenu(vm.entity, view)
            }
            27 -> {
                val activity = t as FocusGuideActivity
                val displayedChild = FocusGuideActivity.bindingOf(activity).viewFlipper.displayedChild
                val childCount = (activity.binding!! as FocusGuideBinding).viewFlipper.childCount
                // Advances one page per click; with 3 children, page 1 moves to 2, while on page 2
                // the next index equals the count and the guide finishes.
                val next = displayedChild + 1
                if (next < childCount) {
                    AnalyticsReporter.logEvent("HB_QR_How_Scan2", null)
                    val binding = activity.binding!! as FocusGuideBinding
                    binding.viewFlipper.setInAnimation(activity, R.anim.flipper_slide_in)
                    val binding2 = activity.binding!! as FocusGuideBinding
                    binding2.viewFlipper.displayedChild = next
                    val binding3 = activity.binding!! as FocusGuideBinding
                    val lottie0 = binding3.lottie0
                    // Pause the previous page's animation if it is still playing
                    try {
                        // Any throw while pausing is swallowed so the page change still completes.
                        if (lottie0.isAnimating) {
                            lottie0.pauseAnimation()
                        }
                    } catch (e: Throwable) {
                    }

                    val binding4 = activity.binding!! as FocusGuideBinding
                    AnimationUtils.playAnimation(binding4.lottie1)
                    val binding5 = activity.binding!! as FocusGuideBinding
                    binding5.btnNext.setText(R.string.focus_guide_start)
                } else {
                    AnalyticsReporter.logEvent("HB_Qr_How_Scan2_ClickStart", null)
                    // FocusActivity opens unless the boolean extra is true; the guide finishes
                    // either way.
                    if (!activity.intent.getBooleanExtra("kikdavksduhwadssaehf", false)) {
                        activity.startActivity(
                            Intent(activity, FocusActivity::class.java)
                        )
                    }
                    activity.finish()
                }
            }
            else -> {
                (t as BaseQrResultActivity).onBackPressed()
            }
        }
    }

    fun handleState(state: Int?) {
        val t = target
        when (kind) {
            /* Kind 7: no ViewCallback of this kind is made; it needs app.download2.DownloadTipsFragment. Out of the build until it exists.
            7 -> {
                // Only state 1 dismisses; null and other values are ignored.
                if (state == 1) {
                    (t as DownloadTipsFragment).dismissAllowingStateLoss()
                }
            }
            */
            8 -> {
                if (state == 1) {
                    (t as DownloadTipsFragment).dismissAllowingStateLoss()
                }
            }
            11 -> {
                if (state == 1) {
                    (t as LoginDialogFragment).dismissAllowingStateLoss()
                }
            }
            23 -> {
                if (state == 1) {
                    (t as CancelableLoadingDialog).dismissAllowingStateLoss()
                }
            }
            else -> {
                // State 1 just dismisses; state 2 logs and runs the scan callback before
                // dismissing; any other value does nothing.
                if (state == 1) {
                    (t as FocusDemoFragment).dismissAllowingStateLoss()
                } else if (state == 2) {
                    val fragment = t as FocusDemoFragment
                    AnalyticsReporter.logEvent("HB_QR_Demo_Show_Pop_Scan", null)
                    fragment.onScanClick?.invoke()
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    /* Library copy (DataStore / WorkManager completion handlers, kinds 3 and 5): no caller here; out of the build.
    fun handleCompletion(error: Throwable?) {
        val t = target
        when (kind) {
            3 -> {
                if (error != null) {
                    (t as h2.j0_2).g.d(h2.i_2(error))
                }

                val store = t as h2.j0_2
                // The path entry is removed under the class-wide lock whether or not an error
                // occurred.
                synchronized(h2.j0_2.k) {
                    h2.j0_2.j.remove(store.c().absolutePath)
                }
            }
            else -> {
                val future = t as n_2
                if (error == null) {
                    // A normal completion requires the future to be done already; otherwise
                    // require throws IllegalArgumentException.
                    require(future.n.isDone)
                } else if (error is CancellationException) {
                    // Cancellation cancels the future with interrupt rather than recording a
                    // failure.
                    future.n.cancel(true)
                } else {
                    // Passes the error's cause when present, else the error itself.
                    future.n.i(error.cause ?: error)
                }
            }
        }
    }
    */

    override fun invoke(p1: Any?): Any? {
        val t = target
        when (kind) {
            0 -> {
                // Forwards the state to every collected observer
                val list = t as List<*>
                // Every observer gets the same state in list order; a throw stops the remaining
                // ones.
                for (i in 0 until list.size) {
                    (list[i] as Function1<Any?, Any?>).invoke(p1)
                }
                return Unit
            }
            /* Kinds 3-5: DataStore's and WorkManager's completion handlers and the transition name filter (library copies, no caller here); out of the build.
            3 -> {
                handleCompletion(p1 as Throwable?)
                return Unit
            }
            4 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = t as Collection<Any?>
                // Only the entry's View is consulted; the key is ignored and the result is a
                // Boolean.
                return names.contains(v1.t0.k(entry.value as View))
            }
            5 -> {
                handleCompletion(p1 as Throwable?)
                return Unit
            }
            */
            6 -> {
                val key = p1 as String
                val value = (t as JSONObject).opt(key)
                var pair: String? = null
                if (value != null) {
                    try {
                        // Both parts are form-encoded, so key "q" with value "a b" yields "q=a+b";
                        // a missing key or an encoding failure returns null.
                        pair = "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
                    } catch (e: Exception) {
                    }
                }
                return pair
            }
            7 -> {
                handleState(p1 as Int?)
                return Unit
            }
            8 -> {
                handleState(p1 as Int?)
                return Unit
            }
            /* Kind 9: no ViewCallback of this kind is made; it needs PdfFileItem.path. Out of the build until it exists.
            9 -> {
                val intent = p1 as Intent
                intent.putExtra("pdfPath", (t as PdfFileItem).path)
                return Unit
            }
            */
            10 -> {
                val value = p1 as Float?
                val titleId = when (value) {
                    1.0f -> R.raw.rating_one
                    2.0f -> R.raw.rating_two_three
                    3.0f -> R.raw.rating_two_three
                    4.0f -> R.raw.rating_four
                    5.0f -> R.raw.rating_five
                    else -> R.raw.rating_four
                }
                (t as ScoreViewModel).titleRes.value = titleId
                return Unit
            }
            11 -> {
                handleState(p1 as Int?)
                return Unit
            }
            /* Kind 12: no ViewCallback of this kind is made; it needs LoginVM.getAnimationState/getIdText, which the login view model does not have. Out of the build until they exist.
            12 -> {
                val value = p1 as Boolean
                val vm = t as LoginVM
                vm.getAnimationState().l(if (value) vm.getIdText() else null)
                return Unit
            }
            */
            13 -> {
                val sender = p1 as IntentSender?
                if (sender != null) {
                    (t as FenvaBexActivity).scanLauncher.launch(androidx.activity.result.IntentSenderRequest.Builder(sender).build())
                }
                return Unit
            }
            14 -> {
                handleClick(p1 as View)
                return Unit
            }
            /* Kind 15: no ViewCallback of this kind is made; it needs BookmarkActivity.shouldSkipAd/afterInterstitial, which the bookmark screen does not have. Out of the build until they exist.
            15 -> {
                (p1 as Boolean)
                val activity = t as BookmarkActivity
                // The interstitial and its follow-up both run only when the ad is not skipped.
                if (!activity.shouldSkipAd()) {
                    AdManager.showInterstitial(activity, "HB_Ad_Bookmark_Insert")
                    BookmarkActivity.afterInterstitial(activity)
                }
                return Unit
            }
            */
            16 -> {
                handleClick(p1 as View)
                return Unit
            }
            17 -> {
                handleClick(p1 as View)
                return Unit
            }
            18 -> {
                val s = p1 as String?
                val isNullOrBlank = s == null || s.isBlank()
                val vm = t as BookmarkVM
                if (isNullOrBlank) {
                    vm.loadBookmarks()
                } else {
                    vm.searchBookmarks(s!!)
                }
                return Unit
            }
            19 -> {
                handleClick(p1 as View)
                return Unit
            }
            20 -> {
                handleClick(p1 as View)
                return Unit
            }
            21 -> {
                handleClick(p1 as View)
                return Unit
            }
            22 -> {
                handleClick(p1 as View)
                return Unit
            }
            23 -> {
                handleState(p1 as Int?)
                return Unit
            }
            24 -> {
                handleClick(p1 as View)
                return Unit
            }
            25 -> {
                val view = p1 as View
                val vm = t as FileMediaVM
                vm.getMenuHandler().showMenu(vm.getEntity(), view)
                // Returns true rather than Unit, unlike the other kinds.
                return true
            }
            26 -> {
                handleState(p1 as Int?)
                return Unit
            }
            27 -> {
                handleClick(p1 as View)
                return Unit
            }
            else -> {
                handleClick(p1 as View)
                return Unit
            }
        }
    }
}
