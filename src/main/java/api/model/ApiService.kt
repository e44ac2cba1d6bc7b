package api.model

import app.api.model.AccountInfo
import app.core2.News
import app.news.HistoryResponse
import com.tools.web.hi.browser.api.AiTimeout
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The app's back end (built by ApiServiceFactory, reached through HttpSupport). Every call posts
 * a JSON body and answers an ApiResponse; the return style (suspend, Call or Flow) is the one its
 * callers use. Methods marked @AiTimeout get the configured AI timeout (AiTimeoutInterceptor); the
 * PUT upload gets the long PUT timeouts (PutTimeoutInterceptor).
 */
interface ApiService {
    // ---- push
    /** The device's FCM token (fcm_token; empty when notifications are off), for the signed-in user. */
    @POST("user/fcm")
    fun uploadFcmToken(@Body body: Map<String, String>): Flow<ApiResponse<Any?>>

    // ---- news
    /** A page of the mid-page news list; the token pages on. */
    @POST("news/list")
    fun fetchNews(@Body request: TokenLargeRequest): Flow<ApiResponse<HistoryResponse>>

    /** The top story. */
    @POST("news/top")
    suspend fun fetchNews(@Body body: RequestBody): ApiResponse<InfoWrapper>

    /** A page of news for notifications, leaving out the ids already shown. */
    @POST("news/push")
    fun fetchNews(@Body request: NewsFilterRequest): Call<ApiResponse<ObjectPage<News>>>

    /** The today-in-history item that heads the home pager's first page (its row opens it by today/detail). */
    @POST("today/top")
    suspend fun request(@Body body: RequestBody): ApiResponse<InfoWrapper>

    /** A page of all news; token is the paging token or a search keyword. */
    @POST("news/all")
    fun requestToken(@Body request: TokenRequest): Flow<ApiResponse<HistoryResponse>>

    /** A page of one category's news. */
    @POST("news/category")
    fun requestCategoryToken(@Body request: CategoryTokenRequest): Flow<ApiResponse<HistoryResponse>>

    /** A page of the home pager's news. */
    @POST("news/all")
    fun requestFlow(@Body request: TokenRequest): Flow<ApiResponse<HistoryResponse>>

    /** One news item in detail (mid page). */
    @POST("news/detail")
    fun getNewsAds(@Body request: NewsIdRequest): Flow<ApiResponse<InfoWrapper>>

    /** One news item in detail. */
    @POST("news/detail")
    suspend fun getNewsDetail(@Body request: NewsIdRequest): ApiResponse<InfoWrapper>

    /** The today-in-history item to show as a notification (its tap opens it by today/detail). */
    @POST("news/notify")
    suspend fun fetchNotification(@Body body: RequestBody): ApiResponse<NotifyResult>

    // ---- today in history
    /** A page of today-in-history items; an empty token asks for the first page. */
    @POST("today/list")
    suspend fun searchMedia(@Body request: TokenRequestBase): ApiResponse<MediaSearchResult>

    /** The today-in-history items of one date index. */
    @POST("today/date")
    suspend fun getDateIndex(@Body request: DateIndexRequest): ApiResponse<MediaSearchResult>

    /** One today-in-history item in detail. */
    @POST("today/detail")
    suspend fun fetch(@Body request: NewsIdRequest): ApiResponse<InfoWrapper>

    // ---- weather
    /** Current weather of a location, for the home card. */
    @POST("weather/current")
    fun requestWeather(@Body location: LocationData): Flow<ApiResponse<WeatherCard>>

    /** Current, hourly and daily weather of a location. */
    @POST("weather/forecast")
    fun getCurrentWeather(@Body location: LocationData): Flow<ApiResponse<WeatherForecast>>

    /** Weather alerts of a location. */
    @POST("weather/alerts")
    fun getHourlyForecast(@Body location: LocationData): Flow<ApiResponse<LocationAlerts>>

    /** Background images per weather condition. */
    @POST("weather/backgrounds")
    fun getAlerts(@Body body: RequestBody): Flow<ApiResponse<ObjectsResponse>>

    // ---- web store, sites, media
    /** The web-store directory. */
    @POST("webstore/list")
    suspend fun fetchWebStore(@Body body: RequestBody): ApiResponse<SiteCategoryList>

    /** Submits a site address. */
    @POST("site/submit")
    fun fetch(@Body request: UrlRequest): Flow<ApiResponse<Any?>>

