package sqlite

/** androidx.sqlite's open helper and its factory and configuration, under the names the merged factory uses. */
typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias OpenHelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
typealias OpenHelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
