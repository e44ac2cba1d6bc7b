package app.core2

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.view.Surface
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
/* Out of the build: a library copy the minifier merged into this class (CameraX's metering-repeating session: the imports below); no caller in the app builds it. Kept as text.
import app.dispatch2.i1_2
import app.dispatch2.p1_2
import app.dispatch2.q1_2
import y.h1_2
*/

/**
 * The four untyped slots mean different things per constructor, so each method only works on an
 * instance built by the matching constructor.
 */
class OaidConnector {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var counter: Any? = null
    
/* Out of the build: a library copy the minifier merged into this class (Glide's and androidx.collection's holders); no caller in the app builds it. Kept as text.
    constructor(kind: Int) {
        when (kind) {
            4 -> {
            }
            5 -> {
                this.primary = Any()
                this.secondary = Handler(Looper.getMainLooper(), s7.g_2(this, 1))
            }
            else -> {
                this.primary = m0.f_2()
                this.secondary = SparseArray<Any>()
                this.tertiary = m0.j_2()
                this.counter = m0.f_2()
            }
        }
    }
    
*/

    constructor(context: Context) {
        this.primary = context
    }
    
/* Out of the build: a library copy the minifier merged into this class (WorkManager's work-progress DAO, androidx.datastore's SimpleActor, CameraX's MeteringRepeating); no caller in the app builds it. Kept as text.
    constructor(database: androidx.room.RoomDatabase) {
        this.primary = database
        this.secondary = e6.b_2(this, database, 21)
        this.tertiary = r0_2(database, 0)
        this.counter = r0_2(database, 1)
    }
    
    /**
     * The channel has capacity Int.MAX_VALUE, so sends do not wait for room. The completion
     * handler is only registered when the scope's context holds a job.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, onComplete: q0.a_2, consumeMessage: h2.r_2) {
        val onUndeliveredElement: h2.q_2 = h2.q_2.u
        this.primary = scope
        this.secondary = consumeMessage
        this.tertiary = kotlinx.coroutines.channels.Channel<Any?>(Int.MAX_VALUE)
        this.counter = AtomicInteger(0)
        val job: Job? = (this.primary as kotlinx.coroutines.CoroutineScope).coroutineContext[Job]
        if (job != null) {
            val handler = h2.l_2(0, onComplete, this, onUndeliveredElement)
            job.invokeOnCompletion(handler)
        }
    }
    
    constructor(characteristics: r.q_2, info: i1_2) {
        this.counter = u.c_2()
        this.tertiary = q1_2()
        val texture: SurfaceTexture = SurfaceTexture(0)
        val map: StreamConfigurationMap? = characteristics.a(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) as StreamConfigurationMap?
        val resolution: Size = if (map == null) {
            w5.g0_2.G("MeteringRepeating", "Can not retrieve SCALER_STREAM_CONFIGURATION_MAP.")
            // With no usable size list the buffer falls back to a 0x0 size.
            Size(0, 0)
        } else {
            val sizes: Array<Size>? = map.getOutputSizes(34)
            if (sizes == null) {
                w5.g0_2.G("MeteringRepeating", "Can not get output size list.")
                Size(0, 0)
            } else {
                var resolution1: Array<Size> = sizes
                // On this one device model, and only when counter's a is set, sizes that compare
                // below u.c_2.b are dropped before the search.
                if (((this.counter as u.c_2).a != null) && ("Huawei".equals(Build.BRAND, ignoreCase = true) && "mha-l29".equals(Build.MODEL, ignoreCase = true))) {
                    val filtered: ArrayList<Size> = ArrayList()
                    val len = resolution1.size
                    for (i in 0 until len) {
                        val size: Size = resolution1[i]
                        if (u.c_2.c.compare(size, u.c_2.b) >= 0) {
                            filtered.add(size)
                        }
                    }
                    resolution1 = filtered.toTypedArray()
                }
                // A view backed by resolution1, so sorting the list also sorts the array
                val sizesList: List<Size> = resolution1.asList()
                // The scan below stops at the first size larger than the limit, so it relies on
                // this order being ascending by pixel count.
                Collections.sort(sizesList, p1_2(0))
                val previewSize: Size = info.d()
                val pixels: Long = previewSize.getWidth().toLong() * previewSize.getHeight().toLong()
                // Pixel limit, e.g. a 1920x1080 preview gives 2,073,600 pixels, so the limit stays
                // 307,200. A smaller preview lowers it.
                val maxPixelCount: Long = Math.min(pixels, 307200L)
                var chosen: Size? = null
                var previous: Size? = null
                val len2 = resolution1.size
                var i2 = 0
                while (i2 < len2) {
                    val candidate: Size = resolution1[i2]
                    val candidatePixels: Long = candidate.getWidth().toLong() * candidate.getHeight().toLong()
                    // An exact pixel-count match wins at once.
                    if (candidatePixels == maxPixelCount) {
                        chosen = candidate
                        break
                    }
                    if (candidatePixels > maxPixelCount) {
                        // The largest size below the limit, if there is one
                        chosen = previous
                        break
                    }
                    i2 += 1
                    previous = candidate
                }
                // Falls back to the first sorted entry when the first size already exceeds the
                // limit or no size reaches it. An empty list makes get(0) throw.
                chosen ?: sizesList.get(0)
            }
        }
        resolution.toString()
        w5.g0_2.K(3, "MeteringRepeating")
        // The default buffer size is set before the Surface is made from this texture.
        texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
        val surface: Surface = Surface(texture)
        val builder: h1_2 = h1_2.e(this.tertiary as q1_2)
        builder.b.n = 1
        this.primary = w.n1_2(surface)
        val primarySurface: w.n1_2 = this.primary as w.n1_2
        g9.d_2.b(primarySurface.d(), b_2(2, this, surface, texture), a0.i_2.u())
        builder.c(this.primary as y.h0_2)
        this.secondary = builder.d()
    }
    
*/

