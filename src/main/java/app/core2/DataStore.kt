package app.core2

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.Inflater
import app.work.DeleteStatementQuery
/* The report DAO's statements come from ReportDao now (see the Room constructor); these names are not in the project:
import app.work.InsertStatementQuery
import app.work.SelectStatementQuery
*/
import g5.F
import g5.b
import g5.c
import g5.f
import g5.k
import g5.o
import g5.p
import g5.q

/**
 * Each constructor fills the four untyped slots with different types, and each method casts them
 * back, so a method only works on an instance built by the constructor that stored what it
 * expects; any other throws ClassCastException.
 */
/* The merged roles q.g2_2 (CameraX's crop-region zoom) and n4.j_2 (ExoPlayer's PGS subtitle parser) are library copies kept
 * as text below; the report table's DAO role stays. */
class DataStore {

    val database: Any?
    var graph: Any? = null
    var decoder: Any? = null
    var listener: Any? = null

/* Out of the build: a library copy the minifier merged into this class (material's state-list animator, ExoPlayer's PGS parser, coordinatorlayout's directed graph, kotlin-reflect's enum entries, Firebase's realtime config handler); no caller in the app builds it. Kept as text.
    constructor(i: Int) {
        when (i) {
            5 -> {
                this.database = java.util.ArrayList<Any?>()
                val i2 = 6
                this.listener = androidx.appcompat.widget.d_2(this, i2)
            }

            3 -> {
                this.database = y2.r_2()
                this.graph = y2.r_2()
                this.decoder = q4.a_2()
            }

            else -> {
                this.database = b1.e_2(10, 1)
                this.graph = m0.l_2()
                this.decoder = ArrayList<Any?>()
                this.listener = HashSet<Any?>()
            }
        }
    }

    constructor(classProto: ao.i_2) {
        val enumEntries = classProto.x.M
        this.listener = classProto
        val w1 = classProto

        val expectedSize = if (enumEntries is java.util.Collection<*>) enumEntries.size else 10
        // Fewer than 3 entries give size + 1; otherwise size / 0.75 + 1, so the map never rehashes
        // at its default 0.75 load factor, with a floor of 16. Example: 20 entries give 26 + 1 =
        // 27; a non-Collection assumes 10, giving 14 and then 16.
        val capacity = 16.coerceAtLeast(if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f).toInt() + 1)

        // Insertion order follows enumEntries; entries mapping to the same key keep the last one.
        val map = java.util.LinkedHashMap<Any?, Any?>(capacity)
        for (o in enumEntries) {
            val t = o as gn.t_2
            val j = a0.i_2.O(w1.E.u as `in`.f_2, t.w)
            map[j] = o
        }
        this.database = map

        val j2: bo.t_2 = w1.E.j()
        val d = (j2 as bo.p_2).d(jk.m_2(16, this, w1))
        this.graph = d

        val packageData: bo.t_2 = w1.E.j()
        val f = qk.f_2(this, 23)
        this.decoder = bo.k_2(packageData as bo.p_2, f)
    }

    constructor(registry: ee.d_2, bridge: AdapterBridge, executor: ScheduledExecutorService) {
        this.database = registry
        this.graph = bridge
        this.decoder = executor
        this.listener = Collections.newSetFromMap(ConcurrentHashMap<Any?, Boolean>())
    }

*/

    constructor(database: androidx.room.RoomDatabase) {
        this.database = database
        // The report table's insert adapter, row update adapter and reset statement, as ReportDao has them.
        val dao = ReportDao(database)
        this.graph = dao.insertAdapter
        this.decoder = dao.updateAdapter
        this.listener = dao.resetStatement
    }

/* Out of the build: a library copy the minifier merged into this class (Glide's engine keys, CameraX's crop-region zoom, coordinatorlayout's directed graph, material's state-list animator, ExoPlayer's PGS parser); no caller in the app builds it. Kept as text.
    constructor(database: k7.c_2, graph: k7.c_2, decoder: k7.c_2, listener: s6.q_2) {
        this.database = database
        this.graph = graph
        this.decoder = decoder
        this.listener = listener
    }

    constructor(database: r.q_2) {
        this.database = database
        this.graph = null
        this.listener = null
    }

    /**
     * The pending callback completes only for a result whose crop region equals the stored rect;
     * results with any other region leave it pending.
     */
    override fun a(result: TotalCaptureResult) {
        if (this.decoder != null) {
            val request = result.request
            val rect = request?.get(CaptureRequest.SCALER_CROP_REGION)
            val cropped = this.listener as Rect?
            if (cropped != null && cropped == rect) {
                (this.decoder as a1.i_2).a(null)
                this.decoder = null
                this.listener = null
            }
        }
    }

