/*
 * Stores the home speed-dial entries in the navigation table as RecordItem objects, using Room's
 * runtime classes directly. The constructor prepares one insert adapter, delete and update
 * adapters matched on id, and three shared delete statements. bindItem fills the fourteen column
 * slots that insert and update share, and readRows turns a cursor back into items by the reverse
 * mapping. Each write runs in its own transaction that is marked successful only after its
 * statement has run, so an exception ends it without a commit. Every public method blocks the
 * calling thread.
 */
package database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.core2.RecordItem;

/**
 * The home speed-dial table's DAO (navigation), written as Room's generator writes a DAO
 * implementation. A row is a RecordItem; its fields map to the columns in order: index, id (uuid),
 * iconUrl (cover), name (title), url (author), desc (description), type, userLocalIconPath
 * (source), userIconType (count), backgroundColorType (color), uin (timestamp), uploadStatus
 * (width), deleteFlag (height), newIndex (duration).
 */
public final class NavigationDao {
    /**
     * The database that every adapter and statement below is built on; each write opens its
     * transaction here.
     */
    public final RoomDatabase __db;

    /** The same database as __db, under the name other callers read. */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RecordItem> __insertionAdapterOfRecordItem;

    public final EntityDeletionOrUpdateAdapter<RecordItem> __deletionAdapterOfRecordItem;

    public final EntityDeletionOrUpdateAdapter<RecordItem> __updateAdapterOfRecordItem;

    /**
     * One placeholder, bound to the user's uin in deleteFor.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFor;

    /**
     * No placeholders: it empties the whole table whatever the user.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /** Removes one user's rows of one type (uin, type). */
    public final SharedSQLiteStatement clearStatement;