    /**
     * Needs the Context constructor. The connection is kept in secondary so unbind can pass the
     * same object back.
     */
    fun bind() {
        val context_ = primary as Context?
        if (context_ == null) {
            Log.e("OaidAidlUtil", "context is null")
            return
        }
        secondary = OaidServiceConnection(this, 5)
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
        // An explicit package keeps the service intent from being implicit, which bindService
        // rejects on newer Android versions.
        intent.setPackage("com.huawei.hwid")
        context_.bindService(intent, secondary as OaidServiceConnection, Context.BIND_AUTO_CREATE)
    }
    
/* Out of the build: a library copy the minifier merged into this class (androidx.datastore's SimpleActor); no caller in the app builds it. Kept as text.
    fun sendMessage(message: h2.p_2) {
        // A closed-channel result rethrows its cause, or a default exception when it closed
        // normally. An ro.k_2 result fails the check.
        val resultObj: Any? = (tertiary as ro.i_2).j(message)
        val isClosed = resultObj is ro.j_2
        val e = if (isClosed) resultObj as? ro.j_2 else null
        if (e != null) {
            throw e.a ?: nm.z_2("Channel was closed normally", 1)
        }
        if (resultObj is ro.k_2) {
            throw IllegalStateException("Check failed.")
        }
        // Only the send that raises the counter from 0 launches the consuming coroutine.
        if ((counter as AtomicInteger).getAndIncrement() == 0) {
            xl.CoroutineLauncher.launch(primary as kotlinx.coroutines.CoroutineScope, null, null, h2.m_2(this, null), 3)
        }
    }
    
*/

    companion object {
        @JvmField
        var instance: OaidConnector? = null
        
        @JvmStatic
        fun unbind(connector: OaidConnector) {
            // Clears primary after unbinding, so a later bind or unbind only logs and returns.
            // Nothing is cleared when no connection was stored.
            val context: Context? = connector.primary as Context?
            if (context == null) {
                Log.e("OaidAidlUtil", "context is null")
                return
            }
            val conn: OaidServiceConnection? = connector.secondary as OaidServiceConnection?
            if (conn != null) {
                context.unbindService(conn)
                connector.tertiary = null
                connector.primary = null
                connector.counter = null
            }
        }
    }
}
