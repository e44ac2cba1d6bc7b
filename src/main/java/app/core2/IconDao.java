/*
 * Stores and looks up site icons in the icon_list table. insert writes one IconRecord through a
 * Room insertion adapter in its own transaction. findByUrl and getAll each build a pooled query
 * and hand it to queryList, which maps every returned row to a new IconRecord and then releases
 * the cursor and the query. findByUrl keeps only the first mapped row, so its caller gets null
 * when the site has no icon.
 */
package app.core2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * The site icon table's DAO (icon_list), written as Room's generator writes a DAO
 * implementation. A row maps a site (url, its lower case host) to its saved icon file (iconUrl).
 */
public final class IconDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<IconRecord> __insertionAdapterOfIconRecord;

    public IconDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIconRecord = new EntityInsertionAdapter<IconRecord>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a fresh IconRecord with id 0 becomes a
                // new row with a table-chosen id.
                return "INSERT OR REPLACE INTO `icon_list` (`id`,`type`,`iconUrl`,`url`,`size`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IconRecord entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                if (entity.getIconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIconUrl());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
                // size is a nullable Int; an unknown size is stored as NULL, not 0, and queryList
                // reads it back as null.
                if (entity.getSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getSize());
                }
            }
        };
    }

    /** Inserts the icon row, or replaces the stored row with the same id. */
    public void insert(IconRecord icon) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIconRecord.insert(icon);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** The icon row of a site, or null. */
    public IconRecord findByUrl(String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from icon_list where url = ?", 1);
        // A null url binds NULL, and url = NULL is never true in SQL, so findByUrl(null) returns
        // null.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        ArrayList<IconRecord> rows = queryList(_statement);
        // If more than one row has the url, only the first one returned is used, and the query
        // sets no order.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public ArrayList<IconRecord> getAll() {
        return queryList(RoomSQLiteQuery.acquire("select * from icon_list", 0));
    }

    /**
     * Takes ownership of the query and releases it in finally along with the cursor, so callers
     * must not reuse it. Columns are looked up by name, and getColumnIndexOrThrow throws if the
     * table lacks one.
     */
    private ArrayList<IconRecord> queryList(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final ArrayList<IconRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IconRecord _item = new IconRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                // Nullable text columns are checked with isNull first, so a missing icon file or
                // site stays null.
                _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getInt(_cursorIndexOfSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
