/*
 * Reads the user's chosen news tabs from news_category and maps each row to a TabItem in ascending
 * sort order. The pooled query and its cursor are released in finally even when mapping throws.
 */
package app.core2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

/**
 * The chosen news tabs' DAO (news_category, one TabItem per channel), written as Room's
 * generator writes a DAO implementation; an empty table means no choice was made.
 */
public final class NewsDao {
    public final RoomDatabase __db;

    public NewsDao(RoomDatabase __db) {
        this.__db = __db;
    }

    /** Every chosen tab, in its sort order. */
    public ArrayList<TabItem> getAll() {
        // Tabs with equal sort values come back in no set order, because sort is the only ordering
        // key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from news_category order by sort asc", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final ArrayList<TabItem> _result = new ArrayList<>(_cursor.getCount());
            // Each row becomes a TabItem built from id, channel_id, name and sort; getCount sizes
            // the list, and an empty table yields an empty list.
            while (_cursor.moveToNext()) {
                _result.add(new TabItem(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getLong(_cursorIndexOfChannelId),
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.getInt(_cursorIndexOfSort)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
