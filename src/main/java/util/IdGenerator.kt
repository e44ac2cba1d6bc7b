package util

import app.billing2.SessionManager

/** Ids of rows made from server items. */
object IdGenerator {

    /** The owner id a server bookmark row is filed under: the signed-in user's id (0 when signed out). */
    @JvmStatic
    fun nextId(): Long = SessionManager.getUserId()
}
