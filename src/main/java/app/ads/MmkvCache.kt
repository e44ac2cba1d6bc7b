package app.ads

import android.content.Context
import android.text.TextUtils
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
        get() {
            if (mkv == null) {
                synchronized(MmkvCache::class.java) {
                    if (mkv == null) {
                        if (!isInit.get()) {
                            val app: Context? = com.bumptech.glide.d_2.h()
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
    fun putString(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key)) {
            try {
                mmkv!!.encode(key, value)
            } catch (ignored: Throwable) {
            }
        }
    }
}
