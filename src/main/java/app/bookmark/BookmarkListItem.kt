/*
 * Holds the display state of one bookmark row and keeps a reference to its parent view model. The
 * icon value is set once in init: a drawable id for folders, otherwise a stored icon record's path
 * or, without one, a path derived from the URL. The shown name falls back to the URL when the name
 * is empty, and the initial letter is the name's first character.
 */
package app.bookmark

import app.billing2.IconManager
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.common.bind.ValueActionAdapter
import app.core2.BookmarkBean
import app.core2.IconRecord
import app.flow.ActionDispatcher
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM

class BookmarkListItem(
parent: BookmarkVM,
bookmark: BookmarkBean,
) {

    val bookmarkVm: BookmarkVM = parent
    val bookmarkItem: BookmarkBean = bookmark

    /** 图标：文件夹为资源 id，否则为网站图标路径 */
    val titleState: NullableLiveData<Any> = NullableLiveData("")
    val displayNameState: NullableLiveData<String> = NullableLiveData(if (bookmark.name.isNullOrEmpty()) bookmark.url else bookmark.name)
    val initialLetterState: NullableLiveData<CharSequence> = NullableLiveData(
        if (bookmark.name.length > 0) bookmark.name.subSequence(0, 1) else ""
    )

    /**
     * Both flags start fixed at true and false, and nothing in this class changes them.
     */
    val selectedState: NullableLiveData<Boolean> = NullableLiveData(true)
    val unselectedState: NullableLiveData<Boolean> = NullableLiveData(false)

    val actionHandler = BookmarkItemLambda(this, 1)

    init {
        if (bookmark.type == RecordType.FOLDER) {
            titleState.set(R.drawable.ic_bookmark_folder)
        } else {
            // A found record's path wins; the derived path is used only when no record exists, and
            // an empty path leaves the icon as an empty string.
            val r: IconRecord? = IconManager.findIconRecord(bookmark.url)
            val path = r?.path ?: IconManager.iconFilePath(bookmark.url)
            titleState.set(if (path.isNotEmpty()) path else "")
        }
    }

    val clickCommand: ActionAdapter = ActionAdapter(ActionDispatcher(this, 19), 0)
    val longClickCommand: ValueActionAdapter = ValueActionAdapter(0, BookmarkItemLambda(this, 0))

}
