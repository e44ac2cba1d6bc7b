package navigation

import app.billing2.SessionManager
import database.NavigationDao

/** Speed-dial (navigation table) lookups that the DAO itself does not offer. */
object NavigationDaoHelper {
    /** The highest speed-dial position (newIndex) among the signed-in user's rows; 0 when there are none. */
    @JvmStatic
    fun queryMaxNavigationIndex(navigationDao: NavigationDao): Int {
        val uin = SessionManager.getUserId()
        return navigationDao.getAll().filter { it.timestamp == uin }.maxOfOrNull { it.duration } ?: 0
    }
}
