/*
 * Shows a one-off feature prompt for an item taken from AnalyticsManager.callbackHolder. The
 * item's type (5 or 9–14) picks the title, subtitle, two icons and background, and an
 * HB_Dlink_show event is reported. initObservers takes the item and resets the shared holder.
 * initData closes the dialog when no item was taken; otherwise it routes both the card and the
 * submit button to handleFeatureClick, which reports HB_Dlink_click, opens the matching screen and
 * dismisses. dismissCallback runs from onDismiss only when the dialog closes by some other route,
 * because each dismiss inside this class clears it first.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import api.model.NewsFeedItem
import app.analytics2.AnalyticsReporter
import app.analytics3.AnalyticsManager
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.HostHolder as ActionSheetBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import xl.CoroutineLauncher

class FeatureGuideDialog : BaseDialogFragment<ActionSheetBinding, SimpleViewModel>() {

    /**
     * Holds the item taken from AnalyticsManager.callbackHolder. Its type picks both the content
     * shown and the screen opened on click. If it is null, initData closes the dialog.
     */
    var dlinkInfo: NewsFeedItem? = null
    /**
     * Invoked from onDismiss only when the dialog is closed by a route outside this class, because
     * every dismiss inside the class sets it to null beforehand.
     */
    var dismissCallback: (() -> Any?)? = null
    /**
     * Invoked only for a type 14 (Shorts) click, just before the dialog dismisses.
     */
    var onShortsClick: (() -> Any?)? = null

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionSheetBinding {
        return ActionSheetBinding.inflate(inflater)
    }

    override fun initObservers() {
        // 获取当前选中的特性类型
        dlinkInfo = AnalyticsManager.callbackHolder

        val titleRes: Int
        val subtitleRes: Int
        val endIcon: Int
        val startIcon: Int
        val bgDrawable: Int

        // Each known type reports HB_Dlink_show with its label and fills all five resources. Type
        // 5 also relabels the submit button; the other types keep the layout's button text. For
        // example, type 12 reports Translate and uses the feature_translate title, subtitle and
        // drawables.
        when (dlinkInfo?.type ) {
            5 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Download")
                binding!!.btnSubmit.setText(R.string.feature_download_button)
                titleRes = R.string.feature_download_title
                subtitleRes = R.string.feature_download_subtitle
                endIcon = R.drawable.feature_download_end
                startIcon = R.drawable.feature_download_start
                bgDrawable = R.drawable.feature_download_bg
            }
            11 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Writing")
                titleRes = R.string.feature_ai_writing
                subtitleRes = R.string.feature_writing_subtitle
                endIcon = R.drawable.feature_writing_end
                startIcon = R.drawable.feature_writing_start
                bgDrawable = R.drawable.feature_writing_bg
            }
            14 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Shorts")
                titleRes = R.string.feature_shorts
                subtitleRes = R.string.feature_shorts_subtitle
                endIcon = R.drawable.feature_shorts_end
                startIcon = R.drawable.feature_shorts_start
                bgDrawable = R.drawable.feature_shorts_bg
            }
            12 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Translate")
                titleRes = R.string.feature_translate
                subtitleRes = R.string.feature_translate_subtitle
                endIcon = R.drawable.feature_translate_end
                startIcon = R.drawable.feature_translate_start
                bgDrawable = R.drawable.feature_translate_bg
            }
            10 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Horoscope")
                titleRes = R.string.feature_horoscope
                subtitleRes = R.string.feature_horoscope_subtitle
                endIcon = R.drawable.feature_horoscope_end
                startIcon = R.drawable.feature_horoscope_start
                bgDrawable = R.drawable.feature_horoscope_bg
            }
            9 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "PDF")
                titleRes = R.string.feature_pdf_reader
                subtitleRes = R.string.feature_pdf_subtitle
                endIcon = R.drawable.feature_pdf_end
                startIcon = R.drawable.feature_pdf_start
                bgDrawable = R.drawable.feature_pdf_bg
            }
            13 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "AI")
                titleRes = R.string.feature_ai_tools
                subtitleRes = R.string.feature_ai_tools_subtitle
                endIcon = R.drawable.feature_ai_end
                startIcon = R.drawable.feature_ai_start
                bgDrawable = R.drawable.feature_ai_bg
            }
            else -> {
                // A null item or an unknown type closes the dialog without running its callback.
                // It also returns before the AnalyticsManager reset below, so the shared holder
                // keeps its value in that case.
                dismissCallback = null
                dismissAllowingStateLoss()
                return
            }
        }

        // Reached only when one of the known branches has assigned all five resource ids.
        binding!!.apply {
            titleText.setText(titleRes)
            subtitleText.setText(subtitleRes)
            iconEnd.setImageResource(endIcon)
            iconStart.setImageResource(startIcon)
            iconStart.setBackgroundResource(bgDrawable)
        }

        // Clearing the shared holder consumes the item, so a later dialog that reads
        // callbackHolder will not show the same item again.
        AnalyticsManager.initialized = false
        AnalyticsManager.callbackHolder = null
    }

    override fun initData() {
        // No item taken (initObservers takes and clears the pending one) closes the dialog without wiring clicks; dismissCallback is cleared
        // first so onDismiss skips it.
        if (dlinkInfo == null) {
            dismissCallback = null
            dismissAllowingStateLoss()
            return
        }
        // 点击按钮进入对应功能界面
        CoroutineLauncher.setClickListener(binding!!.clDplk) { handleFeatureClick() }
        CoroutineLauncher.setClickListener(binding!!.btnSubmit) { handleFeatureClick() }
    }


    /**
     * Reports the click, then opens the matching feature. FenvaBexActivity gets a different number
     * for each type, and Shorts is handed to onShortsClick. Every type ends by dismissing without
     * dismissCallback.
     */
    fun handleFeatureClick() {
        // A null item or an unknown type matches no branch, so such a click only dismisses the
        // dialog. Each FenvaBexActivity start passes a fixed number for its type; for example,
        // Translate (12) passes 787 and AI (13) passes 0.
        when (dlinkInfo?.type) {
            5 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "Download")
                DownloadGuideActivity.start(requireActivity())
            }
            11 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "Writing")
                FenvaBexActivity.start(568, requireActivity())
            }
            14 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "Shorts")
                onShortsClick?.invoke()
            }
            12 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "Translate")
                FenvaBexActivity.start(787, requireActivity())
            }
            10 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "Horoscope")
                FenvaBexActivity.start(235, requireActivity())
            }
            9 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "PDF")
                FenvaBexActivity.start(346, requireActivity())
            }
            13 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_click", "AI")
                FenvaBexActivity.start(0, requireActivity())
            }
        }
        // This must be cleared before dismissing, because onDismiss invokes whatever callback is
        // still set.
        dismissCallback = null
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

}
