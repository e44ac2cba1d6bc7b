package sync

/**
 * Posted on the bus channel named after this class when a cloud sync round (or the first
 * navigation download after sign-in) has finished. synced records that the home tabs took the
 * synced titles.
 */
class SyncFinishedEvent(@JvmField val success: Boolean = true) {
    companion object {
        @JvmField
        var synced = false
    }
}
