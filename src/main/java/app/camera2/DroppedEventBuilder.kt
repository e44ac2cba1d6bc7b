package app.camera2

import app.metrics.DropReason

/** Collects a drop's reason and count. */
class DroppedEventBuilder {
    @JvmField var reason: DropReason? = null
    @JvmField var count: Long = 0L
}
