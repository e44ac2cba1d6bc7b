/*
 * Keeps three unrelated jobs in one class, each set up by its own constructor, with the seven
 * Object fields reused under different meanings and cast back by the methods that use them. Built
 * around a RoomDatabase, it reads downloadfile rows into MediaItem objects and writes them through
 * adapters and prepared statements, running statement writes inside a database transaction. Built
 * from a Component, it checks each dependency request against sets sorted by injection kind before
 * passing it to a wrapped container. Built from a connection, it reads JSON update messages,
 * compares template versions and schedules delayed retries or notifies listeners. Calling a method
 * meant for one role on an instance built for another can end in ClassCastException.
 */
package app.core2;

import android.database.Cursor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.work.InsertionAdapter;

import androidx.room.RoomDatabase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;
import com.google.firebase.components.Qualified;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Implements ComponentContainer so it can stand in for the container it wraps; its lookup methods
 * are built for instances from the Component constructor.
 */
public final class DownloadTaskDao implements ComponentContainer {
    /**
     * Holds the RoomDatabase in the Room constructor, the read-only set of interfaces allowed
     * through get in the Component constructor, and the listener set in the connection
     * constructor; notifyListeners iterates it and parseConfigStream stops reading once it is
     * empty.
     */
    public final Object database;
    /**
     * The InsertionAdapter used by insertTask and insertTasks; the set checked by getProvider; or
     * the HttpURLConnection that fetchConfig reads and disconnects.
     */
    public final Object insertionAdapter;
    /**
     * The DownloadFileAdapter built with 0, used by deleteTask and getDeletionAdapter; the set
     * checked by getDeferred; or the ee.j_2 store that parseConfigStream reads the last template
     * version from.
     */
    public final Object deleteAdapter;
    /**
     * The DownloadFileAdapter built with 1, used by updateTask and update; the set checked by
     * setOf; or the ee.d_2 object passed as templateCache, which no method of this class reads.
     */
    public final Object updateAdapter;
    /**
     * The DownloadFileStatement built with 0, acquired by updateTaskDetails; the set checked by
     * setOfProvider; or the ee.q_2 object that parseConfigStream hands the unavailable error to.
     */
    public final Object clearAdapter;
    /**
     * The DownloadFileStatement built with 1, acquired by clearTasks; the published events handed
     * to RestrictedPublisher; or the executor that retryFetch schedules on.
     */
    public final Object deleteAllAdapter;
    /**
     * The DownloadFileStatement built with 2, acquired by updateByFilePath; the container that
     * each allowed lookup is delegated to; or the Random that picks the retry delay.
     */
    public final Object random;

