package app.work;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core2.DownloadFileInfo;
import app.core2.MediaItem;

/**
 * Room's insertion adapters of the app's DAOs, one class chosen by kind as the minifier merged them
 * (the DAO code names it e6.b_2 too): kind 8 inserts a MediaItem as a downloadfile row
 * (app.core2.DownloadTaskDao), kind 14 a DownloadFileInfo as an m3u8downloadfile row
 * (app.core2.DownloadDao). Both replace the row of the same id (the rename and move tasks insert an
 * existing row again to write it back); an id of 0 lets SQLite pick a new one.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    /** The DAO that owns this adapter. */
    public final Object owner;
    public final int kind;

    public InsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // kind 10: a MediaFile as a filedata row (app.core2.MediaFileDao); kind 11: a HeaderHistory as a header_history row
        // (app.core2.AdapterBridge's header DAO role). Both replace the row of the same id; a null id lets SQLite pick one.
        if (kind == 10) {
            return "INSERT OR REPLACE INTO `filedata` (`id`,`type`,`fileType`,`path`,`fileName`,`size`,`played`,`duration`,`createTime`,`modifyTime`,`lastpPlay`,`mediaId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        if (kind == 11) {
            return "INSERT OR REPLACE INTO `header_history` (`id`,`url`,`headerJson`) VALUES (?,?,?)";
        }
        if (kind == 14) {
            return "INSERT OR REPLACE INTO `m3u8downloadfile` (`id`,`originalUrl`,`name`,`redirectUrl`,`fileSize`,`currentSize`,`tsSize`,`tsCompleteSize`,`createTime`,`duration`,`dir`,`thumb`,`codec`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `downloadfile` (`id`,`taskId`,`url`,`fileName`,`filePath`,`downloadSize`,`contentLength`,`progress`,`fileType`,`state`,`averageSpeed`,`createTime`,`orgUrl`,`played`,`duration`,`hide`,`private_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 10) {
            app.core2.MediaFileDao.bindRow(statement, (app.core2.MediaFile) entity);
            return;
        }
        if (kind == 11) {
            app.core2.HeaderHistory header = (app.core2.HeaderHistory) entity;
            if (header.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, header.id);
            }
            if (header.url == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, header.url);
            }
            if (header.headerJson == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, header.headerJson);
            }
            return;
        }
        if (kind == 14) {
            app.core2.ScrollCallback.bindRow(statement, (DownloadFileInfo) entity);
        } else {
            app.core2.DownloadFileAdapter.bindRow(statement, (MediaItem) entity);
        }
    }
}
