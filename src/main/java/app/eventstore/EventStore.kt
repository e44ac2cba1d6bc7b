package app.eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.encoding.PayloadEncoding
import app.time.Clock
import app.transport.DeliveryContext
import app.transport.TransportEvent
import inject.Provider

/** A step run against the event database (inside a transaction, or over a cursor). */
fun interface StoreFunction {
    fun apply(o1: Any?): Any?
}

/** Size limits of the event store. */
class EventStoreConfig(@JvmField val maxStorageSizeBytes: Long, @JvmField val maxBlobSizeBytes: Int) {
    companion object {
        /** 10 MB of storage, 80 KB kept inline per event. */
        @JvmField
        val DEFAULT = EventStoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}

/** An event read back from the store with its row id and delivery context. */
class StoredEvent(@JvmField val id: Long, @JvmField val context: DeliveryContext, @JvmField val event: TransportEvent)

/**
 * The SQLite store of events waiting for delivery: its database, limits, clock and the app
 * namespace (from [nameProvider]); [runInTransaction] runs a step inside one transaction.
 */
class EventStore(
    private val openDatabase: () -> SQLiteDatabase,
    @JvmField val config: EventStoreConfig,
    @JvmField val clock: Clock,
    @JvmField val nameProvider: Provider,
) {
    fun database(): SQLiteDatabase = openDatabase()

    fun runInTransaction(function: StoreFunction): Any? {
        val db = database()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmField
        val defaultEncoding = PayloadEncoding("proto")

        /** The row id of the context's transport_contexts row, null when there is none. */
        @JvmStatic
        fun findContextId(database: SQLiteDatabase, context: DeliveryContext): Long? {
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(context.backendName, app.priority.PriorityMapping.toInt(context.priority).toString())
            if (context.extras != null) {
                selection.append(" and extras = ?")
                args.add(android.util.Base64.encodeToString(context.extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            return useCursor(
                database.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null),
            ) { cursor -> if ((cursor as Cursor).moveToNext()) cursor.getLong(0) else null } as Long?
        }

        /** Runs [function] over the cursor and closes it. */
        @JvmStatic
        fun useCursor(cursor: Cursor, function: StoreFunction?): Any? {
            try {
                return function?.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}

/**
 * Reads rows of (count, transport name) of events that used up their attempts and records them as
 * dropped for MAX_RETRIES_REACHED, one transaction per transport.
 */
class StoreCallback(@JvmField val store: EventStore, @JvmField val kind: Int) : StoreFunction {
    override fun apply(o1: Any?): Any? {
        val cursor = o1 as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0).toLong()
            val transportName = cursor.getString(1)
            store.runInTransaction(app.sqlfunctions.DroppedEventRecorder(transportName, count, app.metrics.DropReason.MAX_RETRIES_REACHED))
        }
        return null
    }
}

/** The metrics window ending at [now]: from the stored start time (kind 0) to now. */
class StoreQuery(@JvmField val now: Long, @JvmField val kind: Int) : StoreFunction {
    override fun apply(o1: Any?): Any? {
        val db = o1 as SQLiteDatabase
        val start = EventStore.useCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf())) { c ->
            val cursor = c as Cursor
            if (cursor.moveToNext()) cursor.getLong(0) else now
        } as Long
        return app.metrics.MetricsWindow(start, now)
    }
}
