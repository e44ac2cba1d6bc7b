/*
 * Keeps the home speed-dial list in an observable diffing list and saves the user's own entries to
 * the navigation table. Loading reads the signed-in user's rows on IO, then updateItems rebuilds
 * the list on Main with fixed entries around them: weather first when present, close-ads for
 * non-VIP users, and add-website last. addShortcut inserts ahead of the trailing fixed entries,
 * renumbers positions and saves the non-fixed rows, which activityInitBinding rewrites in one
 * transaction. loadDefaultNavigation seeds the built-in sites once per user, and storing them
 * forces a reload. needsRefresh marks the list as loaded, so unforced refreshes are skipped.
 */
package app.billing2

import android.content.Context
import androidx.activity.o0_2
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.common.bind.DiffObservableList
import app.core2.RecordItem
import androidx.recyclerview.widget.DiffUtil
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.WeatherStore
import com.tools.web.hi.browser.R
import app.json.GsonProvider
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import mapper.RecordMapper
import net.branovo.ResourceList
import holder.RandomHolder
import java.util.Base64
import app.ads.MmkvCache

object NavigationManager {
    val navigationItems = DiffObservableList(NavigationItemCallback())
    @JvmField
    var needsRefresh = false
    /**
     * Fixed entry types that are rebuilt by updateItems and never saved to the table.
     */
    val systemTypes = setOf("TYPE_NEW", "TYPE_WEATHER", "TYPE_NOAD")

    fun refreshNavigation(force: Boolean) {
        // An unforced call does nothing once a load has finished; pass force to reload anyway.
        if (needsRefresh && !force) return
        AppUtils.applicationScope.launch { loadRecordsCoroutine() }
    }
    @JvmStatic
    fun updateItems(localList: List<RecordItem>) {
        val finalList = ArrayList<RecordItem>()
        // The weather entry is added only while a current weather value exists, and it always
        // comes first.
        if (WeatherStore.getCurrentWeather() != null) finalList.add(RecordItem("TYPE_WEATHER"))
        for (item in localList) finalList.add(item)
        // Without VIP the "close ads" entry sits before "add website" (addShortcut inserts ahead of
        // both).
        if (!PayDialogHelper.isVip()) finalList.add(RecordItem("TYPE_NOAD"))
        finalList.add(RecordItem("TYPE_NEW"))
        navigationItems.update(finalList, false)
    }

    @JvmStatic
    fun addShortcut(url: String, name: String, color: Int, source: String?, sourceName: String?): ShortcutResult {
        val newItem = RecordItem().apply {
            author = url; cover = name; this.color = color
            // count is 1 when either source field is non-empty, otherwise 0.
            count = if (!source.isNullOrEmpty() || !sourceName.isNullOrEmpty()) 1 else 0
            this.source = source ?: ""; title = sourceName ?: ""
        }
        if (url.isEmpty()) {
            AppUtils.showAppToastRes(R.string.select_page_first)
            return ShortcutResult.EMPTY
        }
        // Compares the new URL against the author of every entry in the list through isSameUrl.
        val isDuplicate = navigationItems.any {
            it != null && isSameUrl(
                it.author,
                newItem.author
            )
        }
        val result = if (isDuplicate) {
            ShortcutResult.FAIL
        } else {
            // The user id is stored in timestamp, which is the field loadRecordsCoroutine filters
            // on.
            newItem.timestamp = SessionManager.getUserId()
            // Insert ahead of the trailing fixed entries
            navigationItems.add(navigationItems.size - 2 + if (PayDialogHelper.isVip()) 1 else 0, newItem)
            // Every entry's duration is set to its list index, so the saved order follows what is
            // on screen.
            navigationItems.forEachIndexed { index, item ->
                item?.duration = index
            }
            saveCustomItems(navigationItems)
            navigationItems.size
            ShortcutResult.SUCCESS
        }
        AppUtils.showAppToastRes(
            when (result) {
                ShortcutResult.SUCCESS -> {
                    AnalyticsReporter.reportOnce("HB_Home_page_add_shortcuts_sus", null)
                    R.string.shortcut_success
                }

                ShortcutResult.FAIL -> R.string.shortcut_exist
                else -> R.string.select_page_first
            }
        )
        return result
    }

