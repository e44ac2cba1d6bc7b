package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * BrowserDB's automatic migration from version startVersion to the next one: the tables the new
 * version added are created.
 */
class VersionAutoMigration(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(db: SupportSQLiteDatabase) {
        MigrationCallback.createMissingTables(db)
    }
}
