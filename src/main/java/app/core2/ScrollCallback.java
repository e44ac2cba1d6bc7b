/*
 * Gives Room the SQL and argument binding to delete or rewrite one m3u8downloadfile row matched by
 * id, with the statement picked by kind at construction. Room prepares the createQuery text and
 * calls bind for each entity. The update path fills its 13 SET slots through the static bindRow,
 * so the slot order there must match the column order of the UPDATE text.
 */
package app.core2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's delete (kind 0) and update (kind 1) adapters of the m3u8 download DAO (DownloadDao) over the
 * m3u8downloadfile table, by the row id.
 */
public final class ScrollCallback extends EntityDeletionOrUpdateAdapter<DownloadFileInfo> {
    /**
     * 0 selects the delete statement, and every other value selects the update statement, in both
     * createQuery and bind.
     */
    public final int kind;

    public ScrollCallback(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `m3u8downloadfile` WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `m3u8downloadfile` SET `id` = ?,`originalUrl` = ?,`name` = ?,`redirectUrl` = ?,`fileSize` = ?,`currentSize` = ?,`tsSize` = ?,`tsCompleteSize` = ?,`createTime` = ?,`duration` = ?,`dir` = ?,`thumb` = ?,`codec` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, DownloadFileInfo entity) {
        if (kind == 0) {
            // Delete has a single placeholder, so only the id is bound.
            statement.bindLong(1, entity.id);
            return;
        }
        bindRow(statement, entity);
        // The WHERE placeholder is the 14th ?, after the 13 SET slots, so the id is bound a second
        // time. For id 7, slots 1 and 14 both get 7 and the id stays unchanged.
        statement.bindLong(14, entity.id);
    }

    /** Binds the 13 columns of an m3u8downloadfile row, in table order, to slots 1 to 13. */
    public static void bindRow(SupportSQLiteStatement statement, DownloadFileInfo entity) {
        statement.bindLong(1, entity.id);
        bindText(statement, 2, entity.originalUrl);
        bindText(statement, 3, entity.name);
        bindText(statement, 4, entity.redirectUrl);
        bindNumber(statement, 5, entity.fileSize);
        bindNumber(statement, 6, entity.currentSize);
        bindNumber(statement, 7, entity.tsSize);
        bindNumber(statement, 8, entity.tsCompleteSize);
        bindNumber(statement, 9, entity.createTime);
        bindNumber(statement, 10, entity.duration);
        bindText(statement, 11, entity.dir);
        bindText(statement, 12, entity.thumb);
        bindText(statement, 13, entity.codec);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // A null field is bound as SQL NULL, not skipped.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            // longValue truncates, so a fractional Number such as 2.9 would be stored as 2.
            statement.bindLong(index, value.longValue());
        }
    }
}
