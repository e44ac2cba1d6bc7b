package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * BrowserDB's automatic migration to version endVersion from the one before: the tables the new
 * version added are created.
 */
class SchemaMigration(endVersion: Int) : Migration(endVersion - 1, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        MigrationCallback.createMissingTables(db)
    }
}
