package api.model

import android.app.Application
import app.api.model.AccountInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * Every ApiService method, through HttpSupport's client, against the back-end stand-in: each call
 * goes over HTTP and comes back through Retrofit, Gson and the app's own response types.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServiceStandInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.startShared()
        }
    }

    private val api get() = HttpSupport.getClient()
    private val empty get() = HttpSupport.emptyJsonBody()

    @Test
    fun news() = runBlocking {
        val first = api.fetchNews(TokenLargeRequest()).first()
        assertEquals(0, first.code)
        val next = api.fetchNews(TokenLargeRequest().apply { token = first.data!!.token }).first()
        assertTrue(next.data!!.objects.none { n -> first.data!!.objects.any { it.newsId == n.newsId } })
        assertTrue(api.fetchNews(empty).data?.info != null)
        val filtered = api.fetchNews(NewsFilterRequest(arrayListOf(1001L), 2)).execute().body()!!
        assertTrue(filtered.data!!.objects.none { it.newsId == 1001L })
        assertTrue(api.request(empty).data?.info != null)
        assertEquals(1, api.requestToken(TokenRequest().apply { token = "bees" }).first().data!!.objects.size)
        assertEquals(2, api.requestCategoryToken(CategoryTokenRequest().apply { categoryId = 501 }).first().data!!.objects.size)
        assertTrue(api.requestFlow(TokenRequest(0)).first().data!!.objects.isNotEmpty())
        assertEquals(1003L, api.getNewsAds(NewsIdRequest(1003)).first().data!!.info.newsId)
        assertEquals(1004L, api.getNewsDetail(NewsIdRequest(1004)).data!!.info.newsId)
        assertTrue(!api.fetchNotification(empty).data!!.info.title.isNullOrEmpty())
    }

    @Test
    fun todayInHistory() = runBlocking {
        assertTrue(api.searchMedia(TokenRequestBase("")).data!!.objects.isNotEmpty())
        val day = api.getDateIndex(DateIndexRequest(1217)).data!!.objects
        assertTrue(day.isNotEmpty() && day.all { it.dateIndex == 1217L })
        assertEquals(2002L, api.fetch(NewsIdRequest(2002)).data!!.info.newsId)
    }

    @Test
    fun weather() = runBlocking {
        val london = LocationData(51.5, -0.1, 0L, 0L)
        assertEquals("London", api.requestWeather(london).first().data!!.location.city)
        val forecast = api.getCurrentWeather(london).first().data!!
        assertTrue(forecast.current != null && forecast.hoursList.size == 24 && forecast.daysList.size == 7)
        assertEquals("New York", api.getHourlyForecast(LocationData(40.7, -74.0, 0L, 0L)).first().data!!.location!!.city)
        assertTrue(api.getAlerts(empty).first().data!!.objects!!.isNotEmpty())
    }

    @Test
    fun storeGoodsAndPay() = runBlocking {
        assertTrue(api.fetchWebStore(HttpSupport.requestBody()).data!!.websiteObjects[0].sites.isNotEmpty())
        assertEquals(0, api.fetch(UrlRequest("https://example.org/")).first().code)
        assertEquals(0, api.report(ShareData("text", "https://a.example/x", "", "", "")).code)
        assertEquals(3, api.goodsList(PowerTypeParams(1)).first().data!!.items.size)
        assertEquals(1, api.getGoodsList(PowerTypeParams(3)).first().data!!.items.size)
        assertEquals(0, api.post(empty).first().data!!.userPowerInfo.vipFlag)
        val pay = PayRequest().apply { goodsId = "vip_year"; payToken = "test-purchase" }
        assertTrue(api.verifyPay(pay).first().code != 0)
        BackendServer.shared().acceptPurchase("test-purchase")
        assertEquals(1, api.verifyPay(pay).first().data!!.userPowerInfo.vipFlag)
    }

    @Test
    fun userAndSync() = runBlocking {
        val login = api.login(AccountInfo(1, "acc-1", "access", "Ann", ""))
        assertEquals("Ann", login.data!!.userInformation!!.thirdAccountName)
        assertEquals(login.data!!.userInformation!!.id, api.fetchUserInfo(ApiTypeRequest(1)).execute().body()!!.data!!.userInformation!!.id)
        assertEquals(30L, api.getServerConfig(empty).execute().body()!!.data!!.aiTimeout)
        assertEquals(5, api.syncAttribution(AttributionInfo(0).apply { campaign = "spring_download" }).first().data!!.type)
        val nav = TimedItemList().apply { list = arrayListOf(IndexedItem().apply { id = "n1"; name = "Wiki"; url = "https://www.wikipedia.org" }) }
        assertEquals(0, api.pushNavigation(nav).execute().body()!!.code)
        assertEquals("Wiki", api.getNavigation(PagedRequest(0)).execute().body()!!.data!!.objects[0].name)
        assertEquals(0, api.pushSearchHistory(TimedNamedList().apply { list = arrayListOf(NamedTimeItem().apply { name = "cats" }) }).execute().body()!!.code)
        assertEquals("cats", api.getSearchHistory(PagedRequest(0)).execute().body()!!.data!!.objects!![0].name)
        assertEquals(0, api.pushBookmarkPage(CategoryListResult().apply { list = arrayListOf(CategoryItem().apply { uuid = "b1"; name = "A" }) }).execute().body()!!.code)
        assertEquals("b1", api.getBookmarks(PagedRequest(0, 1)).execute().body()!!.data!!.objects!![0].uuid)
        assertEquals(0, api.pushHistoryPage(CleanListResult().apply { list = arrayListOf(CategoryEntry().apply { uuid = "h1"; name = "A" }) }).execute().body()!!.code)
        assertEquals("h1", api.getHistory(PagedRequest(0, 1)).execute().body()!!.data!!.objects!![0].uuid)
        assertEquals(0, api.getUserInfo(empty).first().code)
    }

    @Test
    fun feedbackUploadAndAi() = runBlocking {
        assertEquals(0, api.sendFeedback(FeedbackReport("bug", "it broke", arrayOf())).code)
        assertEquals(0, api.submitFeedback(FeedbackReport(reportText = "great")).code)
        val provision = api.requestUpload(FileUploadRequest(1, "key-1", "fb.zip", 8)).data!!
        val endpoint = provision.staticHost + provision.fileRoute
        val put = api.uploadFile(endpoint, "Bearer " + provision.token, "zip".toRequestBody("application/zip".toMediaType())).execute()
        assertTrue(put.isSuccessful)
        assertEquals(0, api.registerFiles(FileKeyList(listOf(FileKeyPath("key-1", endpoint)))).code)
        assertEquals(0, api.sendFeedback(FeedbackReport("bug", "see image", arrayOf(endpoint))).code)
        val chat = api.sendRequest(ConversationRequest().apply { text = "make this better"; scene = 30 }).data!!
        assertEquals("Make this better.", chat.respText)
        assertEquals("Hallo welt", api.ask(AskRequest("Hello world", "English", "German")).data!!.respText)
    }
}
