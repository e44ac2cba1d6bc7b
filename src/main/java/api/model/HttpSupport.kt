package api.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

object HttpSupport {
    /**
     * The ApiService is built once, on the first access to client.
     */
    private val clientLazy = lazy {
        ApiServiceFactory.create()
    }

    @get:JvmName("client")
    val client: ApiService
        get() = clientLazy.value

    @Volatile
    var initialized = false

    fun emptyJsonBody(): RequestBody {
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()
        return RequestBody.create(jsonMediaType, "{}")
    }

    /** The same ApiService as [client], under the names its callers use. */
    @JvmStatic
    fun getClient(): ApiService = client

    @JvmStatic
    fun getApi(): ApiService = client

    @JvmStatic
    fun getApiService(): ApiService = client

    @JvmStatic
    fun apiService(): ApiService = client

    @JvmStatic
    fun newsApi(): ApiService = client

    /** An empty JSON object body, under the names its callers use. */
    val emptyJsonBody: RequestBody
        get() = emptyJsonBody()

    @JvmStatic
    fun requestBody(): RequestBody = emptyJsonBody()

    @JvmStatic
    fun createRequestBody(): RequestBody = emptyJsonBody()
}
