/*
 * Implements BrowserDB for Room. It creates each DAO lazily and empties all tables on request. It
 * supplies Room with the open helper, invalidation tracker, auto-migrations and requirement maps
 * it asks for while the database is initialised. The open helper's delegate, a MigrationCallback
 * built around this object, calls back into onDatabaseCreated and onDatabaseOpened, which forward
 * to the registered callbacks. All DAO getters share one lock, this instance, and two pairs of
 * getters return the same object.
 */
package com.tools.web.hi.browser.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.core2.AdapterBridge
import app.core2.IconDao
import app.core2.SearchHistoryDao
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core2.BookmarkDao
import app.core2.ReportDao
import app.core2.DownloadDao
import app.core2.DownloadTaskDao
import app.core2.FileDataDao
import app.core2.HistoryDao
import app.core2.MediaFileDao
import app.core2.NewsReadDao
import app.core2.MultiTypeHolder
import app.core2.NewsDao
import database.NavigationDao
import java.util.Collections
import migration.MigrationCallback
import migration.SchemaMigration
import migration.VersionAutoMigration

@Suppress("UNCHECKED_CAST")
class BrowserDB_Impl : BrowserDB() {
    @Volatile
    private var _newsReadDao: NewsReadDao? = null

    @Volatile
    private var _navigationDao: NavigationDao? = null

    @Volatile
    private var _m3u8DownloadDao: IconDao? = null

    @Volatile
    private var _newsCategoryDao: SearchHistoryDao? = null

    @Volatile
    private var _iconListDao: IconDao? = null

    @Volatile
    private var _downloadDao: DownloadTaskDao? = null

    @Volatile
    private var _iconDao: MultiTypeHolder? = null

    @Volatile
    private var _bookmarkDao: BookmarkDao? = null

    @Volatile
    private var _headerHistoryDao: DownloadDao? = null

    @Volatile
    private var _downloadHistoryDao: HistoryDao? = null

    @Volatile
    private var _reportDao: ReportDao? = null

    @Volatile
    private var _historyDao: MediaFileDao? = null

    @Volatile
    private var _newsDetailDao: AdapterBridge? = null

    @Volatile
    private var _newsDao: NewsDao? = null

    @Volatile
    private var _fileDataDao: FileDataDao? = null

    @Volatile
    private var _searchHistoryDao: NewsReadDao? = null

    /**
     * Double-checked: a cached field is returned without locking; otherwise the lock on this is
     * taken and the field is set once. The value comes from getSearchHistoryDao, whose nested
     * synchronized block re-enters the same monitor, so both getters end up holding one
     * NewsReadDao.
     */
    override fun getNewsReadDao(): NewsReadDao {
        if (this._newsReadDao != null) {
            return this._newsReadDao!!
        }
        synchronized(this) {
            if (this._newsReadDao == null) {
                this._newsReadDao = getSearchHistoryDao()
            }
            return this._newsReadDao!!
        }
    }

    override fun getNavigationDao(): NavigationDao {
        if (this._navigationDao != null) {
            return this._navigationDao!!
        }
        synchronized(this) {
            if (this._navigationDao == null) {
                // Each remaining DAO is built around this database and follows the same pattern
                // with its own field.
                this._navigationDao = NavigationDao(this)
            }
            return this._navigationDao!!
        }
    }

    override fun getM3u8DownloadDao(): IconDao {
        if (this._m3u8DownloadDao != null) {
            return this._m3u8DownloadDao!!
        }
        synchronized(this) {
            if (this._m3u8DownloadDao == null) {
                // Reuses getIconListDao, so this getter and getIconListDao return the same
                // IconDao.
                this._m3u8DownloadDao = getIconListDao()
            }
            return this._m3u8DownloadDao!!
        }
    }

    override fun getNewsCategoryDao(): SearchHistoryDao {
        if (this._newsCategoryDao != null) {
            return this._newsCategoryDao!!
        }
        synchronized(this) {
            if (this._newsCategoryDao == null) {
                this._newsCategoryDao = SearchHistoryDao(this)
            }
            return this._newsCategoryDao!!
        }
    }

    override fun getDownloadDao(): DownloadTaskDao {
        if (this._downloadDao != null) {
            return this._downloadDao!!
        }
        synchronized(this) {
            if (this._downloadDao == null) {
                this._downloadDao = DownloadTaskDao(this)
            }
            return this._downloadDao!!
        }
    }

    override fun getIconDao(): MultiTypeHolder {
        if (this._iconDao != null) {
            return this._iconDao!!
        }
        synchronized(this) {
            if (this._iconDao == null) {
                this._iconDao = MultiTypeHolder(database = this, kind = 0)
            }
            return this._iconDao!!
        }
    }

    override fun getBookmarkDao(): BookmarkDao {
        if (this._bookmarkDao != null) {
            return this._bookmarkDao!!
        }
        synchronized(this) {
            if (this._bookmarkDao == null) {
                this._bookmarkDao = BookmarkDao(this)
            }
            return this._bookmarkDao!!
        }
    }

    override fun getHeaderHistoryDao(): DownloadDao {
        if (this._headerHistoryDao != null) {
            return this._headerHistoryDao!!
        }
        synchronized(this) {
            if (this._headerHistoryDao == null) {
                this._headerHistoryDao = DownloadDao(this)
            }
            return this._headerHistoryDao!!
        }
    }

    override fun getDownloadHistoryDao(): HistoryDao {
        if (this._downloadHistoryDao != null) {
            return this._downloadHistoryDao!!
        }
        synchronized(this) {
            if (this._downloadHistoryDao == null) {
                this._downloadHistoryDao = HistoryDao(this)
            }
            return this._downloadHistoryDao!!
        }
    }

