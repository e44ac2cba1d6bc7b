package app.json

import app.ads.GsonHolder
import com.google.gson.Gson

/** The app's shared Gson (GsonHolder.gson), under the names its callers use. */
object GsonProvider {
    @JvmStatic
    fun get(): Gson = GsonHolder.gson

    @JvmStatic
    fun gson(): Gson = GsonHolder.gson

    @JvmStatic
    fun getGson(): Gson = GsonHolder.gson

    @JvmStatic
    fun getInstance(): Gson = GsonHolder.gson

    @JvmStatic
    fun instance(): Gson = GsonHolder.gson
}
