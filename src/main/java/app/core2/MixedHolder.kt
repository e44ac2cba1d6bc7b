package app.core2

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.util.SparseArray
import java.io.IOException
import com.google.firebase.encoders.FieldDescriptor
import g5.b
import g5.i
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Formatter
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

/**
 * One holder for many unrelated roles. kind records which constructor ran, and what value and
 * extra hold depends on it; each method casts them and only works for its own kind.
 */
/* The merged roles b0.d_2 (CameraX future callback), s3.g_2 (ExoPlayer's PS timestamp seeker), h7.g_2 (Glide's orientation
 * reader) and qh.f_2 are library copies kept as text below; the gson constructor role stays. */
open class MixedHolder : com.google.gson.internal.ObjectConstructor<Any?> {
    @JvmField
    var kind: Int = 0

    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        if (kind == 13) {
            this.value = app.store.TaskStore()
        }
    }

/* Out of the build: a library copy the minifier merged into this holder (CameraX's camera manager, Facebook's LockOnGetVariable, kotlin-reflect's deserialized descriptor resolver); no caller in the app builds this kind. Kept as text.
    constructor(context: Context, cameraManagerCompat: r.c0_2) {
        kind = 1
        value = context.getSystemService("camera") as CameraManager?
        extra = cameraManagerCompat
    }

    constructor(callable: com.facebook.s_2) {
        kind = 8
        extra = CountDownLatch(1)
        com.facebook.FacebookSdk.getExecutor()
            .execute(FutureTask<Any?>(l6.f_2(2, this, callable)))
    }

    constructor(deserializationComponentsForJava: en.o_2, deserializedDescriptorResolver: en.q_2) {
        kind = 14
        value = deserializationComponentsForJava
        extra = deserializedDescriptorResolver
    }

*/

    constructor(database: androidx.room.RoomDatabase) {
        kind = 0
        value = database
        extra = NewsReadDao(database).insertAdapter
    }

    /**
     * The arguments are stored in swapped order: value gets second and extra gets first.
     */
    constructor(first: Any?, second: Any?) {
        kind = 2
        value = second
        extra = first
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        value = first
        extra = second
    }

    constructor(message: String) {
        kind = 10
        extra = null
        value = message
    }

/* Out of the build: a library copy the minifier merged into this holder (ZXing's PDF417 detection result column, ExoPlayer's analytics events and PS seeker); no caller in the app builds this kind. Kept as text.
    constructor(boundingBox: jg.b_2) {
        kind = 12
        value = jg.b_2(boundingBox)
        // One slot per row from h to i inclusive, e.g. h=10 and i=19 give 10 slots. toIndex maps
        // an image row onto this array.
        extra = arrayOfNulls<v2.f_2>(boundingBox.i - boundingBox.h + 1)
    }

    constructor(flags: v2.s_2, array: SparseArray<*>) {
        kind = 3
        value = flags
        val sparseArray = SparseArray<c3.b_2>(flags.b())
        var i = 0
        // Every key listed by flags must have an entry in array, or the cast fails.
        while (i < flags.b()) {
            val key: Int = flags.a(i)
            val eventTime = array[key] as c3.b_2
            sparseArray.append(key, eventTime)
            i++
        }
        extra = sparseArray
    }

    constructor(timestampAdjuster: y2.x_2) {
        kind = 4
        value = timestampAdjuster
        extra = y2.r_2()
    }

    constructor(timestampAdjuster: y2.x_2, unused: Int) : this(timestampAdjuster)

*/

    fun build(): FieldDescriptor {
        // Firebase's FieldDescriptor through its own builder, which keeps the properties in an
        // unmodifiable copy (an empty map when none was put).
        val builder = FieldDescriptor.builder(value as String)
        (extra as Map<*, *>?)?.values?.forEach { builder.withProperty(it as Annotation) }
        return builder.build()
    }

    /** The field descriptor built from the name and the annotations put so far. */
    fun buildMetadata(): FieldDescriptor = build()

