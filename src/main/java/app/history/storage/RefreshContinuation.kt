package app.history.storage

/**
 * Suspending entry point that leaves all refresh work to FindResultListener.refreshSources.
 */
suspend fun refreshContinuation() {
    FindResultListener.refreshSources()
}
