package app.core2

import app.billing2.SessionManager
import app.bookmark.RecordStatus

/**
 * One row of the browsing history table (history): a visited page with its title, address and
 * icon, the signed-in user it belongs to and when it was visited.
 */
class Story {
    var id: Long = 0
    var uin: Long = SessionManager.getUserId()
    var itemType: Int = 0
    var name: String = ""
    var iconUrl: String = ""
    var url: String = ""
    /** The first character of the title, shown when the page has no icon. */
    var firstName: String = ""
    var localIcon: String = ""
    var deleteType: RecordStatus = RecordStatus.EXIST
    var backgroundNumber: Int = 0
    var isHide: Boolean = false
    var isAdd: Boolean = false
    var createTime: Long = System.currentTimeMillis()
}
