package a0

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/**
 * Room's cursor helpers under the minifier's short names (the DAO code that Room generated calls
 * them as a0.i_2): each forwards to androidx.room's CursorUtil.
 */
object i_2 {
    /** CursorUtil.getColumnIndexOrThrow: the index of the named column; throws when the cursor has none. */
    @JvmStatic
    fun H(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