    @JvmStatic
    fun saveCustomItems(newDatas: DiffObservableList<RecordItem>) {
        // Only rows whose type is not fixed are kept, so built-in defaults of type TYPE_DEFAULT
        // are saved along with the user's own rows. If none remain, nothing is written.
        val customList = newDatas.filterNotNull().filter { it.type !in systemTypes }
        if (customList.isNotEmpty()) {
            AppUtils.applicationScope.launch { activityInitBinding(customList) }
        }
    }

    fun isSameUrl(urlA: String, urlB: String): Boolean {
        // Both URLs pass through o0_2.F before the equality check, so matches depend on that
        // function's output rather than on the raw strings.
        val normalize = o0_2.F
        return normalize.invoke(urlA) == normalize.invoke(urlB)
    }

    fun containsUrl(url: String?): Boolean {
        // A null or empty URL is never reported as present.
        if (url.isNullOrEmpty()) return false
        navigationItems.forEach { item ->
            if (item != null && item.type !in systemTypes && isSameUrl(url, item.author)) return true
        }
        return false
    }

    @JvmStatic
    fun getNavigationColor(context: Context): Int {
        // nextInt(6) yields 0 to 5, each mapped to one of six colour resources.
        val colorResId = when (RandomHolder.random.nextInt(6)) {
            0 -> R.color.navi_color_1; 1 -> R.color.navi_color_2; 2 -> R.color.navi_color_3
            3 -> R.color.navi_color_4; 4 -> R.color.navi_color_5; else -> R.color.navi_color_6
        }
        return ContextCompat.getColor(context, colorResId)
    }

    fun loadDefaultNavigation() {
        // The key includes the user id, so the defaults are seeded once per signed-in user.
        val hasInit = MmkvCache.getBoolean("KEY_DEFAULT_NAVI_UIN_${SessionManager.getUserId()}", false)
        if (!hasInit) {
            // Built-in default shortcuts as Base64-encoded JSON
            val bytes = Base64.getDecoder()
                .decode("eyJsaXN0IjpbeyJpZCI6IjI5NyIsIm5hbWUiOiJBbWF6b24iLCJpY29uX3VybCI6Imh0dHBzOi8vaGliLXN0YXRpYy5mYXN0dmlkc2F2ZXIuY29tL2NvbW1vbi9uZC8yMDIzLzE2ZmExYjkzNzQ3NjRjZWJiY2Y3NGNjYzhjMDc4Y2U4LmpwZyIsInVybCI6Imh0dHBzOi8vd3d3LmFtYXpvbi5jb20vIiwiZGVzYyI6IiJ9LHsiaWQiOiIyOTEiLCJuYW1lIjoiWW91dHViZSIsImljb25fdXJsIjoiaHR0cHM6Ly9oaWItc3RhdGljLmZhc3R2aWRzYXZlci5jb20vY29tbW9uL25kLzIwMjMvN2ZiZGE3ZDY3ODhhNDU5YWI2MzcxYTdmODk4MzRlOTQuanBnIiwidXJsIjoiaHR0cHM6Ly93d3cueW91dHViZS5jb20vIiwiZGVzYyI6IiJ9LHsiaWQiOiIyOTUiLCJuYW1lIjoiVGlrdG9rIiwiaWNvbl91cmwiOiJodHRwczovL2hpYi1zdGF0aWMuZmFzdHZpZHNhdmVyLmNvbS9jb21tb24vbmQvMjAyNC82MzZmNjczZTVkN2E0M2Q0ODQ0ZmQwYzA0MmFlM2E0NS5qcGciLCJ1cmwiOiJodHRwczovL3d3dy50aWt0b2suY29tLyIsImRlc2MiOiIifV19")
            val jsonString = String(bytes, Charsets.UTF_8)
            val resourceList = GsonProvider.gson().fromJson(jsonString, ResourceList::class.java)
            // Each decoded entry is mapped to a RecordItem typed TYPE_DEFAULT. When the list field
            // is null, nothing is saved.
            resourceList.list?.map { bean ->
                RecordMapper.fromUploadBean(bean).apply { type = "TYPE_DEFAULT" }
            }?.let {
                AppUtils.applicationScope.launch { saveHistoryCoroutine(it) }
            }
            // The flag is stored right after the save is launched, without waiting for it to
            // finish.
            MmkvCache.put(true, "KEY_DEFAULT_NAVI_UIN_${SessionManager.getUserId()}")
            refreshNavigation(false)
        }
    }


