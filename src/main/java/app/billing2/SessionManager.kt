/*
 * Keeps the signed-in user's session in the MMKV cache under AUTH_RES and refreshes it from the
 * server. refreshSession decides whether a refresh is due and sends the cached api type. On
 * success it stores the user and token, then calls onLoginSuccess and syncGlobalConfig.
 * onLoginSuccess records the login time, uploads a pending FCM token and imports server bookmarks
 * once per user. syncGlobalConfig fetches server config at most once per day of month. The small
 * getters each reread AUTH_RES and fall back to an empty string, -1, 0 or null when it is missing.
 */
package app.billing2

import app.ads.AdState
import api.model.ApiResponse
import api.model.ApiTypeRequest
import api.model.HttpSupport
import api.model.ServerDomainConfig
import api.model.UserInfoResponse2
import app.analytics2.AnalyticsReporter
import app.analytics3.AnalyticsManager
import app.core2.RecordItem
import app.weather.WeatherFetchCoroutine
import mapper.RecordMapper as BookmarkMapper
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.receiver.FirebaseCMService
import app.binding.TextBindingAdapters
import kotlinx.coroutines.launch
import navigation.NavigationDaoHelper
import sync.SyncFinishedEvent
import java.util.Calendar
import app.ads.MmkvCache

object SessionManager {
    var initialized = false

    var syncSetting = 15

    /**
     * Runs once, on first access to the object. It reads the sync setting keyed by the current
     * user id, with a default of 15, and a later change of user does not reload it.
     */
    init {
        val syncSetting = MmkvCache.getInt("KEY_SYNC_SETTING" + getUserId(), 15)
        this.syncSetting = syncSetting
    }

    /**
     * Keeps the stored user but clears its api type and token, so getAccessToken then returns an
     * empty string and getApiType returns 0.
     */
    fun clearAuth() {
        val info =
            MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
        info?.userInformation?.apiType = 0
        info?.apiToken = ""
        MmkvCache.put(info, "AUTH_RES")
    }

    /**
     * Returns an empty string when nothing is stored or the token is null.
     */
    fun getAccessToken(): String {
        val info =
            MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
                ?: return ""
        return if (info.apiToken == null) "" else info.apiToken!!
    }

    /**
     * Returns -1 when no session is stored or the id is missing. The result is also part of
     * per-user cache keys such as the sync setting and the navigation import flag.
     */
    @JvmStatic
    fun getUserId(): Long {
        val info =
            MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
                ?: return -1L

        val user = info.userInformation
        val id = user?.id
        return if (id == null) -1L else id
    }

    /**
     * Returns null when no auth response is stored or it carries no user information.
     */
    fun getAccountInfo(): AccountInfo? {
        val info =
            MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
        return if (info != null) info.userInformation else null
    }

    fun getApiType(): Int {
        val info =
            MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
                ?: return 0

        val user = info.userInformation
        val type = user?.apiType
        return if (type == null) 0 else type
    }

    fun onLoginSuccess(info: UserInfoResponse2?) {
        // Stamped first, because refreshSession compares against this time to skip refreshes
        // within 24 hours.
        MmkvCache.put(System.currentTimeMillis(), "LAST_LOGIN_TIME")

        // Uploads whatever token is stored under NEED_UP_FCM_TOKEN, or an empty string if there is
        // none.
        FirebaseCMService.uploadToken(
            MmkvCache.getString(
                "NEED_UP_FCM_TOKEN",
                ""
            )
        )

        val userId = getUserId()
        // Per-user flag that limits the server bookmark import to once for each user id.
        val isFetched =
            MmkvCache.getBoolean("GET_SERVER_NAVIGATION_" + userId, false)

        if (!isFetched && info != null) {
            val bookmarkData = info.moreData?.bookmarkObjects

            if (bookmarkData != null) {

                val list = ArrayList<RecordItem>()
                // Imported items continue after the current highest index. With a maximum of 4,
                // three bookmarks get 5, 6 and 7, which are stored in duration.
                var index = NavigationDaoHelper.queryMaxNavigationIndex(
                    BrowserDB.getDatabase().getNavigationDao()
                ) + 1

                for (item in bookmarkData) {
                    val bookmark = BookmarkMapper.fromUploadBean(item)
                    bookmark.duration = index
                    list.add(bookmark)
                    index++
                }

                // Only a non-empty list is inserted and refreshes navigation. The sync-finished
                // event and the flag below still fire whenever bookmark data exists.
                if (list.size > 0) {
                    BrowserDB.getDatabase().getNavigationDao()
                        .insertAll(list)
                    NavigationManager.refreshNavigation(true)
                }

                TextBindingAdapters.getChannel(SyncFinishedEvent::class.java.name)
                    .post(SyncFinishedEvent())

                // Set only when bookmark data existed, so a login without it leaves the import
                // open for a later login.
                MmkvCache.put(
                    true,
                    "GET_SERVER_NAVIGATION_" + getUserId()
                )
            }
        }

        AnalyticsManager.syncSession()
    }

