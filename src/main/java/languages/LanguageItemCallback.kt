package languages

import android.view.View
import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM

/** A tap on a row of the language list picks that row's language. */
class LanguageItemCallback(private val row: LanguageSelectContentVM) : View.OnClickListener, () -> Unit {
    override fun invoke() {
        row.parent.onItemSelected(row.entity)
    }

    override fun onClick(v: View?) = invoke()
}