/* Out of the build: a library copy the minifier merged into this holder (ExoPlayer's seeker, ZXing's codeword lookup, CameraX's camera manager); no caller in the app builds this kind. Kept as text.
    override fun d() {
        val buffer = extra as y2.r_2
        val empty = y2.a0_2.f
        buffer.E(empty, empty.size)
    }

    override fun e(i: Int): qh.e_2 {
        return qh.a_2(i)
    }

    fun isSet(index: Int): Boolean {
        val sparseBooleanArray = (value as v2.s_2).a
        return sparseBooleanArray.get(index)
    }

    @Throws(r.f_2::class)
    open fun getCameraCharacteristics(id: String): CameraCharacteristics {
        try {
            return (value as CameraManager).getCameraCharacteristics(id)
        } catch (e: CameraAccessException) {
            throw r.f_2.a(e)
        }

    }

    fun getCodewordNearby(imageRow: Int): v2.f_2? {
        // The exact slot must be in range, since it is read without a bounds check.
        val codeword = (extra as Array<v2.f_2?>)[toIndex(imageRow)]
        if (codeword != null) {
            return codeword
        }
        // Searches outward, earlier slot first, up to 4 away. For index 5 the order is 4, 6, 3, 7,
        // 2, 8, 1, 9.
        var i = 1
        while (i < 5) {
            if (toIndex(imageRow) - i >= 0) {
                val previous = (extra as Array<v2.f_2?>)[toIndex(imageRow) - i]
                if (previous != null) {
                    return previous
                }
            }
            if (toIndex(imageRow) + i < (extra as Array<v2.f_2?>).size) {
                val next = (extra as Array<v2.f_2?>)[toIndex(imageRow) + i]
                if (next != null) {
                    return next
                }
            }
            i++
        }

        return null
    }

    fun toIndex(i: Int): Int {
        return i - (value as jg.b_2).h
    }

*/

    override fun construct(): Any? {
        throw com.google.gson.JsonParseException((value as String))
    }

/* Out of the build: a library copy the minifier merged into this holder (CameraX's camera manager); no caller in the app builds this kind. Kept as text.
    @Throws(r.f_2::class)
    open fun openCamera(cameraId: String, executor: a0.j_2, callback: CameraDevice.StateCallback) {
        val stateCallback = r.s_2(executor, callback)
        val cameraManagerCompat = extra as r.c0_2
        try {
            (value as CameraManager).openCamera(cameraId, stateCallback, cameraManagerCompat.b)
        } catch (e: CameraAccessException) {

            throw r.f_2(e)
        }

    }

*/

    public fun getReadRecord(newsId: Long): NewsRead? {
        var record: NewsRead? = null
        val statement =
                g5.c0_2.a(1, "select * from news_read where news_id =? limit 1")
        statement.i(1, newsId)
        (value as g5.z_2).b()
        val cursor =
                        w5.g0_2.P(value as g5.z_2, statement, false)
        try {
            val idIndex = a0.i_2.H(cursor, "id")
            val newsIdIndex = a0.i_2.H(cursor, "news_id")
            if (cursor.moveToFirst()) {
                record = NewsRead()
                record.id = cursor.getLong(idIndex)
                record.newsId = cursor.getLong(newsIdIndex)
            } else {
                record = null
            }
            return record
        } finally {
            cursor.close()
            statement.release()
        }
    }

