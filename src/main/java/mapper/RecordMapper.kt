package mapper

import app.billing2.SessionManager
import app.core2.RecordItem
import net.branovo.ResourceItem

/** Turns the back end's site entries into speed-dial rows (RecordItem). */
object RecordMapper {
    /**
     * One site of a resource list as a speed-dial row of the signed-in user: icon address in
     * title, site name in cover, address in author, description kept; type stays "TYPE_ADDED"
     * until the caller sets another.
     */
    @JvmStatic
    fun fromUploadBean(bean: ResourceItem): RecordItem = RecordItem().apply {
        title = bean.iconUrl
        cover = bean.name
        author = bean.url
        description = bean.desc
        timestamp = SessionManager.getUserId()
    }
}
