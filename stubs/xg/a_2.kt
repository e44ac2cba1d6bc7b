/*
 * Stand-in for LiveEventBus's IPC value processors (not served), one class for all value kinds:
 * 0 String, 1 Int, 2 Boolean, 3 Double, 4 Float, 5 Long, 6 Serializable, 7 Parcelable, each read
 * from the bundle's "leb_ipc_value".
 */
package xg

import android.os.Bundle

class a_2(private val kind: Int) : IpcProcessor {
    /** Reflection (RewardAdHandler.handleIpcIntent) makes processors with no arguments: the String kind. */
    constructor() : this(0)

    @Suppress("DEPRECATION")
    override fun process(bundle: Bundle): Any? = when (kind) {
        0 -> bundle.getString(KEY_VALUE)
        1 -> bundle.getInt(KEY_VALUE)
        2 -> bundle.getBoolean(KEY_VALUE)
        3 -> bundle.getDouble(KEY_VALUE)
        4 -> bundle.getFloat(KEY_VALUE)
        5 -> bundle.getLong(KEY_VALUE)
        6 -> bundle.getSerializable(KEY_VALUE)
        else -> bundle.getParcelable(KEY_VALUE)
    }

    private companion object {
        const val KEY_VALUE = "leb_ipc_value"
    }
}
