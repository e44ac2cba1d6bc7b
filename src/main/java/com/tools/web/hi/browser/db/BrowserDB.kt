package com.tools.web.hi.browser.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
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

/**
 * Schema version 4. Only the 2→3 and 3→4 steps are declared as automatic migrations.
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
internal abstract class BrowserDB : RoomDatabase() {
    internal abstract fun getSearchHistoryDao(): MixedHolder

    internal abstract fun getDownloadDao(): DownloadTaskDao

    internal abstract fun getM3u8DownloadDao(): ResourceStore

    internal abstract fun getDownloadHistoryDao(): HistoryDao

    internal abstract fun getIconDao(): MultiTypeHolder

    internal abstract fun getBookmarkDao(): BookmarkDao

    internal abstract fun getReportDao(): DataStore

    internal abstract fun getNewsDao(): NewsDao

    internal abstract fun getFileDataDao(): FileDataDao

    internal abstract fun getHistoryDao(): MediaFileDao

    internal abstract fun getNewsCategoryDao(): BitmapPool

    internal abstract fun getNewsReadDao(): OaidConnector

    internal abstract fun getNewsDetailDao(): AdapterBridge

    internal abstract fun getNavigationDao(): SystemIdInfoDao

    internal abstract fun getHeaderHistoryDao(): DownloadDao

    companion object {
        /**
         * Volatile makes an assignment on one thread visible to readers on other threads. Reading
         * before assignment throws.
         */
        @Volatile
        internal lateinit var instance: BrowserDB
    }
}