    override fun getReportDao(): ReportDao {
        if (this._reportDao != null) {
            return this._reportDao!!
        }
        synchronized(this) {
            if (this._reportDao == null) {
                this._reportDao = ReportDao(this)
            }
            return this._reportDao!!
        }
    }

    override fun getHistoryDao(): MediaFileDao {
        if (this._historyDao != null) {
            return this._historyDao!!
        }
        synchronized(this) {
            if (this._historyDao == null) {
                this._historyDao = MediaFileDao(this)
            }
            return this._historyDao!!
        }
    }

    override fun getNewsDetailDao(): AdapterBridge {
        if (this._newsDetailDao != null) {
            return this._newsDetailDao!!
        }
        synchronized(this) {
            if (this._newsDetailDao == null) {
                this._newsDetailDao = AdapterBridge(this)
            }
            return this._newsDetailDao!!
        }
    }

    override fun getNewsDao(): NewsDao {
        if (this._newsDao != null) {
            return this._newsDao!!
        }
        synchronized(this) {
            if (this._newsDao == null) {
                this._newsDao = NewsDao(this)
            }
            return this._newsDao!!
        }
    }

    override fun getFileDataDao(): FileDataDao {
        if (this._fileDataDao != null) {
            return this._fileDataDao!!
        }
        synchronized(this) {
            if (this._fileDataDao == null) {
                this._fileDataDao = FileDataDao(this)
            }
            return this._fileDataDao!!
        }
    }

    override fun getIconListDao(): IconDao {
        if (this._iconListDao != null) {
            return this._iconListDao!!
        }
        synchronized(this) {
            if (this._iconListDao == null) {
                this._iconListDao = IconDao(this)
            }
            return this._iconListDao!!
        }
    }

    override fun getSearchHistoryDao(): NewsReadDao {
        if (this._searchHistoryDao != null) {
            return this._searchHistoryDao!!
        }
        synchronized(this) {
            if (this._searchHistoryDao == null) {
                this._searchHistoryDao = NewsReadDao(this)
            }
            return this._searchHistoryDao!!
        }
    }

    /** Deletes every row of every table in one transaction, as Room's generated code does. */
    override fun clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Only the tables named in MigrationCallback.TABLES are emptied, and their deletes
            // commit together or not at all.
            for (table in MigrationCallback.TABLES) {
                _db.execSQL("DELETE FROM `$table`")
            }
            super.setTransactionSuccessful()
        } finally {
            // endTransaction rolls the deletes back when setTransactionSuccessful was not reached.
            super.endTransaction()
            // The checkpoint writes the WAL into the main file before VACUUM shrinks it; VACUUM is
            // skipped while a transaction is still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /** Called by the open helper's delegate once the tables were created. */
    fun onDatabaseCreated(db: SupportSQLiteDatabase) {
        // mCallbacks is the callback list RoomDatabase takes from its builder; when it is null,
        // nothing is called.
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /** Called by the open helper's delegate on every open: the database goes into use. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialised and before the
        // callbacks' onOpen runs.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps are empty; the names that
        // follow are the only tables whose changes reach observers.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "navigation",
            "icon_list",
            "searchhistory",
            "downloadfile",
            "m3u8downloadfile",
            "download_history",
            "history",
            "report",
            "filedata",
            "header_history",
            "bookmark",
            "news_category",
            "news_detail",
            "news_read",
            "h",
        )
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // MigrationCallback(this) is the delegate RoomOpenHelper calls when the file is created or
        // opened; on open, RoomOpenHelper compares the identity hash stored in the database with
        // these two strings and throws if neither matches.
        val _openCallback =
            RoomOpenHelper(
                config,
                MigrationCallback(this),
                "6cb3b8a73ed1453862dc213878aab5b8",
                "04c0ce748bdcbf58915b88667b4d2ff2",
            )
        // The name comes from the configuration, which is the "browser.db" given to
        // Room.databaseBuilder.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        _sqliteConfig.callback(_openCallback)
        // The factory in the configuration builds the actual helper, with the RoomOpenHelper as
        // its callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }

    /**
     * Room applies these alongside any manual migrations; no spec classes are used, so the spec
     * map is not read.
     */
    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> =
        mutableListOf(VersionAutoMigration(2), SchemaMigration(4))

    /**
     * Empty, so none of the auto-migrations requires an AutoMigrationSpec instance.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()

    /**
     * Every DAO maps to an empty list, so no type converter has to be provided for any of them.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _daoMap = HashMap<Class<*>, List<Class<*>>>()
        _daoMap[NavigationDao::class.java] = Collections.emptyList()
        _daoMap[SearchHistoryDao::class.java] = Collections.emptyList()
        _daoMap[IconDao::class.java] = Collections.emptyList()
        _daoMap[DownloadTaskDao::class.java] = Collections.emptyList()
        _daoMap[MultiTypeHolder::class.java] = Collections.emptyList()
        _daoMap[BookmarkDao::class.java] = Collections.emptyList()
        _daoMap[DownloadDao::class.java] = Collections.emptyList()
        _daoMap[HistoryDao::class.java] = Collections.emptyList()
        _daoMap[ReportDao::class.java] = Collections.emptyList()
        _daoMap[MediaFileDao::class.java] = Collections.emptyList()
        _daoMap[AdapterBridge::class.java] = Collections.emptyList()
        _daoMap[NewsDao::class.java] = Collections.emptyList()
        _daoMap[FileDataDao::class.java] = Collections.emptyList()
        _daoMap[NewsReadDao::class.java] = Collections.emptyList()
        return _daoMap
    }
}
