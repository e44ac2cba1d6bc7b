package app.ads

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.lifecycle.StartupStep
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

object MmkvCache {
    @Volatile
    private var mkv: MMKV? = null
    private val isInit = AtomicBoolean(false)

    /**
     * Double-checked lazy init. isInit lets only one caller run MMKV.initialize, and a throwing
     * initialize resets the flag so a later access retries. defaultMMKV is still called when no
     * Context is available.
     */
    val mmkv: MMKV?
        @JvmName("currentMmkv") get() {
            if (mkv == null) {
                synchronized(MmkvCache::class.java) {
                    if (mkv == null) {
                        if (!isInit.get()) {
                            val app: Context? = currentApplication()
                            if (app != null && isInit.compareAndSet(false, true)) {
                                try {
                                    MMKV.initialize(app)
                                } catch (e: Throwable) {
                                    isInit.set(false)
                                }
                            }
                        }
                        mkv = MMKV.defaultMMKV()
                    }
                }
            }
            return mkv
        }

    /**
     * A null or empty key, a missing value and a read error all return "", so callers cannot tell
     * them apart.
     */
    @JvmStatic
    fun getString(key: String?): String? {
        if (!TextUtils.isEmpty(key)) {
            return try {
                mmkv!!.decodeString(key, "")
            } catch (t: Throwable) {
                ""
            }
        }
        return ""
    }

    /**
     * Null or empty keys are ignored and write errors are swallowed.
     */
    @JvmStatic
    fun putString(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key)) {
            try {
                mmkv!!.encode(key, value)
            } catch (ignored: Throwable) {
            }
        }
    }

    /** The store, opening it first when needed; null when MMKV cannot be opened. */
    @JvmStatic
    fun getMmkv(): MMKV? = try {
        mmkv
    } catch (t: Throwable) {
        null
    }

    /** Whether the store could be opened when this object was first used. */
    @JvmField
    val mmkvReady: Boolean = getMmkv() != null

    @JvmField
    val initialized: Boolean = mmkvReady

    @JvmField
    val enabled: Boolean = mmkvReady

    val isReady: Boolean
        get() = getMmkv() != null

    /** Opens MMKV with the given context (once); later calls only return the store. */
    @JvmStatic
    fun init(context: Context?): MMKV? {
        if (context != null && isInit.compareAndSet(false, true)) {
            try {
                MMKV.initialize(context)
            } catch (e: Throwable) {
                isInit.set(false)
            }
        }
        return getMmkv()
    }

    @JvmStatic
    fun initMmkv(context: Context?): MMKV? = init(context)

    @JvmStatic
    fun initMMKV(context: Context?): MMKV? = init(context)

    @JvmStatic
    fun containsKey(key: String?): Boolean {
        if (TextUtils.isEmpty(key)) return false
        return try {
            getMmkv()?.containsKey(key) ?: false
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic
    fun remove(key: String?) {
        if (TextUtils.isEmpty(key)) return
        try {
            getMmkv()?.removeValueForKey(key)
        } catch (ignored: Throwable) {
        }
    }

    /** The string under key, or defaultValue (null when the default is). */
    @JvmStatic
    fun getString(key: String?, defaultValue: String?): String? {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeString(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /** The string under key, or defaultValue: non-null, as the default is (Kotlin callers with a non-null default). */
    @JvmStatic
    @JvmName("getStringOrDefault")
    fun getString(key: String?, defaultValue: String): String = getString(key, defaultValue as String?) ?: defaultValue

    @JvmStatic
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeBool(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    @JvmStatic
    fun getInt(key: String?, defaultValue: Int): Int {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeInt(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    @JvmStatic
    fun getLong(key: String?, defaultValue: Long): Long {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeLong(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    @JvmStatic
    fun getFloat(key: String?, defaultValue: Float): Float {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeFloat(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getDouble(key: String?, defaultValue: Double = 0.0): Double {
        if (TextUtils.isEmpty(key)) return defaultValue
        return try {
            getMmkv()?.decodeDouble(key, defaultValue) ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /** Reads the value stored under key with the type of defaultValue. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(key: String?, defaultValue: T): T {
        return when (defaultValue) {
            is Boolean -> getBoolean(key, defaultValue) as T
            is Int -> getInt(key, defaultValue) as T
            is Long -> getLong(key, defaultValue) as T
            is Float -> getFloat(key, defaultValue) as T
            is Double -> getDouble(key, defaultValue) as T
            is String -> getString(key, defaultValue) as T
            else -> defaultValue
        }
    }

    /** The app's Gson (StartupStep.GSON): it leaves out the fields marked Exclude, such as a tab's WebView state. */
    private val appGson: Gson by lazy { StartupStep.GSON.invoke() as Gson }

    /** Reads a JSON value written by put/putWithJson as an object of the given class. */
    @JvmStatic
    fun <T> getObject(clazz: Class<T>, key: String?): T? {
        val json = getString(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            appGson.fromJson(json, clazz)
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>, key: String?): T? = getObject(clazz, key)

    /** Reads a JSON value of a generic type (a list, a map...). */
    @JvmStatic
    fun <T> getGenericObject(key: String?, typeToken: TypeToken<T>): T? {
        val json = getString(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            appGson.fromJson<T>(json, typeToken.type)
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun <T> getCollection(key: String?, typeToken: TypeToken<T>): T? = getGenericObject(key, typeToken)

    /**
     * Stores value under key (value first, key second): booleans and numbers natively, strings as
     * they are, anything else as JSON. A null value removes the key.
     */
    @JvmStatic
    fun put(value: Any?, key: String?) {
        if (TextUtils.isEmpty(key)) return
        try {
            val store = getMmkv() ?: return
            when (value) {
                null -> store.removeValueForKey(key)
                is Boolean -> store.encode(key, value)
                is Int -> store.encode(key, value)
                is Long -> store.encode(key, value)
                is Float -> store.encode(key, value)
                is Double -> store.encode(key, value)
                is String -> store.encode(key, value)
                else -> store.encode(key, appGson.toJson(value))
            }
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun putWithJson(value: Any?, key: String?) {
        putString(key, if (value == null) null else appGson.toJson(value))
    }

    @JvmStatic
    fun putCollection(value: Any?, key: String?) = putWithJson(value, key)

    @JvmStatic
    fun remember(value: String?, key: String?) = putString(key, value)

    @JvmStatic
    fun save(value: Any?, key: String?) = put(value, key)

    @JvmStatic
    fun putInt(key: String?, value: Int) = put(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String?) = put(value, key)

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) = put(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String?) = put(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String?) = put(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String?) = put(value, key)

    @JvmStatic
    fun putList(value: Any?, key: String?) = putWithJson(value, key)

    /**
     * The running Application (ActivityThread.currentApplication) for MMKV's initialization; null
     * before the process has one. Read this way so the cache needs none of the app's screens.
     */
    private fun currentApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Throwable) {
        null
    }
}
