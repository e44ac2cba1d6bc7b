package app.bookmark

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.BaseActivity
import app.webview.BrowserController

/**
 * One listener class for several screens; kind says whose and what for:
 * - 0 (bookmark screen), 3 (history screen) and 9 (search screen): the soft keyboard's height; the screen's content
 *   is padded at the bottom by it, so nothing stays hidden behind the keyboard;
 * - 15 (browser screen): the keyboard's height; nothing follows from it (the find bar stays open when find
 *   next/previous close the keyboard);
 * - 16 (browser controller): its dialog was dismissed, so the controller lets go of it;
 * - 6 (a home news page), 5 (the short-video tab) and 4 (the files tab): the page is pulled down to refresh.
 * It is called as a function of the keyboard height, as a pull-to-refresh listener and as a
 * dialog's dismiss listener (onFragmentResult).
 */
class DispatchListener(val target: Any, val kind: Int) : (Any?) -> Unit, SwipeRefreshLayout.OnRefreshListener {

    override fun invoke(value: Any?) {
        when (kind) {
            0, 3, 9, 15 -> applyInsetPadding(value as Int? ?: 0)
            16 -> onFragmentResult(value)
            else -> throw IllegalStateException("DispatchListener kind $kind is not a value listener")
        }
    }

    /** The keyboard is height pixels tall (0: hidden). */
    fun applyInsetPadding(height: Int) {
        if (kind == 15) return
        val root: View = when (val t = target) {
            is BaseActivity -> t.binding?.root ?: return
            is Fragment -> t.view ?: return
            else -> return
        }
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height)
    }

    /** A dialog this listener was given to has been dismissed. */
    fun onFragmentResult(dialog: Any?) {
        when (kind) {
            16 -> {
                val controller = target as BrowserController
                if (dialog == null || controller.dialogFragment === dialog) {
                    controller.dialogFragment = null
                }
            }
        }
    }

    override fun onRefresh() {
        // 6 (a home news page, HeadPagerItemViewHolder): the page's first screen loads again.
        if (kind == 6) return (target as com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM).loadPage("")
        // 5 (the short-video tab, ShortTabFragment): the feed drops its rows and loads its first page again.
        if (kind == 5) return (target as com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment).viewModel.reload()
        // 4 (the files tab, FileTabFragment): the tab's lists load again.
        if (kind == 4) return (target as com.tools.web.hi.browser.ui.home.tabs.FileTabFragment).viewModel.loadData(false)
        throw IllegalStateException("DispatchListener kind $kind is not a refresh listener")
    }
}
