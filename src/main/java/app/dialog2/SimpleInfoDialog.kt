/*
 * Shows a full-screen message on a transparent window that cannot be cancelled, and picks between
 * two error strings based on showAltText.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BaseBindingActivity
import app.ui.binding.RelativeLayoutBinding
import com.tools.web.hi.browser.R

class SimpleInfoDialog(context: Context) : BaseBindingActivity<RelativeLayoutBinding>(context) {
    /**
     * Read only in initViews, so it must be set before that runs; changing it later does not
     * update the label.
     */
    var showAltText = false

    override fun createBinding(inflater: LayoutInflater): RelativeLayoutBinding {
        return RelativeLayoutBinding.inflate(inflater)
    }

    override fun initObservers() {
    }

    override fun initViews() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 确保窗口大小填充父容器
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }
        setCancelable(false)
        binding!!.label.setText(if (showAltText) R.string.erute_save_error1 else R.string.error_occurred)
    }
}