/* Out of the build: a library copy the minifier merged into this holder (CameraX's camera manager and TextureView surface release); no caller in the app builds this kind. Kept as text.
    open fun registerAvailabilityCallback(executor: a0.j_2, callback: q.t_2) {
        val cameraManagerCompat = extra as r.c0_2
        // One wrapper per callback is created under the map's lock and reused, so registering
        // twice passes the same wrapper.
        val availabilityCallback = synchronized(cameraManagerCompat.a) {
            var existing = cameraManagerCompat.a[callback] as r.y_2?
            if (existing == null) {
                existing = r.y_2(executor, callback)
                cameraManagerCompat.a.put(callback, existing)
            }
            existing
        }
        (value as CameraManager).registerAvailabilityCallback(availabilityCallback, cameraManagerCompat.b)
    }

    open fun unregisterAvailabilityCallback(callback: q.t_2?) {
        val availabilityCallback: r.y_2? = if (callback != null) {
            val cameraManagerCompat = extra as r.c0_2
            synchronized(cameraManagerCompat.a) {
                cameraManagerCompat.a.remove(callback) as r.y_2?
            }
        } else {
            null
        }
        // The flag is set under the wrapper's own lock before unregistering. A null or unknown
        // callback passes null through.
        if (availabilityCallback != null) {
            synchronized(availabilityCallback.c) {
                availabilityCallback.d = true
            }
        }
        (value as CameraManager).unregisterAvailabilityCallback(availabilityCallback)
    }

    public override fun onFailure(t: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
    }

    public override fun onSuccess(result: Any?) {
        w5.g0_2.s((result as w.g_2).a != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.")
        w5.g0_2.K(3, "TextureViewImpl")
        (value as SurfaceTexture).release()
        val textureView = (extra as i0.r_2).u as i0.s_2
        if (textureView.j != null) {
            textureView.j = null
        }
    }

*/

    fun putAnnotation(annotation: Annotation) {
        // The map is created on first use. It is keyed by annotation type, so a later annotation
        // of the same type replaces the earlier one.
        if (extra == null) {
            extra = HashMap<Class<*>, Annotation>()
        }
        (extra as MutableMap<Class<*>, Annotation>).put(
            annotation.annotationClass.java,
            annotation
        )
    }

    public override fun toString(): String {
/* Out of the build: a library copy the minifier merged into this holder (ZXing's PDF417 column dump); no caller in the app builds this kind. Kept as text.
        if (kind == 12) {
            // One line per slot, e.g. "  3:  12|  4", with blanks for an empty slot.
            Formatter().use { formatter ->
                var i = 0
                for (codeword in extra as Array<v2.f_2?>) {
                    if (codeword == null) {
                        formatter.format("%3d:    |   %n", i)
                    } else {
                        formatter.format("%3d: %3d|%3d%n", i, codeword.f, codeword.e)
                    }
                    i++
                }
                return formatter.toString()
            }
        }
*/
        return super.toString()
    }

