package sqlitehelper

import android.content.Context

/** How a database helper is to be made (ActionDispatcher kind 3). */
interface OpenHelperHolder {
    val context: Context
    val name: String?
    val useNoBackupDirectory: Boolean
    val callback: DbOpenHelper.Callback
    val allowDataLossOnRecovery: Boolean
    val writeAheadLoggingEnabled: Boolean
}
