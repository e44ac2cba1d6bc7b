/*
 * A SnapshotState that can be written to a Parcel: the current value is written first with
 * writeValue, followed by an int code for its mutation policy. CREATOR is supplied by c3_2(1).
 */
package app.snapshot

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.c3_2
import kotlin.jvm.JvmField

class ParcelableState<T>(
    value: T,
    policy: SnapshotMutationPolicy<T>
) : SnapshotState(value, policy), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(readValue())
        val policy = policy
        // Only the three known policies have codes: Never 1, Referential 2, Structural 0. Any
        // other policy throws after the value has already been written.
        parcel.writeInt(
            when (policy) {
                NeverPolicy -> 1
                ReferentialPolicy -> 2
                StructuralPolicy -> 0
                else -> throw IllegalStateException("Only known types of MutableState's SnapshotMutationPolicy are supported")
            }
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableState<Any?>> = c3_2(1)
    }
}
