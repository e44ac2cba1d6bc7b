/*
 * Reads and writes bookmark rows through one RoomDatabase. Each write runs in its own transaction,
 * which is marked successful only after its statement runs, so a throw rolls it back. Each query
 * is a pooled RoomSQLiteQuery that queryList runs, reads through readRows and then releases.
 * bindBookmark fills the eleven column slots shared by both inserts and the update, and the
 * converters at the end turn RecordType and RecordStatus into stored text and back, throwing on
 * any other value. The slot positions in bindBookmark must follow the column lists in the INSERT
 * and UPDATE strings.
 */
package app.core2;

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

import app.bookmark.RecordStatus;
import app.bookmark.RecordType;

/**
 * The bookmark table's DAO, written as Room's generator writes a DAO implementation: entity
 * adapters for insert, replace, update and delete by the uuid key, and queries read through a
 * cursor. Enums are stored by name.
 */
public final class BookmarkDao {
    /**
     * The write methods open their transactions on this database, and queryList runs every query
     * against it.
     */
    public final RoomDatabase __db;

    /** The same database as __db, under the name other callers read. */
    public final RoomDatabase database;

    /**
     * A plain insert: OR ABORT makes a row whose uuid is already stored fail with a constraint
     * error instead of overwriting it.
     */
    public final EntityInsertionAdapter<BookmarkBean> __insertionAdapterOfBookmarkBean;

    /**
     * The replacing insert that save and insertOrReplace use: a stored row with the same uuid is
     * removed and the new one is written.
     */
    public final EntityInsertionAdapter<BookmarkBean> __insertionAdapterOfBookmarkBean_1;

    /**
     * Deletes by uuid only, so the other fields of the passed bean play no part.
     */
    public final EntityDeletionOrUpdateAdapter<BookmarkBean> __deletionAdapterOfBookmarkBean;

    /**
     * Rewrites all eleven columns of the row found by the bean's uuid; a bean whose uuid is not
     * stored changes nothing.
     */
    public final EntityDeletionOrUpdateAdapter<BookmarkBean> __updateAdapterOfBookmarkBean;

