/*
 * Immutable stored record whose offset defaults to SessionManager.getUserId() and timestamp to the
 * current time.
 */
package app.core2

import app.billing2.SessionManager

class Report(
    val id: Int? = null,
    val offset: Long = SessionManager.getUserId(),
    val data: String,
    val timestamp: Long = System.currentTimeMillis(),
    val flags: Int = 0
) : StoredRecord
