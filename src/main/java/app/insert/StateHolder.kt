package app.insert

import android.app.Activity
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity

/** Opens the translation language list from the text translate screen's menu. */
object StateHolder {
    @JvmStatic
    fun openLanguageSelect(activity: Activity, src: String?, tgt: String?, fromSelected: Boolean) {
        LanguageSelectActivity.open(activity, src, tgt, fromSelected)
    }

    /** The camera screen's language buttons open the same list. */
    @JvmStatic
    fun showInsert(activity: Activity, src: String?, tgt: String?, fromSelected: Boolean) =
        openLanguageSelect(activity, src, tgt, fromSelected)
}
