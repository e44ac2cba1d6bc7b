/*
 * Keeps five untyped fields whose meaning depends on which of four constructors filled them, and
 * each method casts them back to the types one constructor stored, so it only works on an instance
 * built that way. The no-argument constructor makes two priority queues sharing one comparator,
 * plus a lock object; trimPool polls and recycles entries from them under that lock until fewer
 * than 120 remain or both are empty. The database constructor keeps the database and four
 * statement objects, and deleteById runs the one stored in lock.
 */
package app.core2

import java.util.Comparator
import java.util.PriorityQueue
import app.work.InsertStatementQuery
import app.work.SelectStatementQuery

class BitmapPool {

    val pendingQueue: Any
    val queue: Any
    val entries: Any
    val lock: Any
    val comparator: Any

    constructor() {
        lock = Any()
        comparator = z.a_2(this, 3)
        // 120 is only the starting capacity; the size limit comes from the threshold in trimPool.
        queue = PriorityQueue<Any?>(120, comparator as Comparator<Any?>)
        pendingQueue = PriorityQueue<Any?>(120, comparator as Comparator<Any?>)
        entries = ArrayList<Any?>()
    }

    constructor(components: ym.a_2, typeParameterResolver: ym.g_2, delegateForDefaultTypeQualifiers: Lazy<*>) {
        pendingQueue = components
        queue = typeParameterResolver
        entries = delegateForDefaultTypeQualifiers
        lock = delegateForDefaultTypeQualifiers
        comparator = n.a_2(this, typeParameterResolver)
    }

    constructor(storage: k7.c_2, queue: t1.h_2, entries: r6.a_2, lock: r6.a_2, comparator: t1.h_2) {
        pendingQueue = storage
        this.queue = queue
        this.entries = entries
        this.lock = lock
        this.comparator = comparator
    }

    constructor(database: g5.z_2) {
        pendingQueue = database
        queue = InsertStatementQuery(this, database, 20)
        entries = SelectStatementQuery(this, database, 3)
        lock = SearchHistoryStatement(database, 0)
        comparator = SearchHistoryStatement(database, 1)
    }

    fun deleteById(l: Long) {
        val db = pendingQueue as g5.z_2
        db.b()
        val pool = lock as androidx.room.SharedSQLiteStatement
        val statement = pool.c()
        statement.i(1, l)
        try {
            db.c()
            try {
                statement.F()
                db.p()
            } finally {
                db.f()
            }
        } finally {
            // The statement goes back to pool even when c, F or f throws.
            pool.k(statement)
        }
    }

    fun getModule(): nm.d0_2 = (pendingQueue as ym.a_2).o

    fun getTypeResolver(): bo.t_2 = (pendingQueue as ym.a_2).a

    fun trimPool() {
        synchronized(lock) {
            val highPriorityQueue = pendingQueue as PriorityQueue<*>
            val lowPriorityQueue = queue as PriorityQueue<*>

            // Recycle bitmaps while the pool holds 120 or more, pendingQueue first, then queue
            while (lowPriorityQueue.size + highPriorityQueue.size >= 120 && !highPriorityQueue.isEmpty()) {
                (highPriorityQueue.poll() as ka.a_2).c.recycle()
            }

            // Example: 150 entries with 20 in pendingQueue poll all 20, leaving 130, then 11 from
            // queue, leaving 119.
            while (lowPriorityQueue.size + highPriorityQueue.size >= 120 && !lowPriorityQueue.isEmpty()) {
                (lowPriorityQueue.poll() as ka.a_2).c.recycle()
            }
        }
    }
}
