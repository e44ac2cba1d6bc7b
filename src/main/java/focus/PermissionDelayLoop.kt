package focus

/**
 * Runs [QrScanActivity.launchAfterAdReady] once on the owning activity.
 */
class PermissionDelayLoop(
    val host: QrScanActivity,
) {

    suspend fun run() {
        // A single call per run, with no delay or repetition.
        host.run { launchAfterAdReady() }
    }
}
