/*
 * Mutable record; each new instance gets a random uuid, type TYPE_ADDED and a colour index, and
 * the type constructor overrides only type.
 */
package app.core2

import app.billing2.SessionManager
import app.model.BaseBean
import java.util.UUID

class RecordItem() : BaseBean {

    var index: Int = 0
    var uuid: String = UUID.randomUUID().toString()
    var title: String = ""
    var cover: String = ""
    var author: String = ""
    var description: String = ""
    var type: String = "TYPE_ADDED"
    var source: String = ""
    var count: Int = 0
    /**
     * Math.random() is in [0, 1), so the truncated product is 0 to 5.
     */
    var color: Int = (Math.random() * 6).toInt()
    var timestamp: Long = SessionManager.getUserId()
    var width: Int = 0
    var height: Int = 0
    var duration: Int = 0

    constructor(type: String) : this() {
        this.type = type
    }

    /**
     * True for the default TYPE_ADDED and for TYPE_DEFAULT.
     */
    val isNewItem: Boolean
        get() = type == "TYPE_ADDED" || type == "TYPE_DEFAULT"

}
