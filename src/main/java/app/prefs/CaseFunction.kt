package app.prefs

import app.news.sync.TranslateHelper
import app.news.sync.TranslateResult
import com.tools.web.hi.browser.ui.translate.TransVM

/**
 * A tap on a translate screen's link. Kind 20 is the detected-language line of the text
 * translation: the detected language becomes the source and the text is translated again.
 */
class CaseFunction(private val kind: Int, private val vm: TransVM, private val result: TranslateResult) : () -> Unit {
    override fun invoke() {
        when (kind) {
            20 -> {
                val detected = result.detectedLang
                if (detected.isEmpty()) return
                TranslateHelper.setSourceLanguage(detected)
                TranslateHelper.addRecentLanguage(detected, true)
                vm.onLanguageChanged()
                vm.startTranslation()
            }
        }
    }
}