    override fun d(builder: ad.d_2) {
        val rect = this.graph as Rect?
        if (rect != null) {
            builder.t(CaptureRequest.SCALER_CROP_REGION, rect)
        }
    }

    /**
     * A missing value or one below 1 is reported as 1.
     */
    override fun e(): Float {
        val f = (this.database as r.q_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        return if (f == null || f < 1.0f) 1.0f else f
    }

    override fun b(): Float = 1.0f

    /**
     * Drops both stored rects and fails any pending callback, so a later result cannot complete
     * it.
     */
    override fun c() {
        this.listener = null
        this.graph = null
        val callback = this.decoder
        if (callback != null) {
            (callback as a1.i_2).b(w.k_2("Camera is not active."))
            this.decoder = null
        }
    }

    /**
     * Depth-first ordering: list holds finished nodes, each once, with a node's successors before
     * it; set holds the current path, so meeting a node already in set means a cycle.
     */
    fun visit(obj: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        if (list.contains(obj)) {
            return
        }
        if (set.contains(obj)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(obj)
        // A node with no entry in graph is treated as having no successors.
        val arrayList = (this.graph as m0.l_2).getOrDefault(obj, null) as ArrayList<Any?>?
        if (arrayList != null) {
            val size = arrayList.size
            var i = 0
            while (i < size) {
                visit(arrayList[i], list, set)
                i++
            }
        }
        // Leaving the path before appending lets a node reached twice by separate branches pass
        // without a cycle error.
        set.remove(obj)
        list.add(obj)
    }

    fun addAnimatorListener(ints: IntArray, animator: ValueAnimator) {
        val tracker = f9.b_2(ints, animator)
        // The same listener object is added to every animator.
        animator.addListener(this.listener as Animator.AnimatorListener)
        (this.database as java.util.ArrayList<Any?>).add(tracker)
    }

    override fun k(bArr: ByteArray, offset: Int, length: Int, consumer: y2.c_2) {
        val parsableByteArray = this.database as y2.r_2
        // Only bytes from offset up to offset + length are parsed.
        parsableByteArray.E(bArr, offset + length)
        parsableByteArray.G(offset)

        // When the first unread byte is 120, the bytes are inflated into graph and parsing
        // continues on the inflated copy; if F returns false the original bytes are parsed
        // unchanged. The Inflater is created once and reused.
        if (parsableByteArray.c - parsableByteArray.b > 0 && (parsableByteArray.a.get(parsableByteArray.b).toInt() and 255) == 120) {
            if (this.listener == null) {
                this.listener = Inflater()
            }
            if (y2.a0_2.F(parsableByteArray, this.graph as y2.r_2, this.listener as Inflater)) {
                val deflated = this.graph as y2.r_2
                parsableByteArray.E(deflated.a, deflated.c)
            }
        }

        // State is cleared so nothing from an earlier call leaks into this one.
        val state = this.decoder as q4.a_2
        state.d = 0
        state.e = 0
        state.f = 0
        state.g = 0
        state.h = 0
        state.i = 0
        state.a.D(0)
        state.c = false

        val firstFrames = ArrayList<x2.b_2>()

        // A segment header is 3 bytes: one type byte, then the length read by A.
        while (parsableByteArray.c - parsableByteArray.b >= 3) {
            val type = parsableByteArray.v()
            var dataLength = parsableByteArray.A()
            val dataEnd = parsableByteArray.b + dataLength

            // A segment longer than the remaining data moves to the end, which ends the loop.
            if (dataEnd > parsableByteArray.c) {
                parsableByteArray.G(parsableByteArray.c)
            } else {
                var frame: x2.b_2? = null
                when (type) {
                    128 -> {
                        val freeIndex = state.d
                        val buffer = state.a
                        val position = buffer.c
                        var frame2: x2.b_2? = null
                        // A frame is built only when all sizes are nonzero, a palette was loaded,
                        // and the pixel buffer is exactly full.
                        if (freeIndex != 0 && state.e != 0 && state.h != 0 && state.i != 0 && position != 0 && buffer.b == position && state.c) {
                            buffer.G(0)
                            val i = state.h * state.i
                            val iArr = IntArray(i)
                            var i2 = 0
                            // A nonzero byte is one pixel's palette index. A zero then a nonzero
                            // flag byte is a run: bit 64 makes the length 14 bits using the next
                            // byte, bit 128 means a color index follows, else entry 0 is used.
                            // Example: 0, 193, 2, 7 fills 258 pixels with entry 7. Zero then zero
                            // writes nothing.
                            while (i2 < i) {
                                val v = buffer.v()
                                if (v != 0) {
                                    val next = i2 + 1
                                    iArr[i2] = state.b[v]
                                    i2 = next
                                } else {
                                    val v2 = buffer.v()
                                    if (v2 != 0) {
                                        val i4 = if ((v2 and 64) == 0) v2 and 63 else ((v2 and 63) shl 8) or buffer.v()
                                        val v3 = if ((v2 and 128) == 0) state.b[0] else state.b[buffer.v()]
                                        val next = i2 + i4
                                        Arrays.fill(iArr, i2, next, v3)
                                        i2 = next
                                    }
                                }
                            }
                            val createBitmap = Bitmap.createBitmap(iArr, state.h, state.i, Bitmap.Config.ARGB_8888)
                            val builder = x2.a_2()
                            builder.b = createBitmap
                            // Position and size are fractions of d by e. Example: f = 480, d =
                            // 1920 gives 0.25.
                            builder.h = state.f.toFloat() / state.d.toFloat()
                            builder.i = 0
                            builder.e = state.g.toFloat() / state.e.toFloat()
                            builder.f = 0
                            builder.g = 0
                            builder.l = state.h / state.d.toFloat()
                            builder.m = state.i / state.e.toFloat()
                            frame2 = builder.a()
                        }
                        // State is cleared after this segment whether or not a frame was built.
                        state.d = 0
                        state.e = 0
                        state.f = 0
                        state.g = 0
                        state.h = 0
                        state.i = 0
                        buffer.D(0)
                        state.c = false
                        frame = frame2
                    }
                    20 -> {
                        // After 2 skipped bytes, each 5-byte entry holds index, Y, Cr, Cb, alpha.
                        // Example: length 12 gives 2 entries. Entries not listed stay 0.
                        if (dataLength % 5 == 2) {
                            parsableByteArray.H(2)
                            val fArr = state.b
                            Arrays.fill(fArr, 0)
                            val j = dataLength / 5
                            var i6 = 0
                            while (i6 < j) {
                                val v2 = parsableByteArray.v()
                                val v3 = parsableByteArray.v()
                                val v4 = parsableByteArray.v()
                                val v5 = parsableByteArray.v()
                                val v6 = parsableByteArray.v()
                                val i9 = v4 - 128
                                val i10 = v5 - 128

                                // YCbCr to RGB
                                val r = (v3.toDouble() + 1.402 * i9).toInt()
                                val g = (v3.toDouble() - 0.34414 * i10 - 0.71414 * i9).toInt()
                                val b = (v3.toDouble() + 1.772 * i10).toInt()

                                val c = y2.a0_2.h(r, 0, 255)
                                val c2 = y2.a0_2.h(g, 0, 255)
                                val c3 = y2.a0_2.h(b, 0, 255)

                                // Combined color: Alpha (v6), Red (c), Green (c2), Blue (c3)
                                fArr[v2] = (v6 shl 24) or (c shl 16) or (c2 shl 8) or c3

                                i6++
                            }
                            state.c = true
                        }
                    }
                    21 -> {
                        // The 3 skipped bytes and the flag byte are taken off dataLength.
                        if (dataLength >= 4) {
                            parsableByteArray.H(3)
                            val i12 = dataLength - 4
                            dataLength = i12
                            var hasData = true
                            // Flag 0x80 marks a header with the total length and the bitmap size
                            if ((parsableByteArray.v() and 128) != 0) {
                                hasData = false
                                // A header needs 7 bytes: a length read by x, then two sizes read
                                // by A. x counts the 4 size bytes, so the buffer is sized x - 4.
                                // Example: x = 1004 gives 1000 bytes.
                                if (i12 >= 7) {
                                    val x = parsableByteArray.x()
                                    if (x >= 4) {
                                        state.h = parsableByteArray.A()
                                        state.i = parsableByteArray.A()
                                        state.a.D(x - 4)
                                        dataLength = i12 - 7
                                        hasData = true
                                    }
                                }
                            }
                            if (hasData) {
                                val buffer2 = state.a
                                val i13 = buffer2.b
                                val i14 = buffer2.c
                                // Copying stops at the buffer's free space; bytes beyond it are
                                // dropped, and later segments append where this one stopped.
                                if (i13 < i14 && dataLength > 0) {
                                    val i15 = minOf(dataLength, i14 - i13)
                                    parsableByteArray.d(buffer2.a, i13, i15)
                                    buffer2.G(i13 + i15)
                                }
                            }
                        }
                    }
                    22 -> {
                        // Shorter segments are ignored and leave earlier values.
                        if (dataLength >= 19) {
                            state.d = parsableByteArray.A()
                            state.e = parsableByteArray.A()
                            val i16 = 11
                            parsableByteArray.H(i16)
                            state.f = parsableByteArray.A()
                            state.g = parsableByteArray.A()
                        }
                    }
                }
                // Jumping to dataEnd skips any unread tail, unknown types and ignored segments
                // alike.
                parsableByteArray.G(dataEnd)
            }

            if (frame != null) {
                firstFrames.add(frame)
            }
        }
        consumer.accept(n4.a_2(firstFrames, -9223372036854775807L, -9223372036854775807L))
    }

*/

    fun getPendingReports(): ArrayList<BrowserHistoryEntry> {
        // At most 50 rows with status 0, oldest createTime first.
        val statement = g5.c0_2.a(
            0,
            "select * from report where status = 0 order by createTime limit 50"
        )
        val db = this.database as g5.z_2
        db.b()
        val cursor = w5.g0_2.P(db, statement, false)
        val results: ArrayList<BrowserHistoryEntry>
        try {
            val idIndex = a0.i_2.H(cursor, "id")
            val eventIndex = a0.i_2.H(cursor, "event")
            val statusIndex = a0.i_2.H(cursor, "status")
            val createTimeIndex = a0.i_2.H(cursor, "createTime")
            results = ArrayList<BrowserHistoryEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val entry = BrowserHistoryEntry()
                entry.id = cursor.getInt(idIndex)
                entry.event = if (cursor.isNull(eventIndex)) null else cursor.getString(eventIndex)
                entry.status = cursor.getInt(statusIndex)
                entry.createTime = cursor.getLong(createTimeIndex)
                results.add(entry)
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return results
    }

    fun insertAll(list: List<Any?>) {
        val db = this.database as g5.z_2
        db.b()
        db.c()
        // p() is reached only when the write returns; f() runs either way.
        try {
            (this.graph as g5.f_2).p(list)
            db.p()
        } finally {
            db.f()
        }
    }

    fun insert(entry: BrowserHistoryEntry) {
        val db = this.database as g5.z_2
        db.b()
        db.c()
        try {
            (this.graph as g5.f_2).q(entry)
            db.p()
        } finally {
            db.f()
        }
    }

    fun deleteAll() {
        val db = this.database as g5.z_2
        db.b()
        val pool = this.listener as androidx.room.SharedSQLiteStatement
        val statement = pool.c()
        // The statement goes back to the pool even if the db calls throw.
        try {
            db.c()
            try {
                statement.F()
                db.p()
            } finally {
                db.f()
            }
        } finally {
            pool.k(statement)
        }
    }

    fun replaceAll(list: List<Any?>) {
        val db = this.database as g5.z_2
        db.b()
        db.c()
        try {
            (this.decoder as g5.f_2).o(list)
            db.p()
        } finally {
            db.f()
        }
    }
}
