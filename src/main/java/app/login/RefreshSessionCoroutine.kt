/*
 * Refreshes the session through SessionManager with true. LoginActionRunnable launches it after
 * logout.
 */
package app.login

import app.billing2.SessionManager

suspend fun refreshSessionCoroutine() {
    SessionManager.refreshSession(true)
}
