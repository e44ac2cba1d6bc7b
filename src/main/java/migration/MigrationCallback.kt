/*
 * Creates, drops and checks the fifteen tables of BrowserDB's schema version 4 for Room's open
 * helper. Each table's CREATE statement is kept in CREATE_TABLES, and TABLES and COLUMNS are both
 * derived from it. That way createAllTables, dropAllTables, onValidateSchema and
 * createMissingTables all work on the same set of tables. The open helper calls these methods to
 * create or migrate the tables and then validate them, while create and open events are passed on
 * to the BrowserDB_Impl instance.
 */
package migration

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tools.web.hi.browser.db.BrowserDB_Impl

/**
 * The open helper's delegate of BrowserDB (schema version 4), as Room's generator writes it:
 * creates and drops the tables, hands create and open to the database, and checks the tables
 * after a migration.
 */
class MigrationCallback(private val database: BrowserDB_Impl) : RoomOpenHelper.Delegate(4) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so a table that already exists keeps its rows and
        // columns when this runs.
        for (sql in CREATE_TABLES.values) {
            db.execSQL(sql)
        }
        // Room's master table holds the schema identity hash, and INSERT OR REPLACE keeps it at a
        // single row with id 42 even when this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cb3b8a73ed1453862dc213878aab5b8')")
    }

    /**
     * Only the tables listed in TABLES are dropped; room_master_table is not in that list and
     * stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    /**
     * Called with the newly created database after its tables exist, and hands it to
     * BrowserDB_Impl.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        database.onDatabaseCreated(db)
    }

    /**
     * Hands each opened database to BrowserDB_Impl.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpened(db)
    }

    /**
     * Removes Room's full-text-search sync triggers before the migration steps run.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** After a migration every table must exist with every column this version reads. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Tables are checked in CREATE_TABLES order, and the check stops at the first table with
        // missing columns. Only column names are compared, not types, nullability or keys, and
        // extra columns pass. A table that does not exist reads with no columns, so all of its
        // columns count as missing. For example, a downloadfile table without private_path gives
        // missing = [private_path] and an invalid result naming downloadfile.
        for ((table, columns) in COLUMNS) {
            val found = TableInfo.read(db, table).columns.keys
            val missing = columns.filter { it !in found }
            if (missing.isNotEmpty()) {
                return RoomOpenHelper.ValidationResult(
                    false, "$table(${TableInfo::class.java.name}).\n Expected columns: $columns\n Found: $found"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * COLUMNS picks up each backquoted name that is followed by a space and INTEGER or TEXT, so a
     * PRIMARY KEY(`id`) clause adds nothing. For example, icon_list yields [id, type, iconUrl,
     * url, size].
     */
    companion object {
        /** The CREATE statement of each table, by table name. */
        @JvmField
        val CREATE_TABLES: LinkedHashMap<String, String> = linkedMapOf(
            "navigation" to "CREATE TABLE IF NOT EXISTS `navigation` (`index` INTEGER NOT NULL, `id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `desc` TEXT NOT NULL, `type` TEXT NOT NULL, `userLocalIconPath` TEXT NOT NULL, `userIconType` INTEGER NOT NULL, `backgroundColorType` INTEGER NOT NULL, `uin` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `newIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "icon_list" to "CREATE TABLE IF NOT EXISTS `icon_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `iconUrl` TEXT, `url` TEXT, `size` INTEGER)",
            "searchhistory" to "CREATE TABLE IF NOT EXISTS `searchhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uin` INTEGER NOT NULL, `data` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)",
            "downloadfile" to "CREATE TABLE IF NOT EXISTS `downloadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `url` TEXT, `fileName` TEXT, `filePath` TEXT, `downloadSize` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `fileType` TEXT, `state` INTEGER NOT NULL, `averageSpeed` TEXT, `createTime` INTEGER NOT NULL, `orgUrl` TEXT, `played` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `private_path` TEXT)",
            "m3u8downloadfile" to "CREATE TABLE IF NOT EXISTS `m3u8downloadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalUrl` TEXT, `name` TEXT, `redirectUrl` TEXT, `fileSize` INTEGER, `currentSize` INTEGER, `tsSize` INTEGER, `tsCompleteSize` INTEGER, `createTime` INTEGER, `duration` INTEGER, `dir` TEXT, `thumb` TEXT, `codec` TEXT)",
            "download_history" to "CREATE TABLE IF NOT EXISTS `download_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `fileUrl` TEXT, `fileName` TEXT, `filePath` TEXT, `createTime` INTEGER NOT NULL)",
            "history" to "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uin` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `firstName` TEXT NOT NULL, `localIcon` TEXT NOT NULL, `deleteType` TEXT NOT NULL, `backgroundNumber` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `isAdd` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)",
            "report" to "CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)",
            "filedata" to "CREATE TABLE IF NOT EXISTS `filedata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `fileType` TEXT, `path` TEXT, `fileName` TEXT, `size` INTEGER NOT NULL, `played` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `lastpPlay` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL)",
            "header_history" to "CREATE TABLE IF NOT EXISTS `header_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `headerJson` TEXT)",
            "bookmark" to "CREATE TABLE IF NOT EXISTS `bookmark` (`uin` INTEGER NOT NULL, `type` TEXT NOT NULL, `deleteType` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `iconBgColor` INTEGER NOT NULL, `parentId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `isAdd` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
            "news_category" to "CREATE TABLE IF NOT EXISTS `news_category` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))",
            "news_detail" to "CREATE TABLE IF NOT EXISTS `news_detail` (`news_id` INTEGER NOT NULL, `publish_time` INTEGER NOT NULL, `original_text` TEXT, `news_heading` TEXT, `image_path` TEXT, `video_url` TEXT, `content` TEXT, `media_id` INTEGER NOT NULL, `media_name` TEXT, `media_icon` TEXT, `type` INTEGER NOT NULL, `voice_url` TEXT, `web_view` INTEGER NOT NULL, `src_image_wh` TEXT, `read` INTEGER NOT NULL, `date` TEXT, `date_index` INTEGER, `like_count` INTEGER, PRIMARY KEY(`news_id`))",
            "news_read" to "CREATE TABLE IF NOT EXISTS `news_read` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` INTEGER NOT NULL)",
            "h" to "CREATE TABLE IF NOT EXISTS `h` (`a` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT NOT NULL, `c` TEXT NOT NULL, `d` TEXT, `e` TEXT, `f` TEXT, `g` TEXT, `h` INTEGER NOT NULL, `i` INTEGER NOT NULL, `j` TEXT NOT NULL)",
        )

        /** Every table of the database. */
        @JvmField
        val TABLES: List<String> = ArrayList(CREATE_TABLES.keys)

        /** The column names of each table, read from its CREATE statement. */
        @JvmField
        val COLUMNS: Map<String, List<String>> = CREATE_TABLES.mapValues { (_, sql) ->
            Regex("`(\\w+)` (?:INTEGER|TEXT)").findAll(sql).map { it.groupValues[1] }.toList()
        }

        /** Creates the tables an older version did not have yet. */
        @JvmStatic
        fun createMissingTables(db: SupportSQLiteDatabase) {
            // Runs the same statements as createAllTables but writes no master-table row. Tables
            // that already exist keep their current columns, so a column missing from an existing
            // table is not added here.
            for (sql in CREATE_TABLES.values) {
                db.execSQL(sql)
            }
        }
    }
}
