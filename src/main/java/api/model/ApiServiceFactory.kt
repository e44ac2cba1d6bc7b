package api.model

import app.analytics2.ServerTimeInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService. The back end's base address comes from the system property
 * [BASE_URL_PROPERTY] (a run or a test points it at the stand-in server), and defaults to the
 * stand-in on this machine.
 */
object ApiServiceFactory {
    /** System property naming the back end's base address. */
    const val BASE_URL_PROPERTY = "browser.api.url"

    /** Used when the property is not set: the stand-in server on this machine. */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /** The base address as Retrofit needs it, with a trailing slash. */
    @JvmStatic
    val baseUrl: String
        get() {
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    @JvmStatic
    fun create(): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            // Server time from the Date header, for the sync times.
            .addInterceptor(ServerTimeInterceptor.instance)
            // Per-call timeouts: @AiTimeout methods and PUT uploads.
            .addInterceptor(AiTimeoutInterceptor())
            .addInterceptor(PutTimeoutInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