    /**
     * Only the query texts are fixed here; Room compiles a shared statement when it is first
     * acquired and reuses it after that.
     */
    public NavigationDao(RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        this.__insertionAdapterOfRecordItem = new EntityInsertionAdapter<RecordItem>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes insert act as an upsert: a row that clashes on a unique key is
                // removed, and the new values are written in its place.
                return "INSERT OR REPLACE INTO `navigation` (`index`,`id`,`iconUrl`,`name`,`url`,`desc`,`type`,`userLocalIconPath`,`userIconType`,`backgroundColorType`,`uin`,`uploadStatus`,`deleteFlag`,`newIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordItem entity) {
                bindItem(statement, entity);
            }
        };
        this.__deletionAdapterOfRecordItem = new EntityDeletionOrUpdateAdapter<RecordItem>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `navigation` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordItem entity) {
                // Only the id is bound, so a delete matches on id alone and the item's other
                // fields play no part.
                statement.bindString(1, entity.getUuid());
            }
        };
        this.__updateAdapterOfRecordItem = new EntityDeletionOrUpdateAdapter<RecordItem>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT stops the statement on a constraint conflict; an id with no row simply
                // changes nothing.
                return "UPDATE OR ABORT `navigation` SET `index` = ?,`id` = ?,`iconUrl` = ?,`name` = ?,`url` = ?,`desc` = ?,`type` = ?,`userLocalIconPath` = ?,`userIconType` = ?,`backgroundColorType` = ?,`uin` = ?,`uploadStatus` = ?,`deleteFlag` = ?,`newIndex` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordItem entity) {
                bindItem(statement, entity);
                // Slot 15 is the WHERE id placeholder after the fourteen SET values. Because the
                // same uuid also goes into slot 2, the row keeps its key.
                statement.bindString(15, entity.getUuid());
            }
        };
        this.__preparedStmtOfDeleteFor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from navigation where uin = ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from navigation";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from navigation where uin = ? and type = ?";
            }
        };
    }

    /**
     * Slot order must match the column lists of both the insert and update queries. Fields are
     * crossed: title goes to iconUrl, cover to name, and timestamp to uin. For example, an item
     * with index 2 and duration 5 gets index=2 and newIndex=5, so its place in the speed dial
     * follows duration.
     */
    static void bindItem(SupportSQLiteStatement statement, RecordItem entity) {
        statement.bindLong(1, entity.getIndex());
        statement.bindString(2, entity.getUuid());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getCover());
        statement.bindString(5, entity.getAuthor());
        statement.bindString(6, entity.getDescription());
        statement.bindString(7, entity.getType());
        statement.bindString(8, entity.getSource());
        statement.bindLong(9, entity.getCount());
        statement.bindLong(10, entity.getColor());
        statement.bindLong(11, entity.getTimestamp());
        statement.bindLong(12, entity.getWidth());
        statement.bindLong(13, entity.getHeight());
        statement.bindLong(14, entity.getDuration());
    }

    public void insert(RecordItem item) {
        // Room's check, repeated in every method, that this blocking call is not made from inside
        // a suspending (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecordItem.insert(item);
            // Without this mark, endTransaction rolls the insert back; it is reached only when
            // insert did not throw.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void insertAll(List<? extends RecordItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items are written in one transaction, so a failure on any item undoes the items
            // written before it. The cast only widens the element type for reading.
            __insertionAdapterOfRecordItem.insert((Iterable<RecordItem>) items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void update(RecordItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped, so a missing id goes
            // unnoticed.
            __updateAdapterOfRecordItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(RecordItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A row is removed only when the item's uuid matches some row's id.
            __deletionAdapterOfRecordItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Removes every row of one user. */
    public void deleteFor(long uin) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared pool even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFor.acquire();
        _stmt.bindLong(1, uin);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteFor.release(_stmt);
        }
    }

    public void deleteBySystemId(long uin) {
        // The same delete by uin, under a second name.
        deleteFor(uin);
    }

    /** Removes every row. */
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // There is nothing to bind, unlike deleteFor.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    /** Every row, in speed-dial order. */
    public ArrayList<RecordItem> getAll() {
        // Sorted on newIndex, which readRows puts back into duration; ties come back in whatever
        // order SQLite returns them. The 0 is the number of placeholders.
        return queryList(RoomSQLiteQuery.acquire("select * from navigation order by newIndex asc", 0));
    }

    /** One user's rows of a given type ("TYPE_ADDED": added by the user), in speed-dial order. */
    public ArrayList<RecordItem> queryByType(long uin, String type) {
        // The 2 is the number of placeholders, bound just below in order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from navigation where uin = ? and type = ? order by newIndex asc", 2);
        _statement.bindLong(1, uin);
        _statement.bindString(2, type);
        return queryList(_statement);
    }

    /** One user's rows added by the user. */
    public ArrayList<RecordItem> queryAdded(long uin) {
        // For example, queryAdded(7) returns user 7's rows whose type is exactly TYPE_ADDED,
        // sorted by newIndex.
        return queryByType(uin, "TYPE_ADDED");
    }

    private ArrayList<RecordItem> queryList(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor is closed and the query released in the finally block, even when readRows
            // throws on a missing column.
            return readRows(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Reads every row of a "select * from navigation" cursor. */
    public static ArrayList<RecordItem> readRows(Cursor _cursor) {
        // Each lookup throws when the column is absent, so the cursor must carry every navigation
        // column, as select * does.
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUserLocalIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocalIconPath");
        final int _cursorIndexOfUserIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "userIconType");
        final int _cursorIndexOfBackgroundColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorType");
        final int _cursorIndexOfUin = CursorUtil.getColumnIndexOrThrow(_cursor, "uin");
        final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
        final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
        final int _cursorIndexOfNewIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "newIndex");
        // getCount gives the row total up front, so the list is sized once.
        final ArrayList<RecordItem> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final RecordItem _item = new RecordItem();
            // Each setter reverses one slot of bindItem, so a row read back has the same field
            // values the item was written with.
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setUuid(_cursor.getString(_cursorIndexOfId));
            // RecordItem keeps the icon address in title and the site name in cover.
            _item.setTitle(_cursor.getString(_cursorIndexOfIconUrl));
            _item.setCover(_cursor.getString(_cursorIndexOfName));
            _item.setAuthor(_cursor.getString(_cursorIndexOfUrl));
            _item.setDescription(_cursor.getString(_cursorIndexOfDesc));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setSource(_cursor.getString(_cursorIndexOfUserLocalIconPath));
            _item.setCount(_cursor.getInt(_cursorIndexOfUserIconType));
            _item.setColor(_cursor.getInt(_cursorIndexOfBackgroundColorType));
            // uin, the column the per-user queries filter on, comes back as timestamp.
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfUin));
            _item.setWidth(_cursor.getInt(_cursorIndexOfUploadStatus));
            _item.setHeight(_cursor.getInt(_cursorIndexOfDeleteFlag));
            // newIndex, the sort key of both queries, comes back as duration.
            _item.setDuration(_cursor.getInt(_cursorIndexOfNewIndex));
            _result.add(_item);
        }
        return _result;
    }
}
