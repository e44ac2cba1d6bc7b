package app.core2

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.LinkedHashMap
/* The merged camera surface role's interface (see the class note):
import y.n1_2
*/
import g5.b
import g5.c
import g5.f
import g5.g
import g5.i
import g5.p
import g5.q
import g5.y

/**
 * The kind value picks which of the implemented roles primary and secondary serve.
 */
/* The merged roles y.n1_2 (a camera surface), k7.j_2 (Glide's attribute pool strategy) and the Firebase success continuation
 * are library copies kept as text below; the icon table's DAO role and the gson constructor role stay. */
class ResourceStore : com.google.gson.internal.ObjectConstructor<Any?> {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField val kind: Int
    
    constructor(x: Int) {
        this.kind = x
        // Kinds not listed leave both fields null.
        when (kind) {
            4 -> {
                this.primary = ByteArrayOutputStream(512)
                this.secondary = DataOutputStream(primary as ByteArrayOutputStream)
            }
            5 -> {
                this.primary = Any()
                this.secondary = LinkedHashMap<Any, Any>()
            }
/* Out of the build: a library copy the minifier merged into this class (Glide's attribute strategy); no caller in the app builds it. Kept as text.
            7 -> {
                this.primary = k7.c_2(0)
                this.secondary = f0_2(7)
            }
*/
            9 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }
    
    constructor(kind2: Int, arg: Any?, arg2: Any?) {
        this.kind = kind2
        this.secondary = arg
        this.primary = arg2
    }
    
    /**
     * Kind 13 holds either a texture in secondary or a holder in primary, never both.
     */
    constructor(surfaceTexture: SurfaceTexture?) {
        this.kind = 13
        if (surfaceTexture == null) {
            throw IllegalArgumentException("surfaceTexture may not be null")
        }
        this.secondary = surfaceTexture
    }
    
    constructor(surfaceHolder: SurfaceHolder?) {
        this.kind = 13
        if (surfaceHolder == null) {
            throw IllegalArgumentException("surfaceHolder may not be null")
        }
        this.primary = surfaceHolder
    }
    
    constructor(database: androidx.room.RoomDatabase) {
        this.kind = 0
        this.primary = database
        this.secondary = IconDao(database).__insertionAdapterOfIconRecord
    }
    
    constructor(first: Any?, second: Any?, kind3: Int) {
        this.kind = kind3
        this.primary = first
        this.secondary = second
    }
    
/* Out of the build: a library copy the minifier merged into this class (ZXing's detector, Glide's attribute strategy; then WorkManager's start/stop tokens); no caller in the app builds it. Kept as text.
    @Throws(qf.i_2::class)
    constructor(ref: xf.b_2) {
        this.kind = 12
        this.primary = ref
        this.secondary = f1.m_2(ref)
    }
    
    override fun a(bitmap: Bitmap) {
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()
        val config = bitmap.getConfig()
        val key: k7.b_2 = (primary as k7.c_2).w() as k7.b_2
        key.b = width
        key.c = height
        key.d = config
        (secondary as f0_2).g(key, bitmap)
    }
    
    override fun b(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val key: k7.b_2 = (primary as k7.c_2).w() as k7.b_2
        key.b = width
        key.c = height
        key.d = config
        return (secondary as f0_2).d(key) as Bitmap?
    }
    
    override fun c(bitmap: Bitmap): String {
        return formatSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())
    }
    
    override fun d() {}
    
    override fun e(width: Int, height: Int, config: Bitmap.Config?): String {
        return formatSize(width, height, config)
    }
    
    override fun f(bitmap: Bitmap): Int {
        return z7.m_2.c(bitmap)
    }
    
    /**
     * Every access to the map in secondary holds the lock object in primary, as in kind 5.
     */
    fun contains(id: e6.j_2): Boolean {
        return synchronized(primary!!) {
            (secondary as MutableMap<Any?, Any?>).containsKey(id)
        }
    }
    
*/

    fun insert(icon: t_2) {
        (primary as g5.z_2).b()
        (primary as g5.z_2).c()
        // f() runs even when q() throws. p() is only reached after q() succeeds.
        try {
            (secondary as g5.f_2).q(icon)
            (primary as g5.z_2).p()
        } finally {
            (primary as g5.z_2).f()
        }
    }
    
    override fun construct(): Any? {
        try {
            return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(primary as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + (primary as Class<*>)
                        + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }
    
/* Out of the build: a library copy the minifier merged into this class (ZXing's detector, a camera surface, Glide's array pool); no caller in the app builds it. Kept as text.
    fun isInside(p: qf.o_2): Boolean {
        val x = p.a
        // x must lie in [0, n) while y must lie in (0, u), so y == 0 is rejected but x == 0 is
        // accepted.
        if (x >= 0.0f) {
            val image: xf.b_2 = primary as xf.b_2
            if (x < image.n) {
                val y = p.b
                if (y > 0.0f && y < image.u) {
                    return true
                }
            }
        }
        return false
    }
    
    override fun l() {
        a0.h_2.z(secondary)
        // Always ends by throwing after z(secondary) runs.
        throw NullPointerException()
    }
    
    override fun m() {}
    
    fun allocateBuffer(size: Int): ByteArray? {
        val pool: k7.h_2? = secondary as k7.h_2?
        if (pool == null) {
            // Without a pool a fresh array of exactly size bytes is returned.
            return ByteArray(size)
        }
        return pool.c(size, ByteArray::class.java) as ByteArray?
    }
    
    override fun p() {
        a0.h_2.z(secondary)
        throw NullPointerException()
    }
    
*/

    fun findByUrl(url: String?): t_2? {
        val statement = g5.c0_2.a(1, "select * from icon_list where url = ?")
        // In SQL "url = NULL" never matches, so a null url finds no row.
        if (url == null) {
            statement.y(1)
        } else {
            statement.g(1, url)
        }
        (primary as g5.z_2).b()
        val cursor: Cursor = w5.g0_2.P(primary as g5.z_2, statement, false)
        var icon: t_2? = null
        try {
            val idIndex = a0.i_2.H(cursor, "id")
            val typeIndex = a0.i_2.H(cursor, "type")
            val iconUrlIndex = a0.i_2.H(cursor, "iconUrl")
            val urlIndex = a0.i_2.H(cursor, "url")
            val sizeIndex = a0.i_2.H(cursor, "size")
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                val row = t_2()
                row.n = cursor.getInt(idIndex)
                row.u = cursor.getInt(typeIndex)
                val iconUrl: String? = if (cursor.isNull(iconUrlIndex)) null else cursor.getString(iconUrlIndex)
                // A row whose iconUrl or url column is NULL throws here instead of returning.
                row.v = iconUrl!!
                val rowUrl: String? = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                row.w = rowUrl!!
                // size is the one nullable column.
                row.x = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                icon = row
            }
        } finally {
            // The cursor and statement are released on every path, including the !! failures
            // above.
            cursor.close()
            statement.release()
        }
        return icon
    }
    
    // Same as findByUrl, limited to rows of type 2
    fun findTypedByUrl(url: String?): t_2? {
        val statement = g5.c0_2.a(2, "select * from icon_list where url = ? and type = ?")
        if (url == null) {
            statement.y(1)
        } else {
            statement.g(1, url)
        }
        // The type is bound to 2 as the second parameter.
        statement.i(2, 2)
        (primary as g5.z_2).b()
        val cursor: Cursor = w5.g0_2.P(primary as g5.z_2, statement, false)
        var icon: t_2? = null
        try {
            val idIndex = a0.i_2.H(cursor, "id")
            val typeIndex = a0.i_2.H(cursor, "type")
            val iconUrlIndex = a0.i_2.H(cursor, "iconUrl")
            val urlIndex = a0.i_2.H(cursor, "url")
            val sizeIndex = a0.i_2.H(cursor, "size")
            if (cursor.moveToFirst()) {
                val row = t_2()
                row.n = cursor.getInt(idIndex)
                row.u = cursor.getInt(typeIndex)
                val iconUrl: String? = if (cursor.isNull(iconUrlIndex)) null else cursor.getString(iconUrlIndex)
                row.v = iconUrl!!
                val rowUrl: String? = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                row.w = rowUrl!!
                row.x = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                icon = row
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return icon
    }
    
/* Out of the build: a library copy the minifier merged into this class (Glide's attribute strategy, WorkManager's start/stop tokens, Firebase's success continuation); no caller in the app builds it. Kept as text.
    override fun removeLast(): Bitmap? = (secondary as f0_2).i() as Bitmap?
    
    override fun s() {}
    
    fun remove(workSpecId: String): List<Any?> {
        return synchronized(primary!!) {
            val tokens = secondary as MutableMap<Any?, Any?>
            val map = LinkedHashMap<Any?, Any?>()
            // Matches are gathered first and removed afterwards, since removing while iterating
            // the entries would throw a ConcurrentModificationException.
            for (entry in tokens.entries) {
                if ((entry.key as e6.j_2).a == workSpecId) {
                    map.put(entry.key, entry.value)
                }
            }
            for (id in map.keys) {
                (secondary as MutableMap<Any?, Any?>).remove(id as e6.j_2)
            }
            // Values come back in the map's insertion order.
            map.values.toList()
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        // A result that is not a Boolean throws ClassCastException.
        val send = result as Boolean?
        return (secondary as ed.m_2).e.e(a0.b_2(2, this, send)) as Task<Any?>
    }
    
*/

    override fun toString(): String {
        return when (kind) {
/* Glide's attribute strategy (kept as text, see above):
            7 -> "AttributeStrategy:\n  " + (secondary as f0_2)
*/
            else -> super.toString()
        }
    }
    
/* Out of the build: a library copy the minifier merged into this class (WorkManager's start/stop tokens, ZXing's detector, a camera surface, Glide's attribute strategy); no caller in the app builds it. Kept as text.
    fun remove(id: e6.j_2): w5.v_2? {
        return synchronized(primary!!) {
            (secondary as MutableMap<Any?, Any?>).remove(id) as w5.v_2?
        }
    }
    
    /**
     * Get-or-create under the lock, so one id keeps the same token until it is removed.
     */
    fun tokenFor(id: e6.j_2): w5.v_2 {
        return synchronized(primary!!) {
            val tokens = secondary as MutableMap<Any?, Any?>
            var token = tokens.get(id)
            if (token == null) {
                token = w5.v_2(id)
                tokens.put(id, token)
            }
            token as w5.v_2
        }
    }
    
    // Counts colour changes of the image along the line, walked with Bresenham's algorithm
    fun countLineTransitions(from: qf.o_2, to: qf.o_2): Int {
        var x0 = from.a.toInt()
        var y0 = from.b.toInt()
        var x1 = to.a.toInt()
        var y1 = to.b.toInt()
        
        // Steep lines swap axes so the loop always steps along the longer axis. Pixel reads swap
        // back.
        val steep = Math.abs(y1 - y0) > Math.abs(x1 - x0)
        if (steep) {
            val t1 = x0
            x0 = y0
            y0 = t1
            
            val t2 = x1
            x1 = y1
            y1 = t2
        }
        
        var transitions = 0
        val dx = Math.abs(x1 - x0)
        val dy = Math.abs(y1 - y0)
        
        // Example from (0,0) to (4,1): err goes -2, -1, 0, 1, and y steps on the third step.
        // Pixels (0,0), (1,0), (2,0), (3,1) are sampled, never the end pixel.
        var err = -dx / 2
        val stepY = if (y0 < y1) 1 else -1
        val stepX = if (x0 >= x1) -1 else 1
        
        var currentPixel = (primary as xf.b_2).b(if (steep) y0 else x0, if (steep) x0 else y0)
        while (x0 != x1) {
            val newPixel = (primary as xf.b_2).b(if (steep) y0 else x0, if (steep) x0 else y0)
            if (newPixel != currentPixel) {
                transitions += 1
                currentPixel = newPixel
            }
            err += dy
            if (err > 0) {
                // Stops rather than step y past the end row.
                if (y0 == y1) {
                    return transitions
                }
                y0 += stepY
                err -= dx
            }
            x0 += stepX
        }
        
        return transitions
    }
    
    override fun y() {}
    
    companion object {
        @JvmStatic
        fun formatSize(width: Int, height: Int, config: Bitmap.Config?): String {
            return com.google.android.material.datepicker.f_2.m("[", width, "x", height, "], ").append(config).toString()
        }
        
        // Moves the point one pixel further away from (fromX, fromY) on both axes
        @JvmStatic
        fun moveAway(point: qf.o_2, fromX: Float, fromY: Float): qf.o_2 {
            val x = point.a
            // A coordinate equal to the reference moves in the positive direction, e.g. (3,3) from
            // (3,5) becomes (4,2).
            val movedX = if (x < fromX) x - 1.0f else x + 1.0f
            val y = point.b
            val movedY = if (y < fromY) y - 1.0f else y + 1.0f
            return qf.o_2(movedX, movedY)
        }
        
        // Moves the point towards the target by 1 / (div + 1) of the distance
        @JvmStatic
        fun shiftPoint(point: qf.o_2, to: qf.o_2, div: Int): qf.o_2 {
            val toX = to.a
            val x = point.a
            // div 0 lands on the target and div 1 on the midpoint, e.g. (0,0) towards (10,4) gives
            // (5,2). div -1 divides by zero.
            val divisor = (div + 1).toFloat()
            val toY = to.b
            val y = point.b
            return qf.o_2(x + (toX - x) / divisor, y + (toY - y) / divisor)
        }
    }
*/
}
