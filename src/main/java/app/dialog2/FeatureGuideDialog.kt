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
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import xl.CoroutineLauncher

/**
 * Shows one feature prompt, chosen by the type of the pending AnalyticsManager.callbackHolder
 * item. Types other than 5 and 9 to 14 close the dialog at once.
 */
class FeatureGuideDialog : BaseDialogFragment<ActionSheetBinding, SimpleViewModel>() {

    var dlinkInfo: NewsFeedItem? = null
    var dismissCallback: (() -> Any?)? = null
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

        // Each branch must assign all five values. A null item or unknown type has none to show,
        // so the else branch returns before they are used.
        when (dlinkInfo?.type ) {
            5 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Download")
                // Only the download type changes the button label; the other types keep the
                // layout's text.
                binding!!.btnSubmit.setText(2131820597)
                titleRes = 2131820596
                subtitleRes = 2131820598
                endIcon = 2131232042
                startIcon = 2131231909
                bgDrawable = 2131231465
            }
            11 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Writing")
                titleRes = 2131820569
                subtitleRes = 2131821233
                endIcon = 2131231126
                startIcon = 2131231129
                bgDrawable = 2131231470
            }
            14 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Shorts")
                titleRes = 2131821450
                subtitleRes = 2131821231
                endIcon = 2131231390
                startIcon = 2131232592
                bgDrawable = 2131231468
            }
            12 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Translate")
                titleRes = 2131820564
                subtitleRes = 2131821232
                endIcon = 2131231121
                startIcon = 2131231123
                bgDrawable = 2131231469
            }
            10 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "Horoscope")
                titleRes = 2131820548
                subtitleRes = 2131821228
                endIcon = 2131231115
                startIcon = 2131231114
                bgDrawable = 2131231466
            }
            9 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "PDF")
                titleRes = 2131820561
                subtitleRes = 2131821230
                endIcon = 2131232500
                startIcon = 2131232502
                bgDrawable = 2131231467
            }
            13 -> {
                AnalyticsReporter.reportEventWithArg("HB_Dlink_show", "AI")
                titleRes = 2131820544
                subtitleRes = 2131821226
                endIcon = 2131231119
                startIcon = 2131231120
                bgDrawable = 2131231464
            }
            else -> {
                // Cleared before dismissing so onDismiss does not fire the callback for a prompt
                // that was never shown.
                dismissCallback = null
                dismissAllowingStateLoss()
                return
            }
        }

        binding!!.apply {
            titleText.setText(titleRes)
            subtitleText.setText(subtitleRes)
            iconEnd.setImageResource(endIcon)
            iconStart.setImageResource(startIcon)
            iconStart.setBackgroundResource(bgDrawable)
        }

        // Consumes the pending item so the same prompt is not shown again.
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
        dismissCallback = null
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires only when the dialog is closed some other way, because the click and early-exit
        // paths clear dismissCallback first.
        dismissCallback?.invoke()
    }

}
