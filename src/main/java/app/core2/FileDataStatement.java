package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The media-file DAO's (MediaFileDao) shared statements on the filedata table, by kind: 1 removes
 * the rows of one type (deleteByType), 2 the rows of one path (deleteByPath). Kind 0 is built into
 * the DAO's scanGuard slot but no DAO method in the sources runs it, so its query is not known.
 */
public final class FileDataStatement extends SharedSQLiteStatement {
    public final int kind;

    public FileDataStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                return "delete from filedata where type = ?";
            case 2:
                return "delete from filedata where path = ?";
            default:
                throw new IllegalStateException("the media-file DAO's statement " + kind + " is not in the sources");
        }
    }
}