    /**
     * Starts the blacklist fetch, ad state setup and a background weather fetch on every call.
     * Server config is fetched only when the stored day differs from today's.
     */
    suspend fun syncGlobalConfig() {
        AnalyticsReporter.fetchTraceBlacklist()
        AdState.init()

        AppUtils.applicationScope.launch(block = WeatherFetchCoroutine())

        var config: ServerDomainConfig? = null

        val lastDay =
            MmkvCache.getInt("LAST_GLOBAL_CONFIG_DATE", 0)
        // Field 5 is Calendar.DAY_OF_MONTH. If the stored day is 12 and today is the 12th, the
        // request is skipped; on the 13th it runs.
        if (lastDay != Calendar.getInstance().get(5)) {
            try {
                val response =
                    HttpSupport.getClient().getServerConfig(HttpSupport.emptyJsonBody())
                        .execute()
                val body = response.body() as ApiResponse<ServerDomainConfig>?

                if (body != null) {
                    config = body.data
                }

                if (config != null) {
                    // Each address is stored only when non-empty, so a blank server value keeps
                    // the previously cached one.
                    if (!config!!.tryDownloadAddress.isNullOrEmpty()) {
                        MmkvCache.put(
                            config!!.tryDownloadAddress,
                            "DOWNLOAD_URL_TRIAL"
                        )
                    }
                    if (!config!!.retainPushAddress.isNullOrEmpty()) {
                        MmkvCache.put(
                            config!!.retainPushAddress,
                            "RETAIN_PUSH_URL"
                        )
                    }
                    if (!config!!.retainPushPicture.isNullOrEmpty()) {
                        MmkvCache.put(
                            config!!.retainPushPicture,
                            "RETAIN_PUSH_IMG_URL"
                        )
                    }
                    if (config!!.aiTimeout != null) {
                        // The timeout is converted to an Int before caching.
                        MmkvCache.put(config!!.aiTimeout!!.toInt(), "kiluaerwkiluvjklnvds")
                    }

                    // The day is saved only when a config arrived, so a failed or empty response
                    // is retried on the next call.
                    MmkvCache.put(
                        Calendar.getInstance().get(5),
                        "LAST_GLOBAL_CONFIG_DATE"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun refreshSession(force: Boolean) {
        // Set while the refresh runs; the finishing branches below clear it again.
        HttpSupport.initialized = true

        var isVersionChanged = false
        val lastVersion = MmkvCache.getInt("LAST_APP_VERSION_CODE", -1)
        // A differing stored version code forces one refresh. The current code is then stored, so
        // the next start compares equal.
        if (lastVersion != 10103001) {
            MmkvCache.put(10103001, "LAST_APP_VERSION_CODE")
            isVersionChanged = true
        }

        var cachedUser: UserInfoResponse2? = null

        try {
            val lastLogin = MmkvCache.getLong("LAST_LOGIN_TIME", 0L)
            // Without force or a version change, a login within the last 86,400,000 ms (24 hours)
            // skips the server call. For example, a login 10 hours ago returns here after only
            // syncing config.
            if (!force && !isVersionChanged && System.currentTimeMillis() - lastLogin <= 86400000) {
                HttpSupport.initialized = false
                syncGlobalConfig()
                return
            }

            cachedUser =
                MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?

            var apiType = 0
            if (cachedUser != null) {
                val user = cachedUser.userInformation
                if (user != null) {
                    apiType = user.apiType ?: 0
                }
            }

            val responseData =
                HttpSupport.getClient().fetchUserInfo(ApiTypeRequest(apiType)).execute()
            val result = responseData.body()

            var newUser: UserInfoResponse2? = null
            var code = -1

            if (result != null) {
                newUser = result.data
                code = result.code
            }

            when {
                // Success needs both data and code 0. Code 0 without data falls through to the
                // last branch.
                newUser != null && code == 0 -> {
                    // With no session stored before the request, prefer one saved in the meantime
                    if (cachedUser == null) {
                        val storedUser = MmkvCache.getObject(
                            UserInfoResponse2::class.java,
                            "AUTH_RES"
                        ) as UserInfoResponse2?
                        if (storedUser != null) {
                            newUser = storedUser
                        }
                    }

                    val loggedUser = newUser
                    if (loggedUser == null) {
                        HttpSupport.initialized = false
                        syncGlobalConfig()
                        return
                    }

                    // Only user information and token are persisted. Other parts such as moreData
                    // reach onLoginSuccess for the bookmark import but are not saved.
                    val safeUser = UserInfoResponse2()
                    safeUser.userInformation = loggedUser.userInformation
                    safeUser.apiToken = loggedUser.apiToken

                    // Stored before onLoginSuccess so that its getUserId calls see this user's id
                    // for the per-user import flag.
                    MmkvCache.put(safeUser, "AUTH_RES")
                    HttpSupport.initialized = false

                    onLoginSuccess(loggedUser)
                    syncGlobalConfig()
                }

                // For -107, the stored session keeps its user but loses its token.
                // startupSyncCoroutine is then launched in the application scope instead of
                // syncing config here.
                code == -107 -> {
                    cachedUser = MmkvCache.getObject(
                        UserInfoResponse2::class.java,
                        "AUTH_RES"
                    ) as UserInfoResponse2?
                    if (cachedUser != null) {
                        cachedUser.apiToken = ""
                        MmkvCache.put(cachedUser, "AUTH_RES")

                        AppUtils.applicationScope.launch { startupSyncCoroutine() }
                        return
                    }
                    HttpSupport.initialized = false
                }

                else -> {
                    // Any other reply, including a missing body, falls back to the default
                    // navigation list.
                    NavigationManager.loadDefaultNavigation()
                    HttpSupport.initialized = false
                }
            }

        } catch (e: Throwable) {
            // Network or parsing failures also fall back to the default navigation and skip the
            // config sync.
            NavigationManager.loadDefaultNavigation()
            e.printStackTrace()
            HttpSupport.initialized = false
        }
    }
}
