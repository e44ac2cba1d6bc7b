/*
 * Builds the delete or update statement for downloadfile rows and binds a MediaItem to it, chosen
 * by kind. Kind 0 deletes the row with the entity's id; any other kind rewrites all seventeen
 * columns of that row, found by its id.
 */
package app.core2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's delete (kind 0) and update (kind 1) adapters of the download DAO over the downloadfile
 * table, by the row id.
 */
public final class DownloadFileAdapter extends EntityDeletionOrUpdateAdapter<MediaItem> {
    /**
     * Set once at construction; createQuery and bind both test it, so the SQL text and the slots
     * bound always agree.
     */
    public final int kind;

    public DownloadFileAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `downloadfile` WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `downloadfile` SET `id` = ?,`taskId` = ?,`url` = ?,`fileName` = ?,`filePath` = ?,`downloadSize` = ?,`contentLength` = ?,`progress` = ?,`fileType` = ?,`state` = ?,`averageSpeed` = ?,`createTime` = ?,`orgUrl` = ?,`played` = ?,`duration` = ?,`hide` = ?,`private_path` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, MediaItem entity) {
        if (kind == 0) {
            statement.bindLong(1, entity.id);
            return;
        }
        bindRow(statement, entity);
        // Slot 18 is the WHERE id, bound after the seventeen SET slots.
        statement.bindLong(18, entity.id);
    }

    /** Binds the 17 columns of a downloadfile row, in table order, to slots 1 to 17. */
    public static void bindRow(SupportSQLiteStatement statement, MediaItem entity) {
        // The slot order decides the column: slot 8 (progress) takes getQuality, slot 10 (state)
        // takes category, slot 14 (played) takes lastPlayed, slot 15 (duration) takes updatedAt
        // and slot 17 (private_path) takes getToken.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.getTaskId());
        bindText(statement, 3, entity.getUrl());
        bindText(statement, 4, entity.getFileName());
        bindText(statement, 5, entity.getFilePath());
        statement.bindLong(6, entity.getDownloadSize());
        statement.bindLong(7, entity.getContentLength());
        statement.bindLong(8, entity.getQuality());
        bindText(statement, 9, entity.getFileType());
        statement.bindLong(10, entity.category);
        bindText(statement, 11, entity.getAverageSpeed());
        statement.bindLong(12, entity.getCreateTime());
        bindText(statement, 13, entity.getOrgUrl());
        statement.bindLong(14, entity.lastPlayed);
        statement.bindLong(15, entity.updatedAt);
        statement.bindLong(16, entity.hide);
        bindText(statement, 17, entity.getToken());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // Text columns pass through here so that a null value is stored as NULL instead of being
        // handed to bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
