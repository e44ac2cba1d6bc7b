/*
 * Turns the keyboard's action key, or a hardware Enter press, into a search submission for the
 * activity it was built with.
 */
package app.ui.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tools.web.hi.browser.ui.search.SearchActivity

/** The keyboard's search/go key submits the typed text. */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of an Enter press counts, so its key-up event falls through to
        // false and does not submit a second time.
        val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_DONE || isEnter
        ) {
            val text = v?.text?.toString()?.trim() ?: ""
            SearchActivity.submitSearch(activity, text, true)
            return true
        }
        return false
    }
}
