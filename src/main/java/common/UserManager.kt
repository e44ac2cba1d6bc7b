package common

import app.billing2.SessionManager

/** The signed-in user as the DAO queries read it: getUin is the user id as SessionManager keeps it (-1 when nobody is signed in). */
object UserManager {
    @JvmStatic
    fun getUin(): Long = SessionManager.getUserId()
}
