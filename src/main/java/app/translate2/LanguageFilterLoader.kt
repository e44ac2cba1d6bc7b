/*
 * Builds the language picker's rows for the current search text and direction, then hands them to
 * loadLanguagesJob on the main thread along with the start time. A language matches when its
 * displayName contains the search text, ignoring case, or when the search is null or empty.
 * Matching recent languages come first, in reverse list order, followed by all matching languages.
 * Each section gets its own header only if it has rows.
 */
package app.translate2

import app.news.sync.LocaleTables
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectHeadVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.TextBindingAdapters

suspend fun LanguageSelectVM.LanguageFilterLoader() {
    val startTime = System.currentTimeMillis()
    val context = BaseApplication.getAppContext()
    val searchText = searchText.value
    // A null fromSelected counts as false, so the target recents are used.
    val isSource = fromSelected.value == true
    val recentList = if (isSource) TranslateHelper.recentSourceLangs else TranslateHelper.recentTargetLangs

    val allLangs = LocaleTables.languageInfos.values
    val result = mutableListOf<Any?>()

    // 过滤最近使用
    val recentFiltered = recentList.mapNotNull { LocaleTables.languageInfos[it] }
        .filter { searchText.isNullOrEmpty() || it.displayName.contains(searchText, ignoreCase = true) }

    if (recentFiltered.size > 0) {
        result.add(LanguageSelectHeadVM(this, context.getString(R.string.lhasyt2s), TextBindingAdapters.dpToPx(8).toInt()))
        recentFiltered.reversed().forEach { result.add(LanguageSelectContentVM(this, it)) }
    }

    // Saved so the full section's header can be inserted before its first row afterwards. Recent
    // languages appear again in this section.
    val allStartIndex = result.size
    allLangs.forEach {
        if (searchText.isNullOrEmpty() || it.displayName.contains(searchText, ignoreCase = true)) {
            result.add(LanguageSelectContentVM(this, it))
        }
    }

    if (result.size > allStartIndex) {
        result.add(allStartIndex, LanguageSelectHeadVM(this, context.getString(R.string.gh0xi3hh), TextBindingAdapters.dpToPx(22).toInt()))
    }

    System.currentTimeMillis()
    withContext(Dispatchers.Main) {
        loadLanguagesJob(result, startTime)
    }
}
