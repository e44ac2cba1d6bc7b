/*
 * Declares the Room database at version 4, with automatic migrations from 2 to 3 and from 3 to 4,
 * one abstract getter per DAO, and Kotlin aliases that forward to those getters.
 * Room.databaseBuilder loads the concrete class by name, BrowserDB_Impl in the same package, which
 * implements the getters and caches each DAO. The companion builds one instance lazily with
 * double-checked locking and hands it out under several names.
 */
package com.tools.web.hi.browser.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.core2.AdapterBridge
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
import app.core2.IconDao
import app.core2.SearchHistoryDao
import com.tools.web.hi.browser.app.BaseApplication
import androidx.room.Room

/**
 * Auto-migrations need exported schemas, because Room generates them by comparing the schema JSON
 * of the two versions.
 */
@Database(
    entities = [],
    version = 4,
    autoMigrations =
        [
            AutoMigration(from = 2, to = 3),
            AutoMigration(from = 3, to = 4)],
    exportSchema = true,
)

@TypeConverters
abstract class BrowserDB : RoomDatabase() {
    /**
     * A getter's DAO type is set by its declaration, not by its name: for instance,
     * getDownloadHistoryDao returns HistoryDao and getHistoryDao returns MediaFileDao.
     */
    abstract fun getSearchHistoryDao(): NewsReadDao

    abstract fun getDownloadDao(): DownloadTaskDao

    abstract fun getM3u8DownloadDao(): IconDao

    abstract fun getDownloadHistoryDao(): HistoryDao

    abstract fun getIconDao(): MultiTypeHolder

    abstract fun getBookmarkDao(): BookmarkDao

    abstract fun getReportDao(): ReportDao

    abstract fun getNewsDao(): NewsDao

    abstract fun getFileDataDao(): FileDataDao

    abstract fun getHistoryDao(): MediaFileDao

    abstract fun getNewsCategoryDao(): SearchHistoryDao

    /**
     * Same type as getSearchHistoryDao; BrowserDB_Impl returns one shared NewsReadDao from both.
     */
    abstract fun getNewsReadDao(): NewsReadDao

    abstract fun getNewsDetailDao(): AdapterBridge

    abstract fun getNavigationDao(): NavigationDao

    abstract fun getHeaderHistoryDao(): DownloadDao

    /**
     * Same type as getM3u8DownloadDao; BrowserDB_Impl returns one shared IconDao from both.
     */
    abstract fun getIconListDao(): IconDao

    // The names the callers use for the same DAOs: the Kotlin property form (the JVM getter
    // names stay with the functions above) and the call form.
    val bookmarkDao: BookmarkDao @JvmName("bookmarkDaoProperty") get() = getBookmarkDao()
    fun bookmarkDao(): BookmarkDao = getBookmarkDao()
    /** The browsing history (history table). */
    fun historyDao(): HistoryDao = getDownloadHistoryDao()
    /**
     * This property returns the MediaFileDao from getHistoryDao(), whereas the historyDao()
     * function above returns the HistoryDao.
     */
    val historyDao: MediaFileDao @JvmName("historyDaoProperty") get() = getHistoryDao()
    val searchHistoryDao: SearchHistoryDao @JvmName("searchHistoryDaoProperty") get() = getNewsCategoryDao()
    fun iconListDao(): IconDao = getIconListDao()
    val iconDao: MultiTypeHolder @JvmName("iconDaoProperty") get() = getIconDao()
    val navigationDao: NavigationDao @JvmName("navigationDaoProperty") get() = getNavigationDao()
    fun navigationDao(): NavigationDao = getNavigationDao()
    val downloadDao: DownloadTaskDao @JvmName("downloadDaoProperty") get() = getDownloadDao()
    fun downloadDao(): DownloadTaskDao = getDownloadDao()
    val headerHistoryDao: DownloadDao @JvmName("headerHistoryDaoProperty") get() = getHeaderHistoryDao()
    fun headerHistoryDao(): DownloadDao = getHeaderHistoryDao()
    val reportDao: ReportDao @JvmName("reportDaoProperty") get() = getReportDao()
    fun reportDao(): ReportDao = getReportDao()
    val newsDao: NewsDao @JvmName("newsDaoProperty") get() = getNewsDao()

    companion object {
        @Volatile
        private var database0: BrowserDB? = null

        /**
         * The app's one database, "browser.db", built on first use with the application context.
         * Assigning it replaces the one in use.
         */
        @JvmStatic
        fun getInstance(): BrowserDB {
            // Fast path without a lock; @Volatile makes a database assigned by another thread
            // visible here.
            database0?.let { return it }
            synchronized(this) {
                // Checked again under the lock so that only one thread builds the database. It
                // needs BaseApplication.instance, so a call before Application.onCreate throws.
                return database0 ?: Room.databaseBuilder(
                    BaseApplication.instance.applicationContext, BrowserDB::class.java, "browser.db"
                ).build().also { database0 = it }
            }
        }

        var instance: BrowserDB
            @JvmName("instanceProperty") get() = getInstance()
            // Written without the lock; later getInstance calls return the assigned value.
            @JvmName("setInstanceProperty") set(value) {
                database0 = value
            }

        // database, getDatabase(), get(), database() and instance() all forward to getInstance().
        val database: BrowserDB @JvmName("databaseProperty") get() = getInstance()

        @JvmStatic
        fun getDatabase(): BrowserDB = getInstance()

        @JvmStatic
        fun get(): BrowserDB = getInstance()

        @JvmStatic
        fun database(): BrowserDB = getInstance()

        @JvmStatic
        fun instance(): BrowserDB = getInstance()
    }
}
