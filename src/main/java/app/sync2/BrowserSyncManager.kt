/*
 * Keeps four kinds of browser data in step with a server: bookmarks, history, navigation entries
 * and search history. Each sync function reads its last sync time from MmkvCache, pulls server
 * changes since then into the local BrowserDB tables, then pushes local rows back and stores the
 * current server time under its key once the push is done. Bookmarks and history are pulled page
 * by page from page 1 and pushed page by page from page 0 through recursive helpers. All steps
 * share the account Job: a network exception calls stopSync, which sets it to null, and the steps
 * check it after their network calls, so a failure or cancellation ends the round early.
 */
package app.sync2

import api.model.CategoryEntry
import api.model.CategoryItem
import api.model.CategoryListResult
import api.model.CleanListResult
import api.model.HttpSupport
import api.model.IndexedItem
import api.model.NamedTimeItem
import api.model.PagedRequest
import api.model.TimedItemList
import api.model.TimedNamedList
import app.ads.MmkvCache
import app.billing2.SessionManager
import app.binding.TextBindingAdapters
import app.common.bind.NullableLiveData
import app.core2.BookmarkBean
import app.core2.RecordItem as NavigationBean
import app.core2.Story as RecordItem
import app.core2.Report
import app.core2.fromUploadBean
import app.core2.queryHistory
import app.core2.replaceAll
import app.event.SyncStartedEvent
import app.billing2.NavigationManager as NavigationRepository
import app.analytics2.ServerTimeInterceptor
import com.tools.web.hi.browser.db.BrowserDB
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

object BrowserSyncManager {

    /**
     * Job of the round in progress; steps go on only while it is non-null and not cancelled, and
     * stopSync sets it to null so the next check stops the round.
     */
    var account: Job? = null

    /**
     * Whether a round is running; it starts false and stopSync posts false to it.
     */
    val syncRunning = NullableLiveData(false)

    /**
     * MmkvCache keys that hold the server time of the last finished sync for each data kind; every
     * read uses default 0L, so the first round sends 0 as its start time.
     */
    val searchHistorySyncKey = "xfyhsergt"
    val navigationSyncKey = "nfdjrtyweaf"
    val bookmarkSyncKey = "kqtbwqerui"
    val historySyncKey = "zxhsrgtwear"

    val scope = Mutex()

    /** Runs one sync round now (force skips the 3-hour wait between rounds). */
    suspend fun sync(force: Boolean) {
        AccountSyncTask(force).run()
    }

    suspend fun syncBookmarks() {
        // This time goes unchanged to the pull and to every push page; the stored value only moves
        // once pushBookmarks reaches an empty page.
        val lastSyncTime = MmkvCache.getLong(bookmarkSyncKey, 0L)
        val allBookmarks = ArrayList<BookmarkBean>()
        fetchBookmarkPage(lastSyncTime, 1, allBookmarks)
        // fetchBookmarkPage catches its own exceptions and calls stopSync, so this check is what
        // stops a failed pull before the partial list replaces local rows.
        val curAccount = account
        if (curAccount == null || curAccount.isCancelled) {
            return
        }
        BrowserDB.getDatabase().bookmarkDao.replaceAll(allBookmarks)
        // Push pages count from 0, while pull pages start at 1.
        pushBookmarks(lastSyncTime, 0)
    }

