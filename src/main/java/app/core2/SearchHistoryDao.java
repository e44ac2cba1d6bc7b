/*
 * Stores, reads and clears per-user search history rows in the searchhistory table through Room.
 * Writes go through two adapters built once in the constructor (insert-or-replace, and delete by
 * id) or through two reusable shared statements keyed on uin. Each write runs in its own
 * transaction, which commits only if no exception escapes. Reads acquire a pooled query and bind
 * uin, then queryList maps every cursor row to a Report and hands the cursor and query back. Each
 * entry point first asserts that the caller is not inside a suspending transaction.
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

/**
 * The search history table's DAO (searchhistory), written as Room's generator writes a DAO
 * implementation. A row (Report) is one searched text of one user: id, uin (offset), data,
 * createTime (timestamp) and whether it was uploaded (flags).
 */
public final class SearchHistoryDao {
    /**
     * Every adapter, shared statement and query below runs against this database, and the
     * constructor builds them all once.
     */
    public final RoomDatabase __db;

    /** The same database as __db, under the name other callers read. */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Report> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Report> deletionAdapter;

    /** Removes one user's rows: (uin). */
    public final SharedSQLiteStatement clearStatement;

    /** Marks one user's uploaded rows as not uploaded: (uin). */
    public final SharedSQLiteStatement resetUploadedStatement;

    public SearchHistoryDao(RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        // Because of INSERT OR REPLACE, a Report with a null id gets a new rowid from SQLite,
        // while one whose id already exists overwrites that row.
        this.insertionAdapter = new EntityInsertionAdapter<Report>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `searchhistory` (`id`,`uin`,`data`,`createTime`,`uploaded`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Report entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // Report's offset, timestamp and flags fill the uin, createTime and uploaded
                // columns, in the column order of the INSERT text.
                statement.bindLong(2, entity.getOffset());
                statement.bindString(3, entity.getData());
                statement.bindLong(4, entity.getTimestamp());
                statement.bindLong(5, entity.getFlags());
            }
        };
        // Deletes by id only. A Report with a null id binds NULL, and id = NULL matches no row.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Report>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `searchhistory` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Report entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from searchhistory where uin=?";
            }
        };
        this.resetUploadedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with uploaded = 1 change, so a second run for the same uin updates
                // nothing.
                return "update searchhistory set uploaded = 0 where uin=? and uploaded = 1";
            }
        };
    }

    public void insert(Report item) {
        __db.assertNotSuspendingTransaction();
        // The write commits only if setTransactionSuccessful is reached. An exception skips it,
        // and endTransaction then rolls the write back.
        __db.beginTransaction();
        try {
            insertionAdapter.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void insertAll(List<Report> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every row is written or none is.
            // An empty list commits an empty transaction.
            insertionAdapter.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(List<Report> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once for each Report in the list.
            deletionAdapter.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Removes all search history of one user. */
    public void deleteById(long uin) {
        runForUser(clearStatement, uin);
    }

    public void resetUploaded(long uin) {
        runForUser(resetUploadedStatement, uin);
    }

    private void runForUser(SharedSQLiteStatement statement, long uin) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed from Room and given back in the outer finally, even
        // when the update throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = statement.acquire();
        // The single ? in both shared statements is the uin.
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
            statement.release(_stmt);
        }
    }

    /** One user's searches, newest first. */
    public ArrayList<Report> query(long uin) {
        // The second argument is the number of ? placeholders, which Room uses to pick a pooled
        // query of that size.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from searchhistory where uin=? order by createTime desc ", 1);
        _statement.bindLong(1, uin);
        return queryList(_statement);
    }

    /** One user's searches not yet uploaded. */
    public ArrayList<Report> queryUnuploaded(long uin) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from searchhistory where uin=? and uploaded = ? order by createTime desc", 2);
        _statement.bindLong(1, uin);
        // Binding 0 to uploaded picks rows that were never uploaded or were reset by
        // resetUploaded.
        _statement.bindLong(2, 0L);
        return queryList(_statement);
    }

    private ArrayList<Report> queryList(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copy, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUin = CursorUtil.getColumnIndexOrThrow(_cursor, "uin");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // The cursor's row count presizes the list, so no rows gives an empty list.
            final ArrayList<Report> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL id becomes a null Integer and a NULL data becomes an empty string. uin,
                // createTime and uploaded are read as stored.
                final Integer _id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                final String _data = _cursor.isNull(_cursorIndexOfData) ? "" : _cursor.getString(_cursorIndexOfData);
                _result.add(new Report(_id, _cursor.getLong(_cursorIndexOfUin), _data,
                        _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getInt(_cursorIndexOfUploaded)));
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed first, then the query goes back to Room's pool and must not be
            // used again.
            _statement.release();
        }
    }
}
