/*
 * Reacts to scrolling of the language list by taking focus and the keyboard away from the search
 * field, and by summing vertical scroll distance.
 */
package app.translate2

import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import ep.ViewUtils

/**
 * 用于监听语言选择列表的滑动事件，并在滑动开始时处理输入框的焦点。
 * 滑动时把纵向位移累加到 pendingAdCount。
 */
class LanguageListScrollListener(private val activity: LanguageSelectActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {

            if (activity.binding.searchEdit.isFocused()) {
                ViewUtils.hideKeyboard(activity.binding.searchEdit)
                activity.binding.languageList.requestFocus()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // dy is negative when scrolling up, so this is a net offset: scrolling 30 down and then 10
        // up adds 20.
        activity.scrollOffset = activity.scrollOffset + dy
    }
}