    suspend fun syncNavigation() {
        val syncTime = MmkvCache.getLong(navigationSyncKey, 0L)
        val serverItems = ArrayList<NavigationBean>()
        var fetched = false
        try {
            val serverNav = HttpSupport.client.getNavigation(PagedRequest(syncTime)).execute().body()
            if (serverNav != null && serverNav.code == 0 && serverNav.data != null) {
                val data = serverNav.data
                if (data != null) {
                    // The local table is cleared below only after a response with code 0 and data. A
                    // failed fetch keeps the existing navigation entries.
                    fetched = true
                    data.objects?.forEach { upTask ->
                        serverItems.add(upTask.fromUploadBean())
                    }
                }
            }
        } catch (e: Throwable) {
            // After stopSync, account is null, so the check below returns before any table is
            // touched.
            stopSync()
        }
        val curAccount = account
        if (curAccount == null || curAccount.isCancelled) {
            return
        }

        val navRoot = BrowserDB.getDatabase().navigationDao
        // Without a successful fetch the old rows stay and serverItems is empty, so insertAll adds
        // nothing.
        if (fetched) navRoot.clear()
        navRoot.insertAll(serverItems)
        // The whole table after the merge goes to NavigationRepository on the main thread.
        var navigations = navRoot.getAll()
        withContext(Dispatchers.Main) {
            NavigationRepository.updateItems(navigations)
        }

        // Rows that queryAdded returns for the current user are pushed with the same syncTime as
        // start time.
        val newSyncItems = BrowserDB.getDatabase().navigationDao.queryAdded(SessionManager.getUserId())
        if (newSyncItems.size > 0) {
            val req = TimedItemList()
            req.startTime = syncTime
            val list2 = ArrayList<IndexedItem>()
            newSyncItems.forEach { item ->
                list2.add(IndexedItem().apply {
                    name = item.cover
                    url = item.author
                    desc = item.description
                    iconUrl = item.title
                    id = item.uuid
                    index = item.duration
                })
            }
            req.list = list2
            try {
                val saveResponse = HttpSupport.client.pushNavigation(req).execute().body()
                // Only a code 0 reply with the account still active stamps the time; a non-zero
                // code keeps the old time, so the next round sends from it again.
                if (saveResponse != null && saveResponse.code == 0) {
                    val curAccount2 = account
                    if (curAccount2 == null || curAccount2.isCancelled) {
                        return
                    }
                    MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), navigationSyncKey)
                }
            } catch (e: Throwable) {
                stopSync()
            }
        } else {
            // Nothing local to push, so the round counts as finished at once.
            MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), navigationSyncKey)
        }
    }

    suspend fun syncSearchHistory() {
        val syncTime = MmkvCache.getLong(searchHistorySyncKey, 0L)
        val items = ArrayList<Report>()
        try {
            val serverSearchHistory =
                HttpSupport.client.getSearchHistory(PagedRequest(syncTime)).execute().body()
            if (serverSearchHistory != null && serverSearchHistory.code == 0 && serverSearchHistory.data != null) {
                val data = serverSearchHistory.data
                if (data != null) {
                    data.objects?.forEach {
                        val name = it.name
                        // Entries with null or empty names are dropped; a missing createTime
                        // becomes 0L.
                        if (!name.isNullOrEmpty()) {
                            items.add(
                                Report(
                                    data = it.name ?: "",
                                    timestamp = it.createTime ?: 0L
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            stopSync()
        }
        val curAccount = account
        if (curAccount == null || curAccount.isCancelled) {
            return
        }

        BrowserDB.getDatabase().searchHistoryDao.insertAll(items)

        val accountId = SessionManager.getUserId()
        val unsyncedList = BrowserDB.getDatabase().searchHistoryDao.queryUnuploaded(accountId)
        if (unsyncedList.size > 0) {
            val req2 = TimedNamedList()
            req2.startTime = MmkvCache.getLong(searchHistorySyncKey, 0L)
            val list2 = ArrayList<NamedTimeItem>()
            unsyncedList.forEach {
                // Empty entries are left out of the request but still count in unsyncedList.size,
                // so a list of only empty entries sends an empty request instead of taking the
                // else branch.
                if (it.data.isNotEmpty()) {
                    list2.add(NamedTimeItem().apply {
                        name = it.data
                        createTime = it.timestamp
                    })
                }
            }
            req2.list = list2
            try {
                val saveResponse = HttpSupport.client.pushSearchHistory(req2).execute().body()
                if (saveResponse != null && saveResponse.code == 0) {
                    val curAccount2 = account
                    if (curAccount2 == null || curAccount2.isCancelled) {
                        return
                    }
                    MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), searchHistorySyncKey)
                }
            } catch (e: Throwable) {
                stopSync()
            }
        } else {
            MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), searchHistorySyncKey)
        }
    }

    suspend fun syncHistory() {
        val lastTime = MmkvCache.getLong(historySyncKey, 0L)
        val allHistories = ArrayList<RecordItem>()
        // Same flow as syncBookmarks: pull every page from page 1, return if the account was
        // cleared, replace local rows, then push from page 0.
        fetchHistoryPage(lastTime, 1, allHistories)
        val curAccount = account
        if (curAccount == null || curAccount.isCancelled) {
            return
        }
        BrowserDB.getDatabase().historyDao().replaceAll(allHistories)
        pushHistory(lastTime, 0)
    }

    /**
     * Ends a round from any step: clearing account makes pending checks return, then false goes to
     * syncRunning and a SyncStartedEvent(false) is posted.
     */
    fun stopSync() {
        account = null
        syncRunning.postValue(false)
        TextBindingAdapters.with(SyncStartedEvent::class.java.name)
            .post(SyncStartedEvent(false))
    }

    // 分页拉取
    // lastSyncTime: 上次同步时间 pageNo: 分页参数
    suspend fun fetchBookmarkPage(
        lastSyncTime: Long, pageNo: Int,
        serverItems: ArrayList<BookmarkBean>
    ) {
        try {
            val response = HttpSupport.client.getBookmarks(PagedRequest(lastSyncTime, pageNo)).execute().body()
            if (response != null && response.code == 0 && response.data != null) {
                val data = response.data
                if (data != null) {
                    data.objects?.forEach { upTask ->
                        if (upTask.deleteFlag == 0) {
                            val item = upTask.fromUploadBean()
                            serverItems.add(item)
                        }
                    }
                    // A missing nextPageNo becomes 0, and recursion happens only when the next
                    // page is above the current one: pages 1, 2, 3 answering nextPageNo 2, 3 and 0
                    // make three requests, and the last ends the chain; a repeated page number
                    // also ends it.
                    val nextPage = data.nextPageNo ?: 0
                    if (nextPage > pageNo) {
                        val curAccount = account
                        if (curAccount != null && !curAccount.isCancelled) {
                            fetchBookmarkPage(lastSyncTime, nextPage, serverItems)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Items from pages read before the failure stay in serverItems; the caller's account
            // check then returns without using them.
            stopSync()
        }
    }

    // 分页拉取
    // lastSyncTime: 上次同步时间 pageNo: 分页参数
    suspend fun fetchHistoryPage(
        lastSyncTime: Long, pageNo: Int,
        serverItems: ArrayList<RecordItem>
    ) {
        try {
            // Works like fetchBookmarkPage for history rows, with the same deleteFlag filter and
            // page rule.
            val response = HttpSupport.client.getHistory(PagedRequest(lastSyncTime, pageNo)).execute().body()
            if (response != null && response.code == 0 && response.data != null) {
                val data = response.data
                if (data != null) {
                    data.objects?.forEach { upTask ->
                        if (upTask.deleteFlag == 0) {
                            val item = upTask.fromUploadBean()
                            serverItems.add(item)
                        }
                    }
                    val nextPage = data.nextPageNo ?: 0
                    if (nextPage > pageNo) {
                        val curAccount = account
                        if (curAccount != null && !curAccount.isCancelled) {
                            fetchHistoryPage(lastSyncTime, nextPage, serverItems)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            stopSync()
        }
    }

    suspend fun pushBookmarks(lastTime: Long, pageNo: Int) {
        // Reads the local bookmarks for this user and lastTime at pageNo; an empty result means
        // every page has gone up.
        val uploadItems = BrowserDB.getDatabase().bookmarkDao.queryBookmarks(
            SessionManager.getUserId(), lastTime, 50, pageNo, 50
        )
        if (uploadItems.isEmpty()) {
            // Only here, after the last page, does bookmarkSyncKey move forward, using server time
            // from ServerTimeInterceptor.
            MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), bookmarkSyncKey)
            return
        }
        val req = CategoryListResult()
        req.startTime = lastTime
        val list = ArrayList<CategoryItem>()
        val upList = ArrayList<BookmarkBean>()
        uploadItems.forEach { bookmark ->
            list.add(CategoryItem().apply {
                // Both id and uuid carry the local uuid; enum fields go as ordinals, so reordering
                // those enums changes what the server receives.
                id = bookmark.uuid
                uuid = bookmark.uuid
                parentId = bookmark.parentId
                type = bookmark.type.ordinal
                deleteType = bookmark.deleteType.ordinal
                name = bookmark.name
                url = bookmark.url
                createTime = bookmark.createTime
                clearIconUrl()
            })
            upList.add(bookmark)
        }
        req.list = list
        try {
            val response = HttpSupport.client.pushBookmarkPage(req).execute().body()
            // A null or non-zero reply ends pushing without stopSync and without stamping the
            // time, so the next round repeats the push from lastTime.
            if (response == null || response.code != 0) {
                return
            }
            // The uploaded rows reach replaceAll before the account check, so this write happens
            // even if the round was cancelled in the meantime.
            BrowserDB.getDatabase().bookmarkDao.replaceAll(upList)
            val curAccount = account
            if (curAccount == null || curAccount.isCancelled) {
                return
            }
            // Each further page is one more recursive call with pageNo + 1, until the query comes
            // back empty.
            pushBookmarks(lastTime, pageNo + 1)
        } catch (e: Throwable) {
            stopSync()
        }
    }

    suspend fun pushHistory(lastTime: Long, pageNo: Int) {
        val histories = BrowserDB.getDatabase().historyDao().queryHistory(
            SessionManager.getUserId(), lastTime, 50, pageNo, 50
        )
        if (histories.isEmpty()) {
            // Only here, after the last history page, does historySyncKey move forward.
            MmkvCache.put(ServerTimeInterceptor.currentTimeMillis(), historySyncKey)
            return
        }
        val req = CleanListResult()
        req.startTime = lastTime
        val list = ArrayList<CategoryEntry>()
        val upList = ArrayList<RecordItem>()
        histories.forEach { history ->
            list.add(CategoryEntry().apply {
                name = history.name
                url = history.url
                // deleteType goes as its enum ordinal, as with bookmarks.
                deleteType = history.deleteType.ordinal
                createTime = history.createTime
                // A new random uuid is made for each entry on every push, so a history row sent in
                // two rounds carries two different uuids.
                uuid = UUID.randomUUID().toString()
                iconUrl = history.iconUrl
            })
            upList.add(history)
        }
        req.list = list
        try {
            val response = HttpSupport.client.pushHistoryPage(req).execute().body()
            // As with bookmarks, a failed reply returns without stamping the time, so the next
            // round pushes again from lastTime.
            if (response == null || response.code != 0) {
                return
            }
            BrowserDB.getDatabase().historyDao().replaceAll(upList)
            val curAccount = account
            if (curAccount == null || curAccount.isCancelled) {
                return
            }
            pushHistory(lastTime, pageNo + 1)
        } catch (e: Throwable) {
            stopSync()
        }
    }
}
