/*
 * Describes a language by id, names, string resource and speech locale; displayName shows the
 * resource string followed by name in parentheses.
 */
package app.news.sync

import com.tools.web.hi.browser.app.BaseApplication

class LanguageOption(
    val id: String,
    val enName: String,
    val name: String,
    val nameRes: Int,
    val speakLocale: String
) {
    val displayName: String get() {
        return StringBuilder().append(BaseApplication.getInstance().getString(this.nameRes)).append('(').append(this.name).append(')').toString()
    }
}
