package app.dialogs

import app.language.LanguageModel
import app.language.LanguageRegistry
import app.language.LocaleManager

/**
 * The languages the language picker offers, keyed by the app's language code (the keys
 * LocaleManager.selectedLanguage gives), in the registry's order.
 */
val LocaleManager.uploadLanguages: Map<String, LanguageModel>
    get() = LinkedHashMap(LanguageRegistry.languages)
