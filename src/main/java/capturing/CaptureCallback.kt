package capturing

/** Told when a capture request completes or fails. */
interface CaptureCallback {
    fun onCaptureCompleted()

    fun onCaptureFailed(error: Throwable?)
}
