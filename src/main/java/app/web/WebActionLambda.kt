/*
 * Runs web screen actions chosen by kind. Kind 0 hides the keyboard for a code, kind 2 picks
 * between a find dialog, NoVideoFragment and a storage permission request, and other kinds cast
 * the argument to Boolean. In the Boolean path, kind 1 offers up to ten detected videos; any other
 * kind shows an interstitial and finishes.
 */
package app.web

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.dialog.listener.DetectDialogFragment
import app.dialog2.ExpandedSheetDialog
import app.events.ViewEventPredictor
import app.history.storage.DownloadManager
import app.home.tasks.NoVideoFragment
import keyboard.KeyboardUtils
import app.dispatch2.SortComparator
import app.ui.binding.WebFragmentBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class WebActionLambda(private val activity: WebViewActivity, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null or any code other than 1 or 2 does nothing; 1 also clears focus from the
                // URL input, 2 only hides the keyboard.
                when ((p1 as Int?)) {
                    1 -> {
                        KeyboardUtils.hideKeyboard(activity.getWindow())
                        (activity.binding!! as WebFragmentBinding).urlInput.clearFocus()
                    }
                    2 -> {
                        KeyboardUtils.hideKeyboard(activity.getWindow())
                    }
                    else -> {
                    }
                }
                return
            }
            1 -> {
                // The argument must be a non-null Boolean, or the cast throws.
                return invoke(p1 as Boolean)
            }
            2 -> {
                val vm = activity.viewModel
                // A non-empty find query wins over the match count: the dialog names the query and
                // the method returns before matches are checked.
                if ((vm.getFindQuery().value as CharSequence).length > 0) {
                    val it = vm.getFindQuery().value as String
                    val dialog = ExpandedSheetDialog()
                    val highlightedMessage = SpannableString(activity.getString(R.string.find_dialog_message_highlighted, it))
                    val start = highlightedMessage.indexOf(it)
                    if (start != -1) {
                        highlightedMessage.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    dialog.title = activity.getString(R.string.find_not_found_title)
                    dialog.message = highlightedMessage
                    dialog.confirmText = activity.getString(R.string.cancel)
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    dialog.showSafely(supportFragmentManager)
                    return 
                }
                // Zero matches shows NoVideoFragment; any other count, such as 3, asks for storage
                // permission, whose result goes to a fresh kind 1 instance that does not read the
                // flag.
                val total = (vm.getMatchTotal().value as Number).toInt()
                if (total == 0) {
                    AnalyticsReporter.reportOnce("HB_novideo_popup_show", null)
                    NoVideoFragment().showSafely(activity.getSupportFragmentManager())
                } else {
                    ViewEventPredictor.requestStoragePermission(activity, { activity.showStorageDenied() }, { granted -> WebActionLambda(activity, 1).invoke(granted) })
                }
                return 
            }
            else -> {
                return invoke(p1 as Boolean)
            }
        }
    }

    fun invoke(p1: Boolean) {
        when (kind) {
            1 -> {
                // Detected videos are copied under DownloadManager.lock, sorted with
                // SortComparator(27) and cut to ten, so later map changes leave this list alone.
                val archives = synchronized(DownloadManager.lock) {
                    val detectedVideos = ArrayList(DownloadManager.detected.values)
                    ArrayList(detectedVideos.sortedWith(SortComparator(27)).take(10))
                }
                // Exactly one video logs single; zero or several log multi and open
                // DetectDialogFragment, so an empty list still shows the dialog.
                AnalyticsReporter.logEvent("HB_Browser_download_detector", if ((archives.size == 1)) "single" else "multi")
                if (archives.size == 1) {
                    // The one video is checked against the downloads first (LoadFirstItemCoroutine).
                    app.billing2.AppUtils.applicationScope.launch { LoadFirstItemCoroutine(archives, activity).run() }
                } else {
                    val dialog = DetectDialogFragment()
                    dialog.items.clear()
                    dialog.items.addAll(archives)
                    dialog.showSafely(activity.getSupportFragmentManager())
                }
                return 
            }
            else -> {
                // Every kind but 1 ends here: unless the activity is finishing or destroyed, an
                // interstitial is shown and the activity closes.
                if (!activity.isFinishingOrDestroyed()) {
                    AdManager.showInterstitial(activity, "HB_Ad_web_Back")
                    activity.finish()
                }
                return 
            }
        }
    }
}
