package app.ads

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ad bidding service (POST /dbid) on the ad-config server's address
 * (DebugFlags.baseUrl), with requests signed as ConfigManager signs its config request.
 */
object AdServiceFactory {
    @JvmStatic
    fun create(): DbIdApi {
        val client = OkHttpClient.Builder()
            .addInterceptor(SignRequestInterceptor())
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(25L, TimeUnit.SECONDS)
            .writeTimeout(25L, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(DebugFlags.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
            .build()
            .create(DbIdApi::class.java)
    }
}
