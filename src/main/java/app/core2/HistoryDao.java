/*
 * Reads and writes one user's browsing history in the history table, where each row has an id and
 * belongs to a uin. addAccess stores a visit through the insertion adapter. recentByUrl and
 * findMatching read rows back through pooled RoomSQLiteQuery objects, which are released after the
 * cursor closes. The three shared statements flag or remove rows per user. A row's deleteType
 * holds a RecordStatus turned into text by BookmarkDao's helpers, and findMatching returns only
 * rows whose text equals that of RecordStatus.EXIST.
 */
package app.core2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmark.RecordStatus;

/**
 * The browsing history table's DAO (history), written as Room's generator writes a DAO
 * implementation. Rows are flagged deleted through deleteType rather than removed; the status is
 * stored by name.
 */
public final class HistoryDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Story> __insertionAdapterOfStory;

    /** Marks all of one user's rows with a status: (status, uin). */
    public final SharedSQLiteStatement clearAllStatement;

    /** Marks one row with a status: (status, id, uin). */
    public final SharedSQLiteStatement deleteItemStatement;

    /** Removes all of one user's rows: (uin). */
    public final SharedSQLiteStatement deleteForStatement;

    public HistoryDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new Story with id 0 gets a
                // table-chosen id, while a nonzero id replaces the row that has it.
                return "INSERT OR REPLACE INTO `history` (`id`,`uin`,`itemType`,`name`,`iconUrl`,`url`,`firstName`,`localIcon`,`deleteType`,`backgroundNumber`,`isHide`,`isAdd`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Story entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUin());
                statement.bindLong(3, entity.getItemType());
                // bindString takes no null, so name, iconUrl, url, firstName and localIcon must
                // all be set before a Story is stored.
                statement.bindString(4, entity.getName());
                statement.bindString(5, entity.getIconUrl());
                statement.bindString(6, entity.getUrl());
                statement.bindString(7, entity.getFirstName());
                statement.bindString(8, entity.getLocalIcon());
                statement.bindString(9, statusToString(entity.getDeleteType()));
                statement.bindLong(10, entity.getBackgroundNumber());
                statement.bindLong(11, entity.isHide() ? 1L : 0L);
                statement.bindLong(12, entity.isAdd() ? 1L : 0L);
                statement.bindLong(13, entity.getCreateTime());
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update history set deleteType = (?) where uin= (?)";
            }
        };
        this.deleteItemStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update history set deleteType = (?) where id= (?) and uin= (?)";
            }
        };
        this.deleteForStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from history where uin= (?)";
            }
        };
    }

    /** Stores one visit; the row id is assigned by the table. */
    public long addAccess(Story entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite rowid of the written row, which addAccess passes
            // back to its caller.
            long id = __insertionAdapterOfStory.insertAndReturnId(entry);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    /** When the address was last stored (its newest createTime), or null if never. */
    public Long recentByUrl(String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select max(createTime) from history where url = ?", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // max() over no matching rows still yields one row holding NULL, so the isNull check,
            // not moveToFirst, is what turns an unknown address into null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                return _cursor.getLong(0);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The addresses of one user's live history rows whose title or address contains text,
     * newest first, at most limit of them.
     */
    public java.util.List<String> findMatching(long uin, String text, int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select url from history where uin = ? and deleteType = ? and (name like ? or url like ?) order by createTime desc limit ?", 5);
        // The text is wrapped in % wildcards, so "news" matches a name or url that contains it
        // anywhere; a % or _ inside the text also acts as a wildcard.
        final String pattern = "%" + text + "%";
        _statement.bindLong(1, uin);
        _statement.bindString(2, statusToString(RecordStatus.EXIST));
        _statement.bindString(3, pattern);
        _statement.bindString(4, pattern);
        // limit is bound as a number, and SQLite reads a negative limit as no upper bound.
        _statement.bindLong(5, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list to the rows returned, at most limit of them.
            final java.util.ArrayList<String> _result = new java.util.ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Removes every history row of one user. */
    public void deleteFor(long uin) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired once per call and released in the outer finally, so
        // later calls can reuse the compiled delete even when this one throws.
        final SupportSQLiteStatement _stmt = deleteForStatement.acquire();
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
            deleteForStatement.release(_stmt);
        }
    }

    /**
     * Another name for deleteFor; it removes the rows outright instead of flagging them.
     */
    public void deleteByUser(long uin) {
        deleteFor(uin);
    }

    /**
     * Converts a status with BookmarkDao's helper; the insert adapter and findMatching both bind
     * through it, so stored and searched values match.
     */
    public static String statusToString(RecordStatus value) {
        return BookmarkDao.toStatusString(value);
    }

    public static RecordStatus stringToStatus(String value) {
        return BookmarkDao.toRecordStatus(value);
    }
}