    /**
     * Gives every adapter and statement the same database that the write methods begin and end
     * transactions on. The number passed to each DownloadFileAdapter and DownloadFileStatement
     * tells instances of one class apart; the field a method reads decides which instance it uses.
     */
    public DownloadTaskDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // Only the InsertionAdapter also receives this DAO itself, along with the value 8.
        this.insertionAdapter = new InsertionAdapter(this, database, 8);
        this.deleteAdapter = new DownloadFileAdapter(database, 0);
        this.updateAdapter = new DownloadFileAdapter(database, 1);
        this.clearAdapter = new DownloadFileStatement(database, 0);
        this.deleteAllAdapter = new DownloadFileStatement(database, 1);
        this.random = new DownloadFileStatement(database, 2);
    }

    /**
     * Stores the seven strings as given; no method of this class reads them back as strings, and
     * the database, lookup and config methods cast these fields to other types.
     */
    public DownloadTaskDao(String database, String insertionAdapter, String deleteAdapter,
                           String updateAdapter, String clearAdapter, String deleteAllAdapter, String random) {
        this.database = database;
        this.insertionAdapter = insertionAdapter;
        this.deleteAdapter = deleteAdapter;
        this.updateAdapter = updateAdapter;
        this.clearAdapter = clearAdapter;
        this.deleteAllAdapter = deleteAllAdapter;
        this.random = random;
    }

    /**
     * Field names don't match their roles here: listeners go into database, the connection into
     * insertionAdapter, the store into deleteAdapter, updateExecutor into clearAdapter and the
     * scheduler into deleteAllAdapter.
     */
    public DownloadTaskDao(HttpURLConnection connection, ee.j_2 configStore,
                           ee.d_2 templateCache, Set listeners, ee.q_2 updateExecutor,
                           ScheduledExecutorService scheduledExecutorService) {
        this.insertionAdapter = connection;
        this.deleteAdapter = configStore;
        this.updateAdapter = templateCache;
        this.database = listeners;
        this.clearAdapter = updateExecutor;
        this.deleteAllAdapter = scheduledExecutorService;
        // An unseeded Random owned by this instance; retryFetch is its only reader.
        this.random = new Random();
    }

    /**
     * Sorts the component's declared dependencies into five sets, one per kind of lookup, then
     * freezes them so each later lookup is a plain membership test.
     */
    public DownloadTaskDao(Component<?> component, ComponentContainer componentRuntime) {
        HashSet<Qualified<?>> hashSet = new HashSet<>();
        HashSet<Qualified<?>> hashSet2 = new HashSet<>();
        HashSet<Qualified<?>> hashSet3 = new HashSet<>();
        HashSet<Qualified<?>> hashSet4 = new HashSet<>();
        HashSet<Qualified<?>> hashSet5 = new HashSet<>();
        // Each dependency lands in exactly one set. Example: a direct set dependency goes to
        // hashSet4 (setOf), a direct single one to hashSet (get), a non-direct deferred one to
        // hashSet3 (getDeferred), a non-direct set to hashSet5 (setOfProvider), and any other to
        // hashSet2 (getProvider).
        for (Dependency dependency : component.getDependencies()) {
            boolean direct = dependency.isDirectInjection();
            boolean isSet = dependency.isSet();
            Qualified<?> qualified = dependency.getInterface();
            if (direct) {
                if (isSet) {
                    hashSet4.add(qualified);
                } else {
                    hashSet.add(qualified);
                }
            } else if (dependency.isDeferred()) {
                hashSet3.add(qualified);
            } else {
                if (isSet) {
                    hashSet5.add(qualified);
                } else {
                    hashSet2.add(qualified);
                }
            }
        }

        // A component that publishes events gets Publisher added to its direct set, so
        // get(Publisher.class) passes the check; get then wraps the publisher with these event
        // types.
        Set set = component.getPublishedEvents();
        if (!set.isEmpty()) {
            hashSet.add(Qualified.unqualified(Publisher.class));
        }
        // The five lookup sets are wrapped read-only, while the published events set is kept
        // exactly as the component returned it.
        this.database = Collections.unmodifiableSet(hashSet);
        this.insertionAdapter = Collections.unmodifiableSet(hashSet2);
        this.deleteAdapter = Collections.unmodifiableSet(hashSet3);
        this.updateAdapter = Collections.unmodifiableSet(hashSet4);
        this.clearAdapter = Collections.unmodifiableSet(hashSet5);
        this.deleteAllAdapter = set;
        // Receives every request that passes its membership check.
        this.random = componentRuntime;
    }

    @Override
    public final Object get(Class cls) {
        if (!((Set) this.database).contains(Qualified.unqualified(cls))) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", cls));
        }
        Object component = ((ComponentContainer) this.random).get(cls);
        // Only Publisher is wrapped: the caller gets a RestrictedPublisher built from the
        // component's published events and the container's publisher, not the container's object
        // itself.
        if (!cls.equals(Publisher.class)) {
            return component;
        }
        Publisher subscriber = (Publisher) component;
        return new RestrictedPublisher((Set) this.deleteAllAdapter, subscriber);
    }

    @Override
    public final Provider setOfProvider(Qualified qualified) {
        if (!((Set) this.clearAdapter).contains(qualified)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", qualified));
        }
        return ((ComponentContainer) this.random).setOfProvider(qualified);
    }

    @Override
    public final Object get(Qualified qualified) {
        if (!((Set) this.database).contains(qualified)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", qualified));
        }
        return ((ComponentContainer) this.random).get(qualified);
    }

    @Override
    public final Provider getProvider(Class cls) {
        return getProvider(Qualified.unqualified(cls));
    }

    @Override
    public final Provider getProvider(Qualified qualified) {
        if (!((Set) this.insertionAdapter).contains(qualified)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", qualified));
        }
        return ((ComponentContainer) this.random).getProvider(qualified);
    }

    @Override
    public final Set setOf(Qualified qualified) {
        if (!((Set) this.updateAdapter).contains(qualified)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", qualified));
        }
        return ((ComponentContainer) this.random).setOf(qualified);
    }

    @Override
    public final Deferred getDeferred(Qualified qualified) {
        if (!((Set) this.deleteAdapter).contains(qualified)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", qualified));
        }
        return ((ComponentContainer) this.random).getDeferred(qualified);
    }

    /**
     * When remainingAttempts is 0, tells every listener that the template could not be fetched and
     * stops; otherwise schedules an ee.b_2 task carrying this DAO, the same remainingAttempts and
     * targetVersion after a random delay. This method doesn't lower the count itself.
     */
    public final void retryFetch(int remainingAttempts, long targetVersion) {
        // Only exactly 0 takes this branch; parseConfigStream starts the chain at 3.
        if (remainingAttempts == 0) {
            notifyListeners(new de.i_2("Unable to fetch the latest version of the template.", de.f_2.CONFIG_UPDATE_NOT_FETCHED));
            return;
        }
        // nextInt(4) yields 0, 1, 2 or 3 and the value is used as seconds, so each attempt waits
        // zero to three whole seconds; a 0 schedules the task without delay.
        int nextInt = ((Random) random).nextInt(4);

        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) deleteAllAdapter;
        Runnable runnable = new ee.b_2(this, remainingAttempts, targetVersion);

        long delay = nextInt;
        TimeUnit unit = TimeUnit.SECONDS;

        // Returns at once without waiting for the task; the returned ScheduledFuture is dropped,
        // so an exception inside the task doesn't reach this caller.
        scheduledExecutorService.schedule(runnable, delay, unit);
    }

    /**
     * Runs the statement kept in random with fileName as its one parameter inside a database
     * transaction; Room's assertNotSuspendingTransaction is checked before the statement is
     * acquired.
     */
    public final void updateByFilePath(String fileName) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // The statement acquired here is handed back through release with the same field in the
        // outer finally, even when the transaction throws.
        final AcquiredStatement _stmt = AcquiredStatement.acquire(this.random);
        int _argIndex = 1;
        // Null and non-null values go through separate calls for parameter 1.
        if (fileName == null) {
            _stmt.y(_argIndex);
        } else {
            _stmt.g(_argIndex, fileName);
        }
        // setTransactionSuccessful is reached only when F returns, so an exception leaves the
        // transaction unmarked and endTransaction, run in the inner finally either way, rolls it
        // back.
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                _stmt.F();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            _stmt.release(this.random);
        }
    }

    /**
     * Deletes through the adapter in deleteAdapter after the RoomCalls wrapper's b and c calls and
     * before its p call; f sits in finally so it runs even when handle throws, while p is then
     * skipped.
     */
    public final void deleteTask(MediaItem mediaItem) {
        final g5.RoomCalls _db = new g5.RoomCalls(this.database);
        _db.b();
        _db.c();
        try {
            ((DownloadFileAdapter) this.deleteAdapter).handle(mediaItem);
            _db.p();
        } finally {
            _db.f();
        }
    }

    /**
     * Shorthand for getDeferred on the unqualified class, so the same deferred-set check applies.
     */
    public final Deferred getDeferredOf(Class cls) {
        return getDeferred(Qualified.unqualified(cls));
    }

    /**
     * Returns every visible row (hide = 0) whose filePath equals fileName as new MediaItem objects
     * in cursor order; no match gives an empty list, not null.
     */
    public final ArrayList getTasksByFilePath(String fileName) {
        final String _sql = "select * from downloadfile where filePath = (?) and hide = 0";
        final g5.c0_2 _statement = g5.c0_2.a(1, _sql);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, fileName);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // The finally below closes this cursor and releases the statement, including when mapping
        // a row throws.
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            // The seventeen index variables are set from the column names once, before the loop,
            // and reused for every row.
            final int _cursorIndexOfId = a0.i_2.H(_cursor, "id");
            final int _cursorIndexOfTaskId = a0.i_2.H(_cursor, "taskId");
            final int _cursorIndexOfUrl = a0.i_2.H(_cursor, "url");
            final int _cursorIndexOfFileName = a0.i_2.H(_cursor, "fileName");
            final int _cursorIndexOfFilePath = a0.i_2.H(_cursor, "filePath");
            final int _cursorIndexOfDownloadSize = a0.i_2.H(_cursor, "downloadSize");
            final int _cursorIndexOfContentLength = a0.i_2.H(_cursor, "contentLength");
            final int _cursorIndexOfProgress = a0.i_2.H(_cursor, "progress");
            final int _cursorIndexOfFileType = a0.i_2.H(_cursor, "fileType");
            final int _cursorIndexOfState = a0.i_2.H(_cursor, "state");
            final int _cursorIndexOfAverageSpeed = a0.i_2.H(_cursor, "averageSpeed");
            final int _cursorIndexOfCreateTime = a0.i_2.H(_cursor, "createTime");
            final int _cursorIndexOfOrgUrl = a0.i_2.H(_cursor, "orgUrl");
            final int _cursorIndexOfPlayed = a0.i_2.H(_cursor, "played");
            final int _cursorIndexOfDuration = a0.i_2.H(_cursor, "duration");
            final int _cursorIndexOfHide = a0.i_2.H(_cursor, "hide");
            final int _cursorIndexOfPrivatePath = a0.i_2.H(_cursor, "private_path");
            // Capacity comes from the cursor's row count, so the list doesn't have to grow while
            // filling.
            final ArrayList<MediaItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaItem _item;
                _item = new MediaItem();
                final int _tmpId;
                // Integer and long columns are read straight, while each text column is checked
                // with isNull first and mapped to null when empty of a value.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                _item.setDownloadSize(_tmpDownloadSize);
                final long _tmpContentLength;
                _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                _item.setContentLength(_tmpContentLength);
                final int _tmpProgress;
                // The progress column is stored through setQuality, state into category, played
                // into lastPlayed, duration into updatedAt and private_path through setToken; a
                // change to MediaItem's fields must keep these pairings in every query below.
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setQuality(_tmpProgress);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item.setFileType(_tmpFileType);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.category = _tmpState;
                final String _tmpAverageSpeed;
                if (_cursor.isNull(_cursorIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null;
                } else {
                    _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
                }
                _item.setAverageSpeed(_tmpAverageSpeed);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpOrgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgUrl)) {
                    _tmpOrgUrl = null;
                } else {
                    _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
                }
                _item.setOrgUrl(_tmpOrgUrl);
                final long _tmpPlayed;
                _tmpPlayed = _cursor.getLong(_cursorIndexOfPlayed);
                _item.lastPlayed = _tmpPlayed;
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.updatedAt = _tmpDuration;
                final int _tmpHide;
                _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                _item.hide = _tmpHide;
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setToken(_tmpPrivatePath);
                _result.add(_item);
            }
            // The finally still closes the cursor and releases the statement after the list is
            // returned.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads only the state column of the first visible row whose filePath equals fileName; returns
     * null when no row matches or that state is NULL. With several matches only one is read, and
     * since the SQL has no ORDER BY, SQLite decides which.
     */
    public final Integer getStateByFilePath(String fileName) {
        final String _sql = "select state from downloadfile where filePath = (?) and hide = 0";
        final g5.c0_2 _statement = g5.c0_2.a(1, _sql);
        int _argIndex = 1;
        _statement.g(_argIndex, fileName);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            final Integer _result;
            // moveToFirst is false on an empty result, which leads to the null below.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    // Index 0 is the only selected column, state.
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same row mapping as getTasksByFilePath, but selects hidden rows (hide = 1) matched by
     * private_path instead of visible rows matched by filePath.
     */
    public final ArrayList getHiddenTasksByPrivatePath(String privatePath) {
        final String _sql = "select * from downloadfile where private_path = (?) and hide = 1";
        final g5.c0_2 _statement = g5.c0_2.a(1, _sql);
        int _argIndex = 1;
        if (privatePath == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, privatePath);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            final int _cursorIndexOfId = a0.i_2.H(_cursor, "id");
            final int _cursorIndexOfTaskId = a0.i_2.H(_cursor, "taskId");
            final int _cursorIndexOfUrl = a0.i_2.H(_cursor, "url");
            final int _cursorIndexOfFileName = a0.i_2.H(_cursor, "fileName");
            final int _cursorIndexOfFilePath = a0.i_2.H(_cursor, "filePath");
            final int _cursorIndexOfDownloadSize = a0.i_2.H(_cursor, "downloadSize");
            final int _cursorIndexOfContentLength = a0.i_2.H(_cursor, "contentLength");
            final int _cursorIndexOfProgress = a0.i_2.H(_cursor, "progress");
            final int _cursorIndexOfFileType = a0.i_2.H(_cursor, "fileType");
            final int _cursorIndexOfState = a0.i_2.H(_cursor, "state");
            final int _cursorIndexOfAverageSpeed = a0.i_2.H(_cursor, "averageSpeed");
            final int _cursorIndexOfCreateTime = a0.i_2.H(_cursor, "createTime");
            final int _cursorIndexOfOrgUrl = a0.i_2.H(_cursor, "orgUrl");
            final int _cursorIndexOfPlayed = a0.i_2.H(_cursor, "played");
            final int _cursorIndexOfDuration = a0.i_2.H(_cursor, "duration");
            final int _cursorIndexOfHide = a0.i_2.H(_cursor, "hide");
            final int _cursorIndexOfPrivatePath = a0.i_2.H(_cursor, "private_path");
            final ArrayList<MediaItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaItem _item;
                _item = new MediaItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                _item.setDownloadSize(_tmpDownloadSize);
                final long _tmpContentLength;
                _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                _item.setContentLength(_tmpContentLength);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setQuality(_tmpProgress);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item.setFileType(_tmpFileType);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.category = _tmpState;
                final String _tmpAverageSpeed;
                if (_cursor.isNull(_cursorIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null;
                } else {
                    _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
                }
                _item.setAverageSpeed(_tmpAverageSpeed);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpOrgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgUrl)) {
                    _tmpOrgUrl = null;
                } else {
                    _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
                }
                _item.setOrgUrl(_tmpOrgUrl);
                final long _tmpPlayed;
                _tmpPlayed = _cursor.getLong(_cursorIndexOfPlayed);
                _item.lastPlayed = _tmpPlayed;
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.updatedAt = _tmpDuration;
                final int _tmpHide;
                _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                _item.hide = _tmpHide;
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setToken(_tmpPrivatePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the stream line by line, joining lines until one contains '}', then cuts the text from
     * the first '{' to the last '}' and parses it as one JSON message. Example: lines "x{",
     * "\"a\":1" and "}" build "x{\"a\":1}", cut to "{\"a\":1}". The loop ends at end of stream, on
     * a featureDisabled message, or when no listeners remain.
     */
    public final void parseConfigStream(InputStream input) throws IOException {
        // Decodes the bytes as UTF-8 whatever the platform default charset is.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
        String jsonString = "";
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with no separator, since readLine drops the line break.
            jsonString += line;

            // If it doesn't contain closing brackets, then it's not valid json.
            if (!line.contains("}")) {
                // Lines without '}' only accumulate; a message spread over many lines is parsed
                // once, when its closing line arrives.
                continue;
            }

            String cleanJson = "";
            // indexOf finds the first '{' and lastIndexOf the last '}', so nested objects stay
            // whole and only text outside that pair is dropped.
            int indexOpen = jsonString.indexOf('{');
            int indexClosed = jsonString.lastIndexOf('}');
            // Example: a buffer "}{" has '{' at 1 and '}' at 0, so no span is cut and cleanJson
            // stays empty.
            if (indexOpen >= 0 && indexClosed >= 0 && indexOpen < indexClosed) {
                cleanJson = jsonString.substring(indexOpen, indexClosed + 1);
            }
            // Storing the cut text back means an empty cut discards everything gathered so far; a
            // lone "}" with no '{' before it is dropped rather than kept for later lines.
            jsonString = cleanJson;

            // Nothing to parse; reading continues with an empty buffer.
            if (cleanJson.isEmpty()) {
                continue;
            }

            // Notify listeners for the full JSON update block.
            try {
                // Can throw JSONException, which the catch at the end of this block handles.
                final JSONObject configMessage = new JSONObject(cleanJson);

                // has is checked first, so a message without featureDisabled skips this;
                // org.json's getBoolean also accepts the strings "true" and "false".
                if (configMessage.has("featureDisabled") && configMessage.getBoolean("featureDisabled")) {
                    ((ee.q_2) clearAdapter).a(new de.i_2(
                            "The server is temporarily unavailable. Try again in a few minutes.",
                            de.f_2.CONFIG_UPDATE_UNAVAILABLE));

                    // Stops reading entirely after the unavailable error; the reader and stream
                    // are then closed below.
                    break;
                }

                boolean notifyListeners;
                // Read under this object's lock, the same lock notifyListeners holds while it
                // walks the set.
                synchronized (this) {
                    notifyListeners = !((Set) this.database).isEmpty();
                }
                if (!notifyListeners) {
                    // With no listeners left the rest of the stream is not read; reader and input
                    // are closed below.
                    break;
                }
                if (configMessage.has("latestTemplateVersionNumber")) {
                    // The stored version is read with key last_template_version and default 0, so
                    // with nothing stored any positive latest version starts a fetch.
                    long templateVersionNumber = ((ee.j_2) this.deleteAdapter)
                            .h.a.getLong("last_template_version", 0L);
                    long latestTemplateVersionNumber = configMessage.getLong("latestTemplateVersionNumber");

                    // Only a strictly larger number triggers: stored 5 and message 7 calls
                    // retryFetch(3, 7), while a message of 5 or 4 does nothing.
                    if (latestTemplateVersionNumber > templateVersionNumber) {
                        this.retryFetch(
                                /* remainingAttempts= */ 3, /* targetVersion= */ latestTemplateVersionNumber);
                    }
                }

            } catch (JSONException ex) {
                // A message that fails to parse is reported to listeners as a de.e_2 built from
                // the exception's cause and logged, and the loop goes on reading the next message.
                notifyListeners(new de.e_2(ex.getCause()));
                Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", ex);
            }

            // Start collecting the next message.
            jsonString = "";
        }

        // Reached at end of stream or after a break; if readLine throws IOException these lines
        // are skipped and the exception goes to the caller.
        reader.close();
        input.close();
    }

    /**
     * Same wrapper sequence as deleteTask, with the InsertionAdapter inserting one item.
     */
    public final void insertTask(MediaItem mediaItem) {
        final g5.RoomCalls _db = new g5.RoomCalls(this.database);
        _db.b();
        _db.c();
        try {
            ((InsertionAdapter) this.insertionAdapter).insert(mediaItem);
            _db.p();
        } finally {
            _db.f();
        }
    }

    /**
     * Passes the whole list in one adapter call, so all items share a single b, c, p, f sequence.
     */
    public final void insertTasks(List<MediaItem> items) {
        final g5.RoomCalls _db = new g5.RoomCalls(this.database);
        _db.b();
        _db.c();
        try {
            ((InsertionAdapter) this.insertionAdapter).insert(items);
            _db.p();
        } finally {
            _db.f();
        }
    }

    /**
     * Does nothing without a connection; otherwise feeds the response body to parseConfigStream
     * and disconnects in finally whether or not reading failed.
     */
    public final void fetchConfig() {
        if (((HttpURLConnection) insertionAdapter) == null) {
            return;
        }

        try {
            // getInputStream opens the connection and can throw IOException, for example on a
            // network failure; such failures are caught below without notifying listeners.
            final InputStream inputStream = ((HttpURLConnection) insertionAdapter).getInputStream();
            this.parseConfigStream(inputStream);
            inputStream.close();
        } catch (IOException ignored) {
        } finally {
            ((HttpURLConnection) insertionAdapter).disconnect();
        }
    }

    /**
     * Passes the error to each listener's a method while holding this object's lock, the lock
     * parseConfigStream takes for its emptiness check; each element is cast to ee.q_2, so the set
     * must hold only that type.
     */
    public final synchronized void notifyListeners(final de.g_2 error) {
        for (final de.b_2 listener : (Set<de.b_2>) database) {
            ((ee.q_2) listener).a(error);
        }
    }

    /**
     * Same mapping as getTasksByFilePath but matches on url and returns only the first visible
     * row, or null when none matches; with several matches and no ORDER BY, SQLite picks which is
     * first.
     */
    public final MediaItem getTaskByUrl(String url) {
        final String _sql = "select * from downloadfile where url = (?) and hide = 0";
        final g5.c0_2 _statement = g5.c0_2.a(1, _sql);
        int _argIndex = 1;
        if (url == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, url);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            final int _cursorIndexOfId = a0.i_2.H(_cursor, "id");
            final int _cursorIndexOfTaskId = a0.i_2.H(_cursor, "taskId");
            final int _cursorIndexOfUrl = a0.i_2.H(_cursor, "url");
            final int _cursorIndexOfFileName = a0.i_2.H(_cursor, "fileName");
            final int _cursorIndexOfFilePath = a0.i_2.H(_cursor, "filePath");
            final int _cursorIndexOfDownloadSize = a0.i_2.H(_cursor, "downloadSize");
            final int _cursorIndexOfContentLength = a0.i_2.H(_cursor, "contentLength");
            final int _cursorIndexOfProgress = a0.i_2.H(_cursor, "progress");
            final int _cursorIndexOfFileType = a0.i_2.H(_cursor, "fileType");
            final int _cursorIndexOfState = a0.i_2.H(_cursor, "state");
            final int _cursorIndexOfAverageSpeed = a0.i_2.H(_cursor, "averageSpeed");
            final int _cursorIndexOfCreateTime = a0.i_2.H(_cursor, "createTime");
            final int _cursorIndexOfOrgUrl = a0.i_2.H(_cursor, "orgUrl");
            final int _cursorIndexOfPlayed = a0.i_2.H(_cursor, "played");
            final int _cursorIndexOfDuration = a0.i_2.H(_cursor, "duration");
            final int _cursorIndexOfHide = a0.i_2.H(_cursor, "hide");
            final int _cursorIndexOfPrivatePath = a0.i_2.H(_cursor, "private_path");
            final MediaItem _result;
            if (_cursor.moveToFirst()) {
                _result = new MediaItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _result.setTaskId(_tmpTaskId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _result.setFileName(_tmpFileName);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _result.setFilePath(_tmpFilePath);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                _result.setDownloadSize(_tmpDownloadSize);
                final long _tmpContentLength;
                _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                _result.setContentLength(_tmpContentLength);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _result.setQuality(_tmpProgress);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _result.setFileType(_tmpFileType);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.category = _tmpState;
                final String _tmpAverageSpeed;
                if (_cursor.isNull(_cursorIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null;
                } else {
                    _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
                }
                _result.setAverageSpeed(_tmpAverageSpeed);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final String _tmpOrgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgUrl)) {
                    _tmpOrgUrl = null;
                } else {
                    _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
                }
                _result.setOrgUrl(_tmpOrgUrl);
                final long _tmpPlayed;
                _tmpPlayed = _cursor.getLong(_cursorIndexOfPlayed);
                _result.lastPlayed = _tmpPlayed;
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.updatedAt = _tmpDuration;
                final int _tmpHide;
                _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                _result.hide = _tmpHide;
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _result.setToken(_tmpPrivatePath);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches both url and fileName on visible rows and returns the first such row or null; url
     * fills parameter 1 and fileName parameter 2, each with its own null branch.
     */
    public final MediaItem getTaskByUrlAndFileName(String url, String fileName) {
        final String _sql = "select * from downloadfile where url = (?) and fileName = (?) and hide = 0";
        final g5.c0_2 _statement = g5.c0_2.a(2, _sql);
        int _argIndex = 1;
        if (url == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, url);
        }
        // Positions must follow the order of the ? marks in the SQL above.
        _argIndex = 2;
        if (fileName == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, fileName);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            final int _cursorIndexOfId = a0.i_2.H(_cursor, "id");
            final int _cursorIndexOfTaskId = a0.i_2.H(_cursor, "taskId");
            final int _cursorIndexOfUrl = a0.i_2.H(_cursor, "url");
            final int _cursorIndexOfFileName = a0.i_2.H(_cursor, "fileName");
            final int _cursorIndexOfFilePath = a0.i_2.H(_cursor, "filePath");
            final int _cursorIndexOfDownloadSize = a0.i_2.H(_cursor, "downloadSize");
            final int _cursorIndexOfContentLength = a0.i_2.H(_cursor, "contentLength");
            final int _cursorIndexOfProgress = a0.i_2.H(_cursor, "progress");
            final int _cursorIndexOfFileType = a0.i_2.H(_cursor, "fileType");
            final int _cursorIndexOfState = a0.i_2.H(_cursor, "state");
            final int _cursorIndexOfAverageSpeed = a0.i_2.H(_cursor, "averageSpeed");
            final int _cursorIndexOfCreateTime = a0.i_2.H(_cursor, "createTime");
            final int _cursorIndexOfOrgUrl = a0.i_2.H(_cursor, "orgUrl");
            final int _cursorIndexOfPlayed = a0.i_2.H(_cursor, "played");
            final int _cursorIndexOfDuration = a0.i_2.H(_cursor, "duration");
            final int _cursorIndexOfHide = a0.i_2.H(_cursor, "hide");
            final int _cursorIndexOfPrivatePath = a0.i_2.H(_cursor, "private_path");
            final MediaItem _result;
            if (_cursor.moveToFirst()) {
                _result = new MediaItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _result.setTaskId(_tmpTaskId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _result.setFileName(_tmpFileName);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _result.setFilePath(_tmpFilePath);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                _result.setDownloadSize(_tmpDownloadSize);
                final long _tmpContentLength;
                _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                _result.setContentLength(_tmpContentLength);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _result.setQuality(_tmpProgress);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _result.setFileType(_tmpFileType);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.category = _tmpState;
                final String _tmpAverageSpeed;
                if (_cursor.isNull(_cursorIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null;
                } else {
                    _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
                }
                _result.setAverageSpeed(_tmpAverageSpeed);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final String _tmpOrgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgUrl)) {
                    _tmpOrgUrl = null;
                } else {
                    _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
                }
                _result.setOrgUrl(_tmpOrgUrl);
                final long _tmpPlayed;
                _tmpPlayed = _cursor.getLong(_cursorIndexOfPlayed);
                _result.lastPlayed = _tmpPlayed;
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.updatedAt = _tmpDuration;
                final int _tmpHide;
                _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                _result.hide = _tmpHide;
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _result.setToken(_tmpPrivatePath);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Substring search on visible rows, with the argument wrapped in % wildcards. Example: "mp4"
     * matches "clip.mp4" and, since SQLite's LIKE ignores ASCII case by default, "CLIP.MP4" too;
     * an empty string matches every visible row with a non-NULL fileName. A % or _ in the argument
     * also acts as a wildcard, as the SQL has no ESCAPE clause.
     */
    public final ArrayList searchTasksByFileName(String fileName) {
        final String _sql = "SELECT * FROM downloadfile WHERE hide = 0 and fileName LIKE '%' || ? || '%'";
        final g5.c0_2 _statement = g5.c0_2.a(1, _sql);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.y(_argIndex);
        } else {
            _statement.g(_argIndex, fileName);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final Cursor _cursor = w5.g0_2.P((RoomDatabase) this.database, _statement, false);
        try {
            final int _cursorIndexOfId = a0.i_2.H(_cursor, "id");
            final int _cursorIndexOfTaskId = a0.i_2.H(_cursor, "taskId");
            final int _cursorIndexOfUrl = a0.i_2.H(_cursor, "url");
            final int _cursorIndexOfFileName = a0.i_2.H(_cursor, "fileName");
            final int _cursorIndexOfFilePath = a0.i_2.H(_cursor, "filePath");
            final int _cursorIndexOfDownloadSize = a0.i_2.H(_cursor, "downloadSize");
            final int _cursorIndexOfContentLength = a0.i_2.H(_cursor, "contentLength");
            final int _cursorIndexOfProgress = a0.i_2.H(_cursor, "progress");
            final int _cursorIndexOfFileType = a0.i_2.H(_cursor, "fileType");
            final int _cursorIndexOfState = a0.i_2.H(_cursor, "state");
            final int _cursorIndexOfAverageSpeed = a0.i_2.H(_cursor, "averageSpeed");
            final int _cursorIndexOfCreateTime = a0.i_2.H(_cursor, "createTime");
            final int _cursorIndexOfOrgUrl = a0.i_2.H(_cursor, "orgUrl");
            final int _cursorIndexOfPlayed = a0.i_2.H(_cursor, "played");
            final int _cursorIndexOfDuration = a0.i_2.H(_cursor, "duration");
            final int _cursorIndexOfHide = a0.i_2.H(_cursor, "hide");
            final int _cursorIndexOfPrivatePath = a0.i_2.H(_cursor, "private_path");
            final ArrayList<MediaItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaItem _item;
                _item = new MediaItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                _item.setDownloadSize(_tmpDownloadSize);
                final long _tmpContentLength;
                _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                _item.setContentLength(_tmpContentLength);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setQuality(_tmpProgress);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item.setFileType(_tmpFileType);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.category = _tmpState;
                final String _tmpAverageSpeed;
                if (_cursor.isNull(_cursorIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null;
                } else {
                    _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
                }
                _item.setAverageSpeed(_tmpAverageSpeed);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpOrgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgUrl)) {
                    _tmpOrgUrl = null;
                } else {
                    _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
                }
                _item.setOrgUrl(_tmpOrgUrl);
                final long _tmpPlayed;
                _tmpPlayed = _cursor.getLong(_cursorIndexOfPlayed);
                _item.lastPlayed = _tmpPlayed;
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.updatedAt = _tmpDuration;
                final int _tmpHide;
                _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                _item.hide = _tmpHide;
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setToken(_tmpPrivatePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same wrapper sequence as deleteTask, using the DownloadFileAdapter in updateAdapter.
     */
    public final void updateTask(MediaItem mediaItem) {
        final g5.RoomCalls _db = new g5.RoomCalls(this.database);
        _db.b();
        _db.c();
        try {
            ((DownloadFileAdapter) this.updateAdapter).handle(mediaItem);
            _db.p();
        } finally {
            _db.f();
        }
    }

    /**
     * Runs the statement in clearAdapter with six parameters inside a transaction. The bind order
     * differs from the Java parameter order: downloadSize is 1, progress 2, state 3, averageSpeed
     * 4, fileType 5 and filePath 6, and these positions must match the ? marks of that statement.
     */
    public final void updateTaskDetails(String fileType, String filePath, long downloadSize, int progress, String averageSpeed, int state) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        final AcquiredStatement _stmt = AcquiredStatement.acquire(this.clearAdapter);
        int _argIndex = 1;

        _stmt.i(_argIndex, downloadSize);
        _argIndex = 2;
        _stmt.i(_argIndex, progress);
        _argIndex = 3;
        _stmt.i(_argIndex, state);
        _argIndex = 4;
        if (averageSpeed == null) {
            _stmt.y(_argIndex);
        } else {
            _stmt.g(_argIndex, averageSpeed);
        }
        _argIndex = 5;
        if (fileType == null) {
            _stmt.y(_argIndex);
        } else {
            _stmt.g(_argIndex, fileType);
        }
        _argIndex = 6;
        _stmt.g(_argIndex, filePath);
        // Same transaction pattern as updateByFilePath: the statement is released in the outer
        // finally, and the work rolls back unless F returns.
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                _stmt.F();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            _stmt.release(this.clearAdapter);
        }
    }

    /**
     * Runs the parameterless statement in deleteAllAdapter inside one transaction, with the same
     * release and rollback handling as updateByFilePath.
     */
    public final void clearTasks() {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();

        final AcquiredStatement _stmt = AcquiredStatement.acquire(this.deleteAllAdapter);
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                _stmt.F();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            _stmt.release(this.deleteAllAdapter);
        }
    }

    /** The download rows of the file at filePath (getTasksByFilePath), typed, under the name the media lists use. */
    @SuppressWarnings("unchecked")
    public final ArrayList<MediaItem> findByPath(String filePath) {
        return (ArrayList<MediaItem>) getTasksByFilePath(filePath);
    }

    /** Removes the download rows of the file at filePath. */
    public final void deleteByPath(String filePath) {
        // findByPath returns an in-memory list, so deleting rows doesn't change the list being
        // iterated; each item goes through its own deleteTask call, and with no matching rows
        // nothing is deleted.
        for (MediaItem item : findByPath(filePath)) {
            deleteTask(item);
        }
    }

    /** Removes one download row (deleteTask), under the name the clear-data step uses. */
    public final void delete(MediaItem mediaItem) {
        deleteTask(mediaItem);
    }

    /** Writes back one download row (updateTask), under the name the media lists use. */
    public final void updateMediaItem(MediaItem mediaItem) {
        updateTask(mediaItem);
    }

    /** The hidden download rows kept under the private path (getHiddenTasksByPrivatePath), typed, under the name the audio screen uses. */
    @SuppressWarnings("unchecked")
    public final ArrayList<MediaItem> findAllByPath(String privatePath) {
        return (ArrayList<MediaItem>) getHiddenTasksByPrivatePath(privatePath);
    }

    /** The database the download rows live in (database), under the name the download loaders use. */
    public final RoomDatabase getDb() {
        // The cast fails with ClassCastException on instances built by the other constructors.
        return (RoomDatabase) this.database;
    }

    /** Room's delete adapter of download rows by id (deleteAdapter), under the name the hidden-file loader uses. */
    public final DownloadFileAdapter getDeletionAdapter() {
        return (DownloadFileAdapter) this.deleteAdapter;
    }

    /** Writes back the given download rows by id in one transaction (Room's update of a list). */
    public final void update(List<MediaItem> items) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        // beginTransaction runs before the try, so endTransaction is reached only once a
        // transaction is open; an exception from handleMultiple skips the success mark and rolls
        // back the whole list.
        try {
            ((DownloadFileAdapter) this.updateAdapter).handleMultiple(items);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }
}
