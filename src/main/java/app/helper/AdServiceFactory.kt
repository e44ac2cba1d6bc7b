package app.helper

import app.ads.MmkvCache
import app.analytics2.AnalyticsReporter

/**
 * The app-use session bookkeeping the session start/resume jobs share (the minifier merged it under
 * this name): the monotonic marks of the last start and resume, a new session's id and length, and
 * the report of each session step (kind 1 resumed, 2 ended with its length).
 */
object AdServiceFactory {
    @JvmField
    var lastStartElapsed: Long = -1

    @JvmField
    var resumeElapsed: Long = -1

    /** A new session, keyed by its start time, with no length yet. */
    @JvmStatic
    fun startNewSession(time: Long) {
        MmkvCache.put(time, "KEY_SESSION_ID")
        MmkvCache.put(0L, "KEY_SESSION_LENGTH")
    }

    @JvmStatic
    fun trackSession(kind: Int, sessionId: Long, total: Long, endTime: Long, duration: Long) {
        AnalyticsReporter.reportEventWithArg(if (kind == 1) "HB_session_resume" else "HB_session_end", "$sessionId:$total")
    }
}
