package settings

import app.language.LanguageModel
import app.sharing.events.AdCacheManager
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the language picked on the Me page as the app's selected language ("select_lan", the key
 * LocaleManager reads; the registry's keys are the languages' uploadLocal codes). The caller
 * relaunches the app and kills the process right after launching this on the view model's
 * (immediate) main scope, so the value is written at once and committed, not applied later.
 */
class SaveLanguageTask(
    private val activity: MeActivity,
    private val language: LanguageModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AdCacheManager.useDefaults) return
        AdCacheManager.preferences.edit().putString("select_lan", language.uploadLocal).commit()
    }
}
