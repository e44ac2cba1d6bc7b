package app.sessions

/** The stored session of the app process: its id, null before the first session. */
data class SessionData(val sessionId: String?)

/** Keys of the stored session values. */
object SessionDataKeys {
    const val SESSION_ID = "session_id"
}