    /**
     * One compiled delete reused across calls, so deleteFor must acquire it and release it after
     * each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFor;

    public BookmarkDao(RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        this.__insertionAdapterOfBookmarkBean = new EntityInsertionAdapter<BookmarkBean>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `bookmark` (`uin`,`type`,`deleteType`,`name`,`url`,`iconBgColor`,`parentId`,`createTime`,`uuid`,`isHide`,`isAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkBean entity) {
                bindBookmark(statement, entity);
            }
        };
        this.__insertionAdapterOfBookmarkBean_1 = new EntityInsertionAdapter<BookmarkBean>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `bookmark` (`uin`,`type`,`deleteType`,`name`,`url`,`iconBgColor`,`parentId`,`createTime`,`uuid`,`isHide`,`isAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkBean entity) {
                bindBookmark(statement, entity);
            }
        };
        this.__deletionAdapterOfBookmarkBean = new EntityDeletionOrUpdateAdapter<BookmarkBean>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `bookmark` WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkBean entity) {
                // This query has only one slot: the uuid in the WHERE clause.
                statement.bindString(1, entity.getUuid());
            }
        };
        this.__updateAdapterOfBookmarkBean = new EntityDeletionOrUpdateAdapter<BookmarkBean>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `bookmark` SET `uin` = ?,`type` = ?,`deleteType` = ?,`name` = ?,`url` = ?,`iconBgColor` = ?,`parentId` = ?,`createTime` = ?,`uuid` = ?,`isHide` = ?,`isAdd` = ? WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkBean entity) {
                bindBookmark(statement, entity);
                // Slot 12 is the WHERE uuid, bound after the eleven SET slots; because slots 9 and
                // 12 hold the same uuid, the key is rewritten to itself.
                statement.bindString(12, entity.getUuid());
            }
        };
        this.__preparedStmtOfDeleteFor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from bookmark where uin= (?)";
            }
        };
    }

    /**
     * Binds slots 1 to 11 in the order of the column lists, with the two flags as 1 or 0. A null
     * type or deleteType throws NullPointerException from the converters, because a Java switch on
     * null throws.
     */
    static void bindBookmark(SupportSQLiteStatement statement, BookmarkBean entity) {
        statement.bindLong(1, entity.getUin());
        statement.bindString(2, toTypeString(entity.getType()));
        statement.bindString(3, toStatusString(entity.getDeleteType()));
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getUrl());
        statement.bindLong(6, entity.getIconBgColor());
        statement.bindString(7, entity.getParentId());
        statement.bindLong(8, entity.getCreateTime());
        statement.bindString(9, entity.getUuid());
        statement.bindLong(10, entity.isHide() ? 1L : 0L);
        statement.bindLong(11, entity.isAdd() ? 1L : 0L);
    }

    public void insert(BookmarkBean bookmark) {
        // Room's guard against running this blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmarkBean.insert(bookmark);
            // Reached only after the insert returns; if the insert throws, endTransaction in the
            // finally block rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Inserts the bookmark, replacing a stored one with the same uuid. */
    public void save(BookmarkBean bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmarkBean_1.insert(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void insertOrReplace(List<BookmarkBean> bookmarks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any row fails none of the list is
            // kept; an empty list writes nothing.
            __insertionAdapterOfBookmarkBean_1.insert(bookmarks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceAll(List<BookmarkBean> bookmarks) {
        // Only inserts or replaces the given rows; stored bookmarks missing from the list stay.
        insertOrReplace(bookmarks);
    }

    public void update(BookmarkBean bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBookmarkBean.handle(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void update(List<BookmarkBean> bookmarks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each bean updates the row with its own uuid, and all of them run in one transaction.
            __updateAdapterOfBookmarkBean.handleMultiple(bookmarks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(List<BookmarkBean> bookmarks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rows are matched by uuid alone, and either all are removed or, if one fails, none
            // are.
            __deletionAdapterOfBookmarkBean.handleMultiple(bookmarks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Removes every bookmark row of one user. */
    public void deleteFor(long uin) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction and released in the outer
        // finally, so the shared statement can be reused even after the delete throws. For
        // example, uin 42 removes every row whose uin is 42, whatever its type or status.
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

    /** The first live (not deleted) bookmark of the given address, or null. */
    public BookmarkBean findByUrl(String url) {
        // Three slots: the url, then the type and status, fixed here to URL and EXIST so that
        // folders and deleted bookmarks never match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from bookmark where url = ? and type = ? and deleteType = ? limit 1", 3);
        if (url == null) {
            // A null url binds NULL; in SQL, url = NULL is never true, so the method then returns
            // null.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        _statement.bindString(2, toTypeString(RecordType.URL));
        _statement.bindString(3, toStatusString(RecordStatus.EXIST));
        List<BookmarkBean> rows = queryList(_statement);
        // limit 1 leaves at most one row; when several live bookmarks share the url, the query has
        // no order by, so it does not fix which one comes back.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public BookmarkBean getBookmarkByUrl(String url) {
        return findByUrl(url);
    }

    /** All of a user's live folders, oldest first. */
    public ArrayList<BookmarkBean> queryFolders(long uin) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from bookmark where uin=? and type=? and deleteType=? order by createTime asc", 3);
        _statement.bindLong(1, uin);
        // Folders are picked by type and must also still exist; their creation time sets the
        // order.
        _statement.bindString(2, toTypeString(RecordType.FOLDER));
        _statement.bindString(3, toStatusString(RecordStatus.EXIST));
        return queryList(_statement);
    }

    /** A user's bookmarks directly inside folder parentId with the given status and hidden flag. */
    public ArrayList<BookmarkBean> queryChildren(long uin, String parentId, RecordStatus status, boolean isHide) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from bookmark where uin=? and parentId=? and deleteType=? and isHide=?", 4);
        _statement.bindLong(1, uin);
        // A null parentId binds NULL, and parentId = NULL never matches, so the result is then
        // empty.
        if (parentId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parentId);
        }
        _statement.bindString(3, toStatusString(status));
        // isHide is compared as 1 or 0, the same way bindBookmark writes it.
        _statement.bindLong(4, isHide ? 1L : 0L);
        return queryList(_statement);
    }

    /**
     * One page of a user's bookmarks created after since, oldest first: page pageNo (from 0) of
     * pageSize rows, at most limit rows.
     */
    public List<BookmarkBean> queryBookmarks(long uin, long since, int limit, int pageNo, int pageSize) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from bookmark where uin = ? and createTime > ? order by createTime asc limit ? offset ?", 4);
        _statement.bindLong(1, uin);
        _statement.bindLong(2, since);
        // For example, limit 50 with pageNo 2 and pageSize 20 gives limit 20 offset 40, which is
        // rows 41 to 60 of the matches; limit 10 with the same page gives 10 rows from row 41. A
        // limit smaller than pageSize shortens the page but does not move the offset.
        _statement.bindLong(3, Math.min(limit, pageSize));
        // The cast to long happens before the multiply, so a large pageNo times pageSize cannot
        // overflow int.
        _statement.bindLong(4, (long) pageNo * pageSize);
        return queryList(_statement);
    }

    ArrayList<BookmarkBean> queryList(RoomSQLiteQuery _statement) {
        // Every query passes through here, so the cursor is closed and the pooled query is
        // released in finally, even when a row fails to convert.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readRows(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Reads every row of a "select * from bookmark" cursor. */
    public static ArrayList<BookmarkBean> readRows(Cursor _cursor) {
        // Each column index is looked up once before the loop, and a missing column throws at once
        // rather than partway through the read.
        final int _cursorIndexOfUin = CursorUtil.getColumnIndexOrThrow(_cursor, "uin");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteType");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfIconBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColor");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
        final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdd");
        // getCount only sizes the list; the loop starts before the first row and reads rows with
        // moveToNext.
        final ArrayList<BookmarkBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // The constructor arguments follow the table's column order. A flag is true for any
            // nonzero stored value, and an unknown type or status text throws from the converters.
            _result.add(new BookmarkBean(
                    _cursor.getLong(_cursorIndexOfUin),
                    toBookmarkType(_cursor.getString(_cursorIndexOfType)),
                    toRecordStatus(_cursor.getString(_cursorIndexOfDeleteType)),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfUrl),
                    _cursor.getInt(_cursorIndexOfIconBgColor),
                    _cursor.getString(_cursorIndexOfParentId),
                    _cursor.getLong(_cursorIndexOfCreateTime),
                    _cursor.getString(_cursorIndexOfUuid),
                    _cursor.getInt(_cursorIndexOfIsHide) != 0,
                    _cursor.getInt(_cursorIndexOfIsAdd) != 0));
        }
        return _result;
    }

    public static String toTypeString(RecordType value) {
        // A null value throws NullPointerException before any case is tried, and a RecordType
        // constant with no case here throws IllegalArgumentException.
        switch (value) {
            case URL:
                return "URL";
            case FOLDER:
                return "FOLDER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    public static RecordType toBookmarkType(String value) {
        // The text must match exactly, case included, so "url" throws; a null text throws
        // NullPointerException from the String switch.
        switch (value) {
            case "URL":
                return RecordType.URL;
            case "FOLDER":
                return RecordType.FOLDER;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    public static String toStatusString(RecordStatus value) {
        switch (value) {
            case EXIST:
                return "EXIST";
            case DELETED:
                return "DELETED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    public static String fromDeleteType(RecordStatus value) {
        return toStatusString(value);
    }

    /**
     * This is the inverse of toStatusString, and the two must stay in step or stored rows can no
     * longer be read.
     */
    public static RecordStatus toRecordStatus(String value) {
        switch (value) {
            case "EXIST":
                return RecordStatus.EXIST;
            case "DELETED":
                return RecordStatus.DELETED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    public static RecordStatus toDeleteType(String value) {
        return toRecordStatus(value);
    }
}