    /** Reports a shared link or text the app was opened with. */
    @POST("share/report")
    suspend fun report(@Body data: ShareData): ApiResponse<Any?>

    // ---- goods and pay
    /** The goods list of one power type. */
    @POST("goods/list")
    fun goodsList(@Body params: PowerTypeParams): Flow<ApiResponse<GoodsListResponse>>

    /** The goods list of one power type. */
    @POST("goods/list")
    fun getGoodsList(@Body params: PowerTypeParams): Flow<ApiResponse<GoodsListResponse>>

    /** The user's subscription state. */
    @POST("user/power")
    fun post(@Body body: RequestBody): Flow<ApiResponse<UserPowerResponse>>

    /** Verifies a store purchase; answers the subscription state. */
    @POST("pay/verify")
    fun verifyPay(@Body request: PayRequest): Flow<ApiResponse<UserPowerResponse>>

    // ---- user and config
    /** Logs in with a platform account. */
    @POST("user/login")
    suspend fun login(@Body account: AccountInfo): ApiResponse<UserInfoResponse2>

    /** Refreshes the session of the stored user. */
    @POST("user/refresh")
    fun fetchUserInfo(@Body request: ApiTypeRequest): Call<ApiResponse<UserInfoResponse2>>

    /**
     * Deletes the signed-in user's account and its synced data (the account page's delete). Its caller
     * (LoginCheckCoroutine) cancels the sync first and, on code 0, clears the user's local data and tabs.
     */
    @POST("user/delete")
    fun getUserInfo(@Body body: RequestBody): Flow<ApiResponse<UserInfoResponse2>>

    /** Global settings: download and push addresses, AI timeout. */
    @POST("config/global")
    fun getServerConfig(@Body body: RequestBody): Call<ApiResponse<ServerDomainConfig>>

    /** Sends install attribution; answers the deep-link feature to offer. */
    @POST("user/attribution")
    fun syncAttribution(@Body request: AttributionInfo): Flow<ApiResponse<NewsFeedItem>>

    // ---- sync
    @POST("sync/bookmark/list")
    fun getBookmarks(@Body request: PagedRequest): Call<ApiResponse<ObjectPageResponse>>

    @POST("sync/bookmark/push")
    fun pushBookmarkPage(@Body request: CategoryListResult): Call<ApiResponse<Any?>>

    @POST("sync/history/list")
    fun getHistory(@Body request: PagedRequest): Call<ApiResponse<ObjectPageResponseV2>>

    @POST("sync/history/push")
    fun pushHistoryPage(@Body request: CleanListResult): Call<ApiResponse<Any?>>

    @POST("sync/navigation/list")
    fun getNavigation(@Body request: PagedRequest): Call<ApiResponse<ObjectPage<IndexedItem>>>

    @POST("sync/navigation/push")
    fun pushNavigation(@Body request: TimedItemList): Call<ApiResponse<Any?>>

    @POST("sync/search/list")
    fun getSearchHistory(@Body request: PagedRequest): Call<ApiResponse<ObjectListResponse>>

    @POST("sync/search/push")
    fun pushSearchHistory(@Body request: TimedNamedList): Call<ApiResponse<Any?>>

    // ---- feedback and upload
    /** Sends a feedback report. */
    @POST("feedback/send")
    suspend fun sendFeedback(@Body report: FeedbackReport): ApiResponse<Any?>

    /** Sends a rating text. */
    @POST("feedback/score")
    suspend fun submitFeedback(@Body report: FeedbackReport): ApiResponse<Any?>

    /** Asks where to upload a file. */
    @POST("upload/request")
    suspend fun requestUpload(@Body request: FileUploadRequest): ApiResponse<UploadProvision>

    /** Puts the file's bytes at the address requestUpload gave. */
    @PUT
    fun uploadFile(@Url url: String, @Header("Authorization") authorization: String, @Body body: RequestBody): Call<ResponseBody>

    /** Registers uploaded files by key and path. */
    @POST("upload/register")
    suspend fun registerFiles(@Body request: FileKeyList): ApiResponse<Any?>

    // ---- AI
    /** Translates text with the AI model. */
    @AiTimeout
    @POST("ai/ask")
    suspend fun ask(@Body request: AskRequest): ApiResponse<RespResult>

    /** One AI chat turn. */
    @AiTimeout
    @POST("ai/chat")
    suspend fun sendRequest(@Body request: ConversationRequest): ApiResponse<ConversationResponse>
}
