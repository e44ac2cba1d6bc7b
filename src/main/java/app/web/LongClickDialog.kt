package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.LongClickVM

/**
 * The sheet shown on a long press on a link (type 2) or an image (other types) in a page: its
 * rows act through LongClickVM's actions; once one has run (visible count 1) the sheet closes.
 */
class LongClickDialog : BaseDialogFragment<ViewDataBinding, LongClickVM>() {

    override fun createViewModel(): LongClickVM = ViewModelProvider(this).get(LongClickVM::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, R.layout.dialog_long_click, container, false)

    override fun initObservers() {
        viewModel.getVisibleCount().observe(this) { count ->
            if (count == 1) dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        val args = arguments ?: return
        viewModel.populate(
            args.getString(KEY_URL),
            args.getString(KEY_IMAGE_URL),
            args.getString(KEY_TITLE),
            args.getInt(KEY_TYPE)
        )
    }

    companion object {
        private const val KEY_URL = "long_click_url"
        private const val KEY_IMAGE_URL = "long_click_image_url"
        private const val KEY_TITLE = "long_click_title"
        private const val KEY_TYPE = "long_click_type"

        /** A sheet for the pressed link url or image imageUrl of the page titled title. */
        @JvmStatic
        fun newInstance(url: String?, imageUrl: String?, title: String?, type: Int): LongClickDialog =
            LongClickDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_IMAGE_URL, imageUrl)
                    putString(KEY_TITLE, title)
                    putInt(KEY_TYPE, type)
                }
            }
    }
}
