/*
 * Refreshes the session through SessionManager.refreshSession, passing true.
 */
package app.billing2

suspend fun startupSyncCoroutine(): Unit {
    SessionManager.refreshSession(true)
}
