package focus

import kotlinx.coroutines.delay

// Resumes scanning after a short wait unless the screen is paused.
suspend fun QrScanActivity.delayedUpdate() {
    // Waits one second. If the screen was paused in the meantime, scanning stays stopped.
    delay(1000)
    if (!isPaused) {
        resumeScan(true)
    }
}
