/*
 * A singleton whose first access runs an init block and which holds a shared flag that starts
 * false.
 */
package gps.topics

import androidx.activity.a0_2
import app.lanvinia.LazyFactory
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

    init {
        GpsTopicsManager::class.java.toString()
        LazyFactory.create(a0_2.P)
    }

    @JvmField
    val initialized = AtomicBoolean(false)
}