    /** The signed-in user's saved speed-dial rows (not deleted), in their order, onto the list. */
    suspend fun loadRecordsCoroutine() {
        val uin = SessionManager.getUserId()
        // Only this user's rows with height 0 are kept, ordered by the stored duration.
        val rows = withContext(Dispatchers.IO) {
            BrowserDB.database().navigationDao().getAll()
                .filter { it.timestamp == uin && it.height == 0 }
                .sortedBy { it.duration }
        }
        // Flagged as loaded first (as FlagAndSubmitCoroutine does): the home's list callback asks for a
        // refresh without force on every change, which a loaded list then skips instead of reloading for ever.
        withContext(Dispatchers.Main) { needsRefresh = true; updateItems(rows) }
    }

    /** Saves the user's own rows (in list order) in place of the ones saved before. */
    suspend fun activityInitBinding(customList: List<RecordItem>) {
        val uin = SessionManager.getUserId()
        withContext(Dispatchers.IO) {
            val dao = BrowserDB.database().navigationDao()
            // Positions are renumbered from 0 within the custom rows alone. For example, A at list
            // index 1 and B at index 2 are stored as 0 and 1.
            customList.forEachIndexed { index, item ->
                item.timestamp = uin
                item.duration = index
            }
            // Delete and insert run in one transaction, so the user's old rows are replaced
            // together with the new ones.
            BrowserDB.database().runInTransaction {
                dao.deleteFor(uin)
                dao.insertAll(customList)
            }
        }
    }

    /** Stores the built-in sites after the user's rows, then shows the list again. */
    suspend fun saveHistoryCoroutine(defaults: List<RecordItem>) {
        val uin = SessionManager.getUserId()
        withContext(Dispatchers.IO) {
            val dao = BrowserDB.database().navigationDao()
            // Counts rows already stored for this user. For example, with 2 rows the three
            // defaults get durations 2, 3 and 4 and sort after them.
            val start = dao.getAll().count { it.timestamp == uin }
            defaults.forEachIndexed { index, item ->
                item.timestamp = uin
                item.duration = start + index
            }
            dao.insertAll(defaults)
        }
        // The refresh is forced because a list already marked as loaded would otherwise skip the
        // reload.
        refreshNavigation(true)
    }

    /** Speed-dial rows are the same row by id, and look the same by name, icon, address and colour. */
    class NavigationItemCallback : DiffUtil.ItemCallback<RecordItem>() {
        override fun areItemsTheSame(oldItem: RecordItem, newItem: RecordItem): Boolean =
            // The fixed entries (weather, close ads, add website) get a new id on every rebuild.
            if (oldItem.type in systemTypes || newItem.type in systemTypes) oldItem.type == newItem.type
            else oldItem.uuid == newItem.uuid

        /**
         * duration and timestamp are not compared, so renumbering positions alone does not count
         * as a content change.
         */
        override fun areContentsTheSame(oldItem: RecordItem, newItem: RecordItem): Boolean =
            oldItem.type == newItem.type && oldItem.cover == newItem.cover &&
                oldItem.title == newItem.title && oldItem.author == newItem.author &&
                oldItem.color == newItem.color && oldItem.source == newItem.source
    }
}
