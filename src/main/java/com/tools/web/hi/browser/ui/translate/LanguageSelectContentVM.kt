/*
 * Backs one row of the language list by keeping the parent LanguageSelectVM and the LanguageOption
 * shown. On construction it creates the row's callback and builds the title once into
 * highlightedTitle. The highlight therefore reflects the parent's search text at the time the row
 * is built, and nothing here rebuilds it later.
 */
package com.tools.web.hi.browser.ui.translate

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import languages.LanguageItemCallback
import app.news.sync.LanguageOption

class LanguageSelectContentVM(var parent: LanguageSelectVM, var entity: LanguageOption) :
    BaseViewModel() {
    val callback: LanguageItemCallback
    val highlightedTitle: NullableLiveData<SpannableString>

    // Colors the first case-insensitive match of the search text in the language name
    fun buildHighlightedText(): SpannableString {
        // For example, search text "eng" and the name "English" match at 0, so characters 0 to 3
        // are colored; with no match or an empty search the name comes back plain.
        val queryValue = parent.searchText.getValue() as String
        if (queryValue.length > 0) {
            val spannable: SpannableString = SpannableString(entity.displayName)
            val start: Int = spannable.indexOf(queryValue, ignoreCase = true)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(
                        BaseApplication.getAppContext().getColor(R.color.purple_500)
                    ),
                    start,
                    start + queryValue.length,
                    33
                )
            }
            return spannable
        }
        return SpannableString(entity.displayName)
    }

    /**
     * None of a row's lifecycle hooks do anything.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    init {
        this.callback = LanguageItemCallback(this)
        this.highlightedTitle = NullableLiveData<SpannableString>(this.buildHighlightedText())
    }
}
