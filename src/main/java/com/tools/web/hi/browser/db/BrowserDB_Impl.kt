package com.tools.web.hi.browser.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.core2.AdapterBridge
import app.core2.BitmapPool
import app.core2.BookmarkDao
import app.core2.DataStore
import app.core2.DownloadDao
import app.core2.DownloadTaskDao
import app.core2.FileDataDao
import app.core2.HistoryDao
import app.core2.MediaFileDao
import app.core2.MixedHolder
import app.core2.MultiTypeHolder
import app.core2.NewsDao
import app.core2.OaidConnector
import app.core2.ResourceStore
import app.core2.SystemIdInfoDao
import java.util.Collections
import migration.MigrationCallback
import migration.SchemaMigration
import migration.VersionAutoMigration

/**
 * Each DAO is created lazily on first request and the same instance is returned afterwards.
 */
@Suppress("UNCHECKED_CAST")
internal class BrowserDB_Impl : BrowserDB() {
    @Volatile
    private var newsReadDao: OaidConnector? = null

    @Volatile
    private var navigationDao: SystemIdInfoDao? = null

    @Volatile
    private var m3u8DownloadDao: ResourceStore? = null

    @Volatile
    private var newsCategoryDao: BitmapPool? = null

    @Volatile
    private var downloadDao: DownloadTaskDao? = null

    @Volatile
    private var iconDao: MultiTypeHolder? = null

    @Volatile
    private var bookmarkDao: BookmarkDao? = null

    @Volatile
    private var headerHistoryDao: DownloadDao? = null

    @Volatile
    private var downloadHistoryDao: HistoryDao? = null

    @Volatile
    private var reportDao: DataStore? = null

    @Volatile
    private var historyDao: MediaFileDao? = null

    @Volatile
    private var newsDetailDao: AdapterBridge? = null

    @Volatile
    private var newsDao: NewsDao? = null

    @Volatile
    private var fileDataDao: FileDataDao? = null

    @Volatile
    private var searchHistoryDao: MixedHolder? = null

    override fun getNewsReadDao(): OaidConnector {
        if (this.newsReadDao != null) {
            return this.newsReadDao!!
        }
        synchronized(this) {
            if (this.newsReadDao == null) {
                this.newsReadDao = OaidConnector(this)
            }
            return this.newsReadDao!!
        }
    }

    override fun getNavigationDao(): SystemIdInfoDao {
        if (this.navigationDao != null) {
            return this.navigationDao!!
        }
        synchronized(this) {
            if (this.navigationDao == null) {
                this.navigationDao = SystemIdInfoDao(this, 0)
            }
            return this.navigationDao!!
        }
    }

    override fun getM3u8DownloadDao(): ResourceStore {
        if (this.m3u8DownloadDao != null) {
            return this.m3u8DownloadDao!!
        }
        synchronized(this) {
            if (this.m3u8DownloadDao == null) {
                this.m3u8DownloadDao = ResourceStore(this)
            }
            return this.m3u8DownloadDao!!
        }
    }

    override fun getNewsCategoryDao(): BitmapPool {
        if (this.newsCategoryDao != null) {
            return this.newsCategoryDao!!
        }
        synchronized(this) {
            if (this.newsCategoryDao == null) {
                this.newsCategoryDao = BitmapPool(this)
            }
            return this.newsCategoryDao!!
        }
    }

    override fun getDownloadDao(): DownloadTaskDao {
        if (this.downloadDao != null) {
            return this.downloadDao!!
        }
        synchronized(this) {
            if (this.downloadDao == null) {
                this.downloadDao = DownloadTaskDao(this)
            }
            return this.downloadDao!!
        }
    }

    override fun getIconDao(): MultiTypeHolder {
        if (this.iconDao != null) {
            return this.iconDao!!
        }
        synchronized(this) {
            if (this.iconDao == null) {
                this.iconDao = MultiTypeHolder(this, 0)
            }
            return this.iconDao!!
        }
    }

    override fun getBookmarkDao(): BookmarkDao {
        if (this.bookmarkDao != null) {
            return this.bookmarkDao!!
        }
        synchronized(this) {
            if (this.bookmarkDao == null) {
                this.bookmarkDao = BookmarkDao(this)
            }
            return this.bookmarkDao!!
        }
    }

    override fun getHeaderHistoryDao(): DownloadDao {
        if (this.headerHistoryDao != null) {
            return this.headerHistoryDao!!
        }
        synchronized(this) {
            if (this.headerHistoryDao == null) {
                this.headerHistoryDao = DownloadDao(this)
            }
            return this.headerHistoryDao!!
        }
    }

