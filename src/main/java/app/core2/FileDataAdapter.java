package app.core2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's delete (kind 0) and update (kind 1) adapters of the media-file DAO (MediaFileDao) over the
 * filedata table, by the row id. MediaFileDao keeps the delete adapter in insertListAdapter (its
 * replaceAll) and the update adapter in deleteListAdapter (its deleteAll), as the media scan uses
 * them: replaceAll with the stored rows whose files are gone, deleteAll with the rows it rewrote.
 */
public final class FileDataAdapter extends EntityDeletionOrUpdateAdapter<MediaFile> {
    public final int kind;

    public FileDataAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `filedata` WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `filedata` SET `id` = ?,`type` = ?,`fileType` = ?,`path` = ?,`fileName` = ?,`size` = ?,`played` = ?,`duration` = ?,`createTime` = ?,`modifyTime` = ?,`lastpPlay` = ?,`mediaId` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, MediaFile entity) {
        int idSlot = kind == 0 ? 1 : 13;
        if (kind != 0) {
            MediaFileDao.bindRow(statement, entity);
        }
        Long id = entity.id;
        if (id == null) {
            statement.bindNull(idSlot);
        } else {
            statement.bindLong(idSlot, id);
        }
    }
}
