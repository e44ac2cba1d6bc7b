package lang

import app.language.LocaleManager

/** The app's language (its current locale's language code, e.g. "en"). */
object LanguageHelper {
    @JvmStatic
    fun currentLanguage(): String = LocaleManager.currentLocale.language
}