/* Out of the build: a library copy the minifier merged into this holder (ExoPlayer's PS seeker, Glide's orientation reader, Moshi's JSON options); no caller in the app builds this kind. Kept as text.
    @Throws(IOException::class)
    public override fun b(input: s3.p_2, targetTimestamp: Long): g.p0_2 {
        val initialInputStreamPosition: Long = input.getPosition()
        // The search window is capped at 20000 bytes, e.g. position 5000 and length 12000 give
        // 7000.
        val bytesToSearch = Math.min(20000L, input.getLength() - initialInputStreamPosition).toInt()
        (extra as y2.r_2).D(bytesToSearch)
        input.peekFully((extra as y2.r_2).a, 0, bytesToSearch)
        val buffer = extra as y2.r_2
        var endOfLastPacketPosition = -1
        var packetPosition = -1
        // This value is the "no timestamp seen yet" marker throughout the loop.
        var packetArrivalTimeUs = -9223372036854775807L
        while (true) {
            val limit = buffer.c
            val position = buffer.b
            // Out of data: return the last timestamp found before the target, or the plain result
            // when none was found.
            if (limit - position < 4) {
                return if (packetArrivalTimeUs != -9223372036854775807L) g.p0_2(-2, packetArrivalTimeUs, initialInputStreamPosition + endOfLastPacketPosition) else g.p0_2.e
            }
            // Scans one byte at a time until the 4-byte code at the read position equals 442.
            if (x3.a_2.d(position, buffer.a) != 442) {
                buffer.H(1)
                continue
            }
            buffer.H(4)
            val scrValue = w4.x_2.c(buffer)
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs = (value as y2.x_2).b(scrValue)
                // The first timestamp already past the target returns -1. Otherwise the answer is
                // the previous pack's position.
                if (scrTimeUs > targetTimestamp) {
                    if (packetArrivalTimeUs == -9223372036854775807L) {
                        return g.p0_2(-1, scrTimeUs, initialInputStreamPosition)
                    }
                    return g.p0_2.b(initialInputStreamPosition + packetPosition)
                }
                // Within 100000 below the target is close enough, so this pack's position is
                // returned.
                if (100000L + scrTimeUs > targetTimestamp) {
                    return g.p0_2.b(initialInputStreamPosition + buffer.b)
                }
                packetPosition = buffer.b
                packetArrivalTimeUs = scrTimeUs
            }
            // Skip to the end of the current pack: stuffing bytes, system header and PES packets
            val packLimit = buffer.c
            run skipPack@{
                run incomplete@{
                    // Fewer than 10 bytes means an incomplete pack, so the buffer jumps to its
                    // limit.
                    if (packLimit - buffer.b >= 10) {
                        buffer.H(9)
                        // Only the low 3 bits count, so 0 to 7 bytes are skipped.
                        val stuffingLength = buffer.v() and 7
                        if (buffer.c - buffer.b >= stuffingLength) {
                            buffer.H(stuffingLength)
                            if (buffer.c - buffer.b >= 4) {
                                if (x3.a_2.d(buffer.b, buffer.a) == 443) {
                                    buffer.H(4)
                                    val systemHeaderLength = buffer.A()
                                    if (buffer.c - buffer.b < systemHeaderLength) {
                                        return@incomplete
                                    }
                                    buffer.H(systemHeaderLength)
                                }
                                while (true) {
                                    if (buffer.c - buffer.b < 4) {
                                        return@skipPack
                                    }
                                    val startCode = x3.a_2.d(buffer.b, buffer.a)
                                    // Stops at 442, at 441, or at any code whose value shifted
                                    // right by 8 is not 1.
                                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                        return@skipPack
                                    }
                                    buffer.H(4)
                                    if (buffer.c - buffer.b < 2) {
                                        break
                                    }
                                    val pesPacketLength = buffer.A()
                                    // The skip is clamped to the limit so a length running past
                                    // the data cannot overshoot.
                                    buffer.G(Math.min(buffer.c, buffer.b + pesPacketLength))
                                }
                            }
                        }
                    }
                }
                // Reached only through the incomplete paths, which ends the scan on the next pass.
                buffer.G(packLimit)
            }
            // Recorded after every pack, even one with no usable timestamp.
            endOfLastPacketPosition = buffer.b
        }
    }

    @Throws(IOException::class)
    public override fun c(reader: h7.f_2): Int {
        try {
            return reader.a((value as ByteBuffer), (extra as k7.h_2))
        } finally {
            // Called whether or not the read throws.
            z7.b_2.c((value as ByteBuffer))
        }
    }

    companion object {
        @JvmStatic
        fun jsonQuote(vararg strings: String): MixedHolder {

            try {
                val byteStrings = arrayOfNulls<aq.i_2>(strings.size)
                val buffer = aq.f_2()
                for (i in strings.indices) {
                    val value = strings[i]
                    val replacementChars = w6.a_2.x
                    // 34 is the ASCII double quote, which wraps each string.
                    buffer.v0(34)
                    val length = value.length
                    var last = 0
                    for (index in 0 until length) {
                        val c: Char = value[index]
                        val replacement: String
                        if (c < '\u0080') {
                            // ASCII characters with no table entry are copied as they are.
                            replacement = replacementChars[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // Unchanged runs are copied in one call between replacements.
                        if (last < index) {
                            buffer.B0(last, index, value)
                        }
                        buffer.C0(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.B0(last, length, value)
                    }
                    buffer.v0(34)
                    buffer.readByte()
                    byteStrings[i] = buffer.h0()
                }
                // The array is cloned, so later changes to the caller's array do not reach the
                // holder.
                return MixedHolder(strings.clone(), o9.o_2.s(*byteStrings), 5)
            } catch (e: IOException) {
                // IOException is rethrown as AssertionError.
                throw AssertionError(e)
            }

        }
    }
*/
}
