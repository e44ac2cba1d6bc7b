package app.snapshot

import app.records.StateRecord
import app.snapshots.Snapshot
import app.snapshots.Snapshots
import app.snapshots.StateObject

/**
 * Holds a value in a [StateRecord] that is read through the current snapshot.
 */
abstract class SnapshotState(value: Any?, @JvmField val policy: SnapshotMutationPolicy) : StateObject {

    @JvmField
    var record: StateRecord = StateRecord(value)

    /**
     * Returns the value of the record that is readable in the current snapshot.
     */
    fun readValue(): Any? {
        return readableRecord(record, Snapshots.currentSnapshot()).value
    }

    /**
     * Reads through the current snapshot, so it throws under the same conditions as readValue().
     */
    final override fun toString(): String =
        "MutableState(value=" + readableRecord(record, Snapshots.currentSnapshot()).value + ")@" + hashCode()

    // A record is readable when it was written by a snapshot that is not newer than [snapshot]
    // and is not marked invalid in it.
    private fun readableRecord(head: StateRecord, snapshot: Snapshot): StateRecord {
        val id = head.snapshotId
        // Id 0 is never readable. There is no fallback to an older record, so any failed check
        // throws instead of returning a value.
        return if (id != 0 && id <= snapshot.id && !snapshot.invalid.get(id)) head else null
            ?: throw IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied")
    }
}
