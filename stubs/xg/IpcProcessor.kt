/*
 * Stand-in for LiveEventBus's IPC value processor (not served): reads an event value that another
 * process put into a broadcast bundle.
 */
package xg

import android.os.Bundle

interface IpcProcessor {
    fun process(bundle: Bundle): Any?
}