    override fun getDownloadHistoryDao(): HistoryDao {
        if (this.downloadHistoryDao != null) {
            return this.downloadHistoryDao!!
        }
        synchronized(this) {
            if (this.downloadHistoryDao == null) {
                this.downloadHistoryDao = HistoryDao(this)
            }
            return this.downloadHistoryDao!!
        }
    }

    override fun getReportDao(): DataStore {
        if (this.reportDao != null) {
            return this.reportDao!!
        }
        synchronized(this) {
            if (this.reportDao == null) {
                this.reportDao = DataStore(this)
            }
            return this.reportDao!!
        }
    }

    override fun getHistoryDao(): MediaFileDao {
        if (this.historyDao != null) {
            return this.historyDao!!
        }
        synchronized(this) {
            if (this.historyDao == null) {
                this.historyDao = MediaFileDao(this)
            }
            return this.historyDao!!
        }
    }

    override fun getNewsDetailDao(): AdapterBridge {
        if (this.newsDetailDao != null) {
            return this.newsDetailDao!!
        }
        synchronized(this) {
            if (this.newsDetailDao == null) {
                this.newsDetailDao = AdapterBridge(this)
            }
            return this.newsDetailDao!!
        }
    }

    override fun getNewsDao(): NewsDao {
        if (this.newsDao != null) {
            return this.newsDao!!
        }
        synchronized(this) {
            if (this.newsDao == null) {
                this.newsDao = NewsDao(this)
            }
            return this.newsDao!!
        }
    }

    override fun getFileDataDao(): FileDataDao {
        if (this.fileDataDao != null) {
            return this.fileDataDao!!
        }
        synchronized(this) {
            if (this.fileDataDao == null) {
                this.fileDataDao = FileDataDao(this)
            }
            return this.fileDataDao!!
        }
    }

    override fun getSearchHistoryDao(): MixedHolder {
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao!!
        }
        synchronized(this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = MixedHolder(this)
            }
            return this.searchHistoryDao!!
        }
    }

    /**
     * Observers are notified only for the tables named here, so a table missing from this list
     * never triggers invalidation. No shadow tables or views are tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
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

    /**
     * Room stores the identity hash in the database and compares it on open. If the schema changes
     * without the hashes changing, opening fails validation.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback =
            RoomOpenHelper(
                config,
                MigrationCallback(this, 3, 1),
                "6cb3b8a73ed1453862dc213878aab5b8",
                "04c0ce748bdcbf58915b88667b4d2ff2",
            )
        // The name comes from the database configuration. A null name gives an in-memory database.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        _sqliteConfig.callback(_openCallback)
        // The open-helper factory also comes from the configuration, so whichever factory the
        // builder supplied is the one used.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }

    /**
     * Room applies these by their start and end versions. The specs argument is ignored, which is
     * consistent with the empty set returned below.
     */
    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> =
        mutableListOf(VersionAutoMigration(2), SchemaMigration(4))

    /**
     * Empty because no auto-migration needs a spec class. Room therefore requires none from the
     * builder.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()

    /**
     * Room checks every DAO listed here for the type converters it needs. An empty list means the
     * DAO needs none. Any new DAO has to be added with its own entry.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _daoMap = HashMap<Class<*>, List<Class<*>>>()
        _daoMap[SystemIdInfoDao::class.java] = Collections.emptyList()
        _daoMap[ResourceStore::class.java] = Collections.emptyList()
        _daoMap[BitmapPool::class.java] = Collections.emptyList()
        _daoMap[DownloadTaskDao::class.java] = Collections.emptyList()
        _daoMap[MultiTypeHolder::class.java] = Collections.emptyList()
        _daoMap[BookmarkDao::class.java] = Collections.emptyList()
        _daoMap[DownloadDao::class.java] = Collections.emptyList()
        _daoMap[HistoryDao::class.java] = Collections.emptyList()
        _daoMap[DataStore::class.java] = Collections.emptyList()
        _daoMap[MediaFileDao::class.java] = Collections.emptyList()
        _daoMap[AdapterBridge::class.java] = Collections.emptyList()
        _daoMap[NewsDao::class.java] = Collections.emptyList()
        _daoMap[FileDataDao::class.java] = Collections.emptyList()
        _daoMap[MixedHolder::class.java] = Collections.emptyList()
        _daoMap[OaidConnector::class.java] = Collections.emptyList()
        return _daoMap
    }
}
