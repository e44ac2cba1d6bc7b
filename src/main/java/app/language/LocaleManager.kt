/*
 * Chooses the app's locale from a stored language key and applies it to a Context. On first
 * launch, resolveLocale seeds that key by matching currentLocale against LanguageRegistry, then
 * maps the key to a Locale. wrapContext makes it the process default and returns a configuration
 * context built from it.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import app.sharing.events.AdCacheManager
import java.util.Locale

object LocaleManager {
    var currentLocale: Locale = Locale.ENGLISH

    fun selectedLanguage(): String {
        val storedLang = AdCacheManager.getString("select_lan", "en")
        // A stored "pt" is read as the registry key "pt_br", and a null value falls back to "en".
        return if (storedLang == "pt") "pt_br" else storedLang ?: "en"
    }

    fun resolveLocale(): Locale {
        // stored preferences are not read while defaults are in use
        val isFirstLaunch = if (AdCacheManager.useDefaults) {
            true
        } else {
            // "to_set" defaults to true, so a missing entry counts as first launch.
            AdCacheManager.preferences.getBoolean("to_set", true)
        }
        if (isFirstLaunch) {
            // Only happens once, until the flag is stored
            AdCacheManager.putBoolean("to_set", false)

            // Match the current locale to a supported language to determine the default selection
            val detected = LanguageRegistry.languages.entries.firstOrNull { (_, info) ->
                currentLocale.language == info.androidLocal || currentLocale.language == info.uploadLocal
            }

            // A language code that equals no entry's androidLocal or uploadLocal stores "en".
            val defaultLang = detected?.key ?: "en"
            AdCacheManager.putString("select_lan", defaultLang)
        }


        // Both androidLocal and country give Locale(androidLocal, country), androidLocal alone
        // gives Locale(androidLocal), and otherwise uploadLocal is used. A stored key missing from
        // the registry yields Locale.ENGLISH.
        return (LanguageRegistry.languages[selectedLanguage()]?.let { lang ->
            if (lang.androidLocal.isNotEmpty() && lang.country.isNotEmpty()) {
                Locale(lang.androidLocal, lang.country)
            } else if (lang.androidLocal.isNotEmpty()) {
                Locale(lang.androidLocal)
            } else {
                Locale(lang.uploadLocal)
            }
        } ?: Locale.ENGLISH)
    }

    /** The same wrapping under the name activities call in attachBaseContext. */
    fun wrap(base: Context?): Context? = wrapContext(base)

    fun wrapContext(base: Context?): Context? {
        if (base == null) return null

        val locale = resolveLocale()
        // This changes the JVM-wide default, which Locale.getDefault() callers such as the
        // dialog's "%d selected" formatting then use.
        Locale.setDefault(locale)

        val resources = base.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        val ctx = base.createConfigurationContext(config)
        config.locale = locale
        // Besides the returned context, the base context's own resources get the same locale, so
        // code still holding base also sees it.
        resources.updateConfiguration(config, resources.displayMetrics)
        return ctx!!
    }
}
