package app.core2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/* The merged roles' classes and Room's calls under the minifier's names (the DAO role now uses Room's own API, imported below):
import app.adapter.DaoAdapter;
import app.callback.DaoCallback;
import app.component.Dependency;
import app.config.Options;
import app.config.Settings;
import app.util.ResultUtils;
import a0.h_2;
import b7.a_2;
import f3.p_2;
import fd.g_2;
import g5.c0_2;
import g5.f_2;
import g5.z_2;
import v5.e_2;
import w5.g0_2;
import id.b_2;
import com.google.firebase.messaging.u_2;
*/
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import g5.c0_2;
import w5.g0_2;

/**
 * Four constructors fill the same seven slots with unrelated values. The query and write methods
 * cast the slots to what the database constructor stores, and startScanOnce casts them to what the
 * identifier/store/worker constructor stores. Each method therefore works only on an instance
 * built by the matching constructor.
 */
public final class MediaFileDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteListAdapter;
    public final Object scanGuard;
    public final Object deleteByTypeStatement;
    public final Object deleteByPathStatement;
    public Object insertListAdapter;

    /**
     * Builds the form used by the query and write methods, with every helper built from the same
     * database.
     */
    public MediaFileDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new app.work.InsertionAdapter(this, database, 10);
        this.insertListAdapter = new FileDataAdapter(database, 0);
        this.deleteListAdapter = new FileDataAdapter(database, 1);
        this.scanGuard = new FileDataStatement(database, 0);
        this.deleteByTypeStatement = new FileDataStatement(database, 1);
        this.deleteByPathStatement = new FileDataStatement(database, 2);
    }

    /**
     * Builds the form used by startScanOnce. The worker goes into insertAdapter and receives
     * queued tasks, and insertListAdapter, the only non-final slot, holds the identifier. The path
     * reference starts unmarked and empty.
     */
    /* The scan-request role's constructor (its worker, store and request classes are the library's, not in the sources; nothing of the app builds it); kept as text:
    public MediaFileDao(String identifier, b_2 store, u_2 worker) {
        this.deleteListAdapter = new p_2(this, false);
        this.scanGuard = new p_2(this, true);
        this.deleteByTypeStatement = new db.d_2(0);
        this.deleteByPathStatement = new AtomicMarkableReference(null, false);
        this.insertListAdapter = identifier;
        this.database = new g_2(store);
        this.insertAdapter = worker;
    }
    */

    public MediaFileDao(DownloadTaskDao container, String first, String second, ArrayList firstList, ArrayList external, List items, ArrayList extra) {
        this.database = container;
        this.insertAdapter = first;
        this.insertListAdapter = second;
        this.deleteListAdapter = firstList;
        this.scanGuard = external;
        this.deleteByTypeStatement = items;
        this.deleteByPathStatement = extra;
    }

    /* A component-registry role of this merged class (the library's Dependency/Settings/Options, not in the sources; nothing of the app builds it); kept as text:
    public MediaFileDao(Dependency init, Dependency mediaFile, Dependency deleteHandler, Dependency checkHandler, Settings settings, Options options) {
        this.deleteByPathStatement = ResultUtils.create(150, new DaoCallback(this, 16));
        this.database = init;
        this.insertAdapter = mediaFile;
        this.insertListAdapter = deleteHandler;
        this.deleteListAdapter = checkHandler;
        this.scanGuard = settings;
        this.deleteByTypeStatement = options;
    }
    */

    public final void deleteByType(final int type) {
        g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        // Order matters here. The statement is taken and bound before c(), p() is reached only if
        // F() returns normally, and f() runs either way. The outer finally returns the statement
        // through k() even when c() throws.
        roomDatabase.b();
        final AcquiredStatement _query = AcquiredStatement.acquire(this.deleteByTypeStatement);
        // Placeholder indices start at 1, and type is widened to long for binding.
        _query.i(1, ((long)type));
        try {
            roomDatabase.c();
            try {
                _query.F();
                roomDatabase.p();
            }
            finally {
                roomDatabase.f();
            }
        }
        finally {
            _query.release(this.deleteByTypeStatement);
        }
    }

    /**
     * The whole list goes through o() before p(). If o() throws part way, p() is skipped and f()
     * still runs.
     */
    public final void replaceAll(final List<MediaFile> list) {
        final g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((EntityDeletionOrUpdateAdapter) this.insertListAdapter).handleMultiple(list);
            roomDatabase.p();
        }
        finally {
            roomDatabase.f();
        }
    }

    /**
     * Follows the same order as deleteByType, and a null path is bound with y() instead of g().
     */
    public final void deleteByPath(final String path) {
        final g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        roomDatabase.b();
        final AcquiredStatement _query = AcquiredStatement.acquire(this.deleteByPathStatement);
        if (path == null) {
            _query.y(1);
        }
        else {
            _query.g(1, path);
        }
        try {
            roomDatabase.c();
            try {
                _query.F();
                roomDatabase.p();
            }
            finally {
                roomDatabase.f();
            }
        }
        finally {
            _query.release(this.deleteByPathStatement);
        }
    }

    /**
     * Returns rows whose fileType is in the set, newest modifyTime first. The statement takes
     * exactly size arguments, bound from index 1 in the set's iteration order, and a null element
     * is bound with y().
     */
    public final ArrayList findByFileTypes(final Set set) {
        final StringBuilder stringBuilder = new StringBuilder("select * from FileData where fileType in (");
        final int size = set.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(") order by modifyTime desc");
        final c0_2 statement = c0_2.a(0 + size, stringBuilder.toString());
        final Iterator iterator = set.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            final String str = (String)iterator.next();
            if (str == null) {
                statement.y(i);
            }
            else {
                statement.g(i, str);
            }
            ++i;
        }
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The cursor and the statement are both released in finally, also when mapping a row
        // throws.
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            final int idIndex = a0.i_2.H(cursor, "id");
            final int typeIndex = a0.i_2.H(cursor, "type");
            final int fileTypeIndex = a0.i_2.H(cursor, "fileType");
            final int pathIndex = a0.i_2.H(cursor, "path");
            final int fileNameIndex = a0.i_2.H(cursor, "fileName");
            final int sizeIndex = a0.i_2.H(cursor, "size");
            final int playedIndex = a0.i_2.H(cursor, "played");
            final int durationIndex = a0.i_2.H(cursor, "duration");
            final int createTimeIndex = a0.i_2.H(cursor, "createTime");
            final int modifyTimeIndex = a0.i_2.H(cursor, "modifyTime");
            // The column is looked up as "lastpPlay" and fills lastPlay, so this name must match
            // the table's column exactly.
            final int lastPlayIndex = a0.i_2.H(cursor, "lastpPlay");
            final int mediaIdIndex = a0.i_2.H(cursor, "mediaId");
            // Presized to the row count, so the list never grows while reading.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final MediaFile file = new MediaFile();
                Long value;
                // Only id, fileType, path and fileName are checked for NULL. id is kept as a boxed
                // Long so a missing key stays null, while the other numeric columns are read
                // directly.
                if (cursor.isNull(idIndex)) {
                    value = null;
                }
                else {
                    value = cursor.getLong(idIndex);
                }
                file.id = value;
                file.mediaType = cursor.getInt(typeIndex);
                String string;
                if (cursor.isNull(fileTypeIndex)) {
                    string = null;
                }
                else {
                    string = cursor.getString(fileTypeIndex);
                }
                file.mimeType = string;
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                file.path = path;
                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                }
                else {
                    fileName = cursor.getString(fileNameIndex);
                }
                file.setFileName(fileName);
                file.size = cursor.getLong(sizeIndex);
                file.dateModified = cursor.getLong(playedIndex);
                file.width = cursor.getLong(durationIndex);
                file.height = cursor.getLong(createTimeIndex);
                file.duration = cursor.getLong(modifyTimeIndex);
                file.bitrate = cursor.getLong(lastPlayIndex);
                file.dateTaken = cursor.getLong(mediaIdIndex);
                list.add(file);
            }
            return list;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * count(*) always yields exactly one row, so the 0 branch only guards an empty cursor. With no
     * matching rows, the 0 comes from that row itself.
     */
    public final int countByFileTypes(final Set set) {
        final StringBuilder stringBuilder = new StringBuilder("select count(*) from FileData where fileType in (");
        final int size = set.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        final c0_2 statement = c0_2.a(0 + size, stringBuilder.toString());
        final Iterator iterator = set.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            final String str = (String)iterator.next();
            if (str == null) {
                statement.y(i);
            }
            else {
                statement.g(i, str);
            }
            ++i;
        }
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            else {
                count = 0;
            }
            return count;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * A null path is bound as NULL, and "path = NULL" matches no row in SQL, so the result is 0.
     */
    public final int countByPath(final String path) {
        final c0_2 statement = c0_2.a(1, "select count(*) from filedata where path = ?");
        if (path == null) {
            statement.y(1);
        }
        else {
            statement.g(1, path);
        }
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            else {
                count = 0;
            }
            return count;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Pages are zero-based and 50 rows long. The size file types bind at 1..size, then LIMIT, page
     * and the multiplier bind at size+1..size+3; with 3 types those are 4, 5 and 6.
     */
    public final ArrayList findPageByFileTypes(final int page, final Set set) {
        final StringBuilder stringBuilder = new StringBuilder("SELECT * FROM FileData WHERE fileType in (");
        final int size = set.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // Page 2 gives LIMIT 50 OFFSET 2 * 50 = 100, which is rows 101 to 150. The two 50s bound
        // below must stay equal, or pages overlap or leave gaps.
        stringBuilder.append(") ORDER BY modifyTime DESC LIMIT ? OFFSET (? * ?)");
        final c0_2 statement = c0_2.a(3 + size, stringBuilder.toString());
        int i = 1;
        for (final String str : (Set<String>) set) {
            if (str == null) {
                statement.y(i);
            }
            else {
                statement.g(i, str);
            }
            ++i;
        }
        // Page size of 50; the offset is page * 50.
        statement.i(1 + size, 50);
        statement.i(2 + size, page);
        statement.i(3 + size, 50);
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            final int idIndex = a0.i_2.H(cursor, "id");
            final int typeIndex = a0.i_2.H(cursor, "type");
            final int fileTypeIndex = a0.i_2.H(cursor, "fileType");
            final int pathIndex = a0.i_2.H(cursor, "path");
            final int fileNameIndex = a0.i_2.H(cursor, "fileName");
            final int sizeIndex = a0.i_2.H(cursor, "size");
            final int playedIndex = a0.i_2.H(cursor, "played");
            final int durationIndex = a0.i_2.H(cursor, "duration");
            final int createTimeIndex = a0.i_2.H(cursor, "createTime");
            final int modifyTimeIndex = a0.i_2.H(cursor, "modifyTime");
            final int lastPlayIndex = a0.i_2.H(cursor, "lastpPlay");
            final int mediaIdIndex = a0.i_2.H(cursor, "mediaId");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final MediaFile file = new MediaFile();
                Long value;
                if (cursor.isNull(idIndex)) {
                    value = null;
                }
                else {
                    value = cursor.getLong(idIndex);
                }
                file.id = value;
                file.mediaType = cursor.getInt(typeIndex);
                String string;
                if (cursor.isNull(fileTypeIndex)) {
                    string = null;
                }
                else {
                    string = cursor.getString(fileTypeIndex);
                }
                file.mimeType = string;
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                file.path = path;
                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                }
                else {
                    fileName = cursor.getString(fileNameIndex);
                }
                file.setFileName(fileName);
                file.size = cursor.getLong(sizeIndex);
                file.dateModified = cursor.getLong(playedIndex);
                file.width = cursor.getLong(durationIndex);
                file.height = cursor.getLong(createTimeIndex);
                file.duration = cursor.getLong(modifyTimeIndex);
                file.bitrate = cursor.getLong(lastPlayIndex);
                file.dateTaken = cursor.getLong(mediaIdIndex);
                list.add(file);
            }
            return list;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Follows the same pattern as replaceAll, but writes through insertAdapter.p().
     */
    public final void updateAll(final ArrayList list) {
        final g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((EntityInsertionAdapter) this.insertAdapter).insert(list);
            roomDatabase.p();
        }
        finally {
            roomDatabase.f();
        }
    }

    /**
     * Single-row form of updateAll, going through q().
     */
    public final void update(final MediaFile mediaFile) {
        final g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((EntityInsertionAdapter) this.insertAdapter).insert(mediaFile);
            roomDatabase.p();
        }
        finally {
            roomDatabase.f();
        }
    }

    /**
     * There is no ORDER BY, so row order is whatever SQLite returns, and an unmatched type gives
     * an empty list.
     */
    public final ArrayList findByType(final int type) {
        final c0_2 statement = c0_2.a(1, "select * from filedata where type = ?");
        statement.i(1, (long)type);
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            final int idIndex = a0.i_2.H(cursor, "id");
            final int typeIndex = a0.i_2.H(cursor, "type");
            final int fileTypeIndex = a0.i_2.H(cursor, "fileType");
            final int pathIndex = a0.i_2.H(cursor, "path");
            final int fileNameIndex = a0.i_2.H(cursor, "fileName");
            final int sizeIndex = a0.i_2.H(cursor, "size");
            final int playedIndex = a0.i_2.H(cursor, "played");
            final int durationIndex = a0.i_2.H(cursor, "duration");
            final int createTimeIndex = a0.i_2.H(cursor, "createTime");
            final int modifyTimeIndex = a0.i_2.H(cursor, "modifyTime");
            final int lastPlayIndex = a0.i_2.H(cursor, "lastpPlay");
            final int mediaIdIndex = a0.i_2.H(cursor, "mediaId");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final MediaFile file = new MediaFile();
                Long value;
                if (cursor.isNull(idIndex)) {
                    value = null;
                }
                else {
                    value = cursor.getLong(idIndex);
                }
                file.id = value;
                file.mediaType = cursor.getInt(typeIndex);
                String string;
                if (cursor.isNull(fileTypeIndex)) {
                    string = null;
                }
                else {
                    string = cursor.getString(fileTypeIndex);
                }
                file.mimeType = string;
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                file.path = path;
                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                }
                else {
                    fileName = cursor.getString(fileNameIndex);
                }
                file.setFileName(fileName);
                file.size = cursor.getLong(sizeIndex);
                file.dateModified = cursor.getLong(playedIndex);
                file.width = cursor.getLong(durationIndex);
                file.height = cursor.getLong(createTimeIndex);
                file.duration = cursor.getLong(modifyTimeIndex);
                file.bitrate = cursor.getLong(lastPlayIndex);
                file.dateTaken = cursor.getLong(mediaIdIndex);
                list.add(file);
            }
            return list;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Maps the first matching row only. Returns null when nothing matches, which always happens
     * for a null path.
     */
    public final MediaFile findByPath(final String path) {
        final c0_2 statement = c0_2.a(1, "select * from filedata where path = ?");
        if (path == null) {
            statement.y(1);
        }
        else {
            statement.g(1, path);
        }
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = g0_2.P(roomDatabase, statement, false);
        try {
            final int idIndex = a0.i_2.H(cursor, "id");
            final int typeIndex = a0.i_2.H(cursor, "type");
            final int fileTypeIndex = a0.i_2.H(cursor, "fileType");
            final int pathIndex = a0.i_2.H(cursor, "path");
            final int fileNameIndex = a0.i_2.H(cursor, "fileName");
            final int sizeIndex = a0.i_2.H(cursor, "size");
            final int playedIndex = a0.i_2.H(cursor, "played");
            final int durationIndex = a0.i_2.H(cursor, "duration");
            final int createTimeIndex = a0.i_2.H(cursor, "createTime");
            final int modifyTimeIndex = a0.i_2.H(cursor, "modifyTime");
            final int lastPlayIndex = a0.i_2.H(cursor, "lastpPlay");
            final int mediaIdIndex = a0.i_2.H(cursor, "mediaId");
            MediaFile file;
            if (cursor.moveToFirst()) {
                final MediaFile found = new MediaFile();
                Long value;
                if (cursor.isNull(idIndex)) {
                    value = null;
                }
                else {
                    value = cursor.getLong(idIndex);
                }
                found.id = value;
                found.mediaType = cursor.getInt(typeIndex);
                String string;
                if (cursor.isNull(fileTypeIndex)) {
                    string = null;
                }
                else {
                    string = cursor.getString(fileTypeIndex);
                }
                found.mimeType = string;
                String filePath;
                if (cursor.isNull(pathIndex)) {
                    filePath = null;
                }
                else {
                    filePath = cursor.getString(pathIndex);
                }
                found.path = filePath;
                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                }
                else {
                    fileName = cursor.getString(fileNameIndex);
                }
                found.setFileName(fileName);
                found.size = cursor.getLong(sizeIndex);
                found.dateModified = cursor.getLong(playedIndex);
                found.width = cursor.getLong(durationIndex);
                found.height = cursor.getLong(createTimeIndex);
                found.duration = cursor.getLong(modifyTimeIndex);
                found.bitrate = cursor.getLong(lastPlayIndex);
                found.dateTaken = cursor.getLong(mediaIdIndex);
                file = found;
            }
            else {
                file = null;
            }
            return file;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * The check on targetPath and the setting of the mark both run under the requester's lock, so
     * no other caller can interleave between them.
     */
    /* The scan-request role of this merged class (a library's once-only request queue: worker, guard and path; its classes are not in the sources, and nothing of the app builds it); kept as text:
    public final void startScanOnce(String targetPath) {
        p_2 requester = (p_2) this.scanGuard;
        synchronized (requester) {
            if (!((fd.d_2) ((AtomicMarkableReference) requester.v).getReference()).b(targetPath)) {
                return;
            }
            // Re-read inside the lock. set() keeps this same reference and only flips the mark to
            // true.
            fd.d_2 current = (fd.d_2) ((AtomicMarkableReference) requester.v).getReference();
            ((AtomicMarkableReference) requester.v).set(current, true);
        }
        e_2 newTask = new e_2(requester, 3);
        AtomicReference atomicReference = (AtomicReference) requester.w;
        boolean isNewTask = false;
        // Queue the task only if none is pending.
        while (true) {
            // compareAndSet installs newTask only into an empty slot. If it fails and the slot is
            // non-null, another task is pending and this one is dropped. If the slot reads null
            // again, it was cleared in between and the loop retries.
            if (atomicReference.compareAndSet(null, newTask)) {
                isNewTask = true;
                break;
            }
            if (atomicReference.get() != null) {
                break;
            }
        }
        // Only the caller whose task was installed hands it to the worker, so a dropped task is
        // never submitted.
        if (isNewTask) {
            ((u_2) ((MediaFileDao) requester.x).insertAdapter).d(newTask);
        }
    }
    */

    /**
     * Follows the same pattern as replaceAll, removing through deleteListAdapter.o().
     */
    public final void deleteAll(final List<MediaFile> list) {
        final g5.RoomCalls roomDatabase = new g5.RoomCalls(this.database);
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((EntityDeletionOrUpdateAdapter) this.deleteListAdapter).handleMultiple(list);
            roomDatabase.p();
        }
        finally {
            roomDatabase.f();
        }
    }

    /** The row of the file at path (findByPath), under the name the player's record savers use. */
    public final MediaFile getFileByPath(final String path) {
        return findByPath(path);
    }

    /** Writes back one row (update), under the name the player's record savers use. */
    public final void updateFile(final MediaFile mediaFile) {
        update(mediaFile);
    }

    /** The row of the file at path (findByPath), under the name the audio player's record saver uses. */
    public final MediaFile getMediaFileByPath(final String path) {
        return findByPath(path);
    }

    /** Writes back one row (update), under the name the audio player's record saver uses. */
    public final void updateMediaFile(final MediaFile mediaFile) {
        update(mediaFile);
    }

    /**
     * Removes these rows, under the name the PDF list's refresh uses: through the delete adapter, which
     * this DAO runs as replaceAll (deleteAll writes rows back; see FileDataAdapter).
     */
    public final void delete(final List<MediaFile> list) {
        replaceAll(list);
    }

    /** The rows of one type (findByType), typed, under the name the media list loaders use. */
    @SuppressWarnings("unchecked")
    public final ArrayList<MediaFile> getFilesByType(final int type) {
        return (ArrayList<MediaFile>) findByType(type);
    }

    /** Removes these rows (deleteAll), under the names the media list loaders use. */
    public final void deleteFiles(final List<MediaFile> list) {
        // The delete adapter runs as replaceAll (deleteAll writes rows back; see FileDataAdapter).
        replaceAll(list);
    }

    public final void deleteEntries(final List<MediaFile> list) {
        replaceAll(list);
    }

    /**
     * Every stored row, as the media scan compares them with what it found: the rows of each type
     * (video 0, image 1, audio 2, document 3, other 4) together.
     */
    public final List<MediaFile> readRecord() {
        final ArrayList<MediaFile> all = new ArrayList<>();
        for (int type = 0; type <= 4; type++) {
            all.addAll(getFilesByType(type));
        }
        return all;
    }

    /**
     * Binds the 12 columns of a filedata row, in table order, to slots 1 to 12, from the fields the app
     * keeps them in (as the row mapping above reads them): type mediaType, fileType mimeType, played
     * dateModified, duration width, createTime height, modifyTime duration, lastpPlay bitrate, mediaId
     * dateTaken. The insert adapter (app.work.InsertionAdapter kind 10) and FileDataAdapter use it.
     */
    public static void bindRow(final SupportSQLiteStatement statement, final MediaFile entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
        statement.bindLong(2, entity.mediaType);
        if (entity.mimeType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.mimeType);
        }
        if (entity.path == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.path);
        }
        if (entity.getFileName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getFileName());
        }
        statement.bindLong(6, entity.size);
        statement.bindLong(7, entity.dateModified);
        statement.bindLong(8, entity.width);
        statement.bindLong(9, entity.height);
        statement.bindLong(10, entity.duration);
        statement.bindLong(11, entity.bitrate);
        statement.bindLong(12, entity.dateTaken);
    }
}
