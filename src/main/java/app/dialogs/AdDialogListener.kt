/*
 * Relays native-ad callbacks back into one of two download dialogs, chosen by type: 0 means
 * DownloadDialog and any other value means DownloadDialog2. The dialog is cast to match, so a
 * mismatched pair throws ClassCastException. A ready ad triggers the dialog's own refresh or load
 * with true. An error re-applies ad container visibility from the dialog's current nativeAd. A
 * shown ad expands the bottom sheet when expand is set, and DownloadDialog.refreshAd passes its
 * restrict argument as expand.
 */
package app.dialogs

import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.AdStateListener
import app.dialog.BaseDialogFragment
import app.lanvinia.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.R

/**
 * expand only affects onAdShow, while type picks the dialog class for every callback.
 */
internal class AdDialogListener(
    private val dialog: BaseDialogFragment<*, *>,
    private val expand: Boolean,
    private val type: Int,
) : AdStateListener {

    override fun onAdReady() {
        when (type) {
            0 -> {
                val fragment = dialog as DownloadDialog?
                if (!fragment!!.isDetached) {
                    // Passing true makes the follow-up refresh build a new listener with expand
                    // true, so the next onAdShow expands the sheet even if the first load used
                    // false.
                    fragment.refreshAd(true)
                }
            }

            else -> {
                val fragment = dialog as DownloadDialog2?
                if (!fragment!!.isDetached) {
                    fragment.loadAd(true)
                }
            }
        }
    }

    override fun onAdError() {
        val visible: Boolean
        when (type) {
            0 -> {
                val fragment = dialog as DownloadDialog?
                if (!fragment!!.isDetached) {
                    // A failed load keeps any earlier ad. If nativeAd is still set, the container
                    // stays visible with a deep gray separator; otherwise the container is hidden
                    // and the separator gets the frosted background, the same rule refreshAd
                    // applies.
                    visible = fragment.nativeAd != null
                    fragment.binding!!.flAd
                        .setVisibility(if (visible) View.VISIBLE else View.GONE)
                    if (visible) {
                        fragment.getContext()?.let {
                            fragment.binding!!.separator
                                .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                        }
                    } else {
                        fragment.binding!!.separator
                            .setBackgroundResource(R.drawable.frosted_glass)
                    }
                }
            }

            else -> {
                val fragment = dialog as DownloadDialog2?
                if (!fragment!!.isDetached) {
                    visible = fragment.nativeAd != null
                    fragment.binding!!.flAd
                        .setVisibility(if (visible) View.VISIBLE else View.GONE)
                    if (visible) {
                        fragment.getContext()?.let {
                            fragment.binding!!.separator
                                .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                        }
                    } else {
                        fragment.binding!!.separator
                            .setBackgroundResource(R.drawable.frosted_glass)
                    }
                }
            }
        }
    }

    override fun onAdShow() {
        when (type) {
            0 -> {
                val fragment = dialog as DownloadDialog?
                if (!fragment!!.isDetached && expand) {
                    try {
                        // If the dialog has no window or sheet view yet, the !! throws; that and
                        // any other failure is logged and the sheet keeps its current state.
                        val bottomSheet = fragment.dialog?.findViewById<View>(R.id.design_bottom_sheet)
                        val behavior = BottomSheetBehavior.from<View?>(bottomSheet!!)
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    } catch (ignore: Throwable) {
                        ErrorLogger.log(ignore)
                    }
                }
            }

            else -> {
                val fragment = dialog as DownloadDialog2?
                if (!fragment!!.isDetached && expand) {
                    try {
                        val bottomSheet = fragment.dialog?.findViewById<View>(R.id.design_bottom_sheet)
                        val behavior = BottomSheetBehavior.from<View?>(bottomSheet!!)
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    } catch (ignore: Throwable) {
                        ErrorLogger.log(ignore)
                    }
                }
            }
        }
    }
}
