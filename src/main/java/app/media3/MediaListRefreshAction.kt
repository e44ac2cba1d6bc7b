/*
 * Callable as a plain function, it delegates to refresh, which sets the empty view and stops the
 * refresh indicator on the given MediaFileAllActivity.
 */
package app.media3

import android.view.View
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class MediaListRefreshAction(
    private val listActivity: MediaFileAllActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        refresh()
    }

    fun refresh() {
        // Modes 0 and 1 show the empty view, other modes hide it; all stop the refresh spinner.
        val a = listActivity
        when (mode) {
            0 -> {
                MediaFileAllActivity.requireBinding(a).empty.visibility = View.VISIBLE
                a.binding!!.refreshLayout.isRefreshing = false
            }
            1 -> {
                MediaFileAllActivity.requireBinding(a).empty.visibility = View.VISIBLE
                a.binding!!.refreshLayout.isRefreshing = false
            }
            else -> {
                // Any mode other than 0 and 1, negative ones included, takes this branch.
                MediaFileAllActivity.requireBinding(a).refreshLayout.isRefreshing = false
                a.binding!!.empty.visibility = View.GONE
            }
        }
    }
}
