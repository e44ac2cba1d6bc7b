package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The m3u8 download DAO's (DownloadDao) shared delete statements on the m3u8downloadfile table, by
 * kind: 0 removes the rows of one source address and file name (deleteByUrlAndName), 1 the rows of
 * one download folder (deleteByDir).
 */
public final class NavigationConfig extends SharedSQLiteStatement {
    public final int kind;

    public NavigationConfig(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "delete from m3u8downloadfile where originalUrl = ? and name = ?";
        }
        return "delete from m3u8downloadfile where dir = ?";
    }
}
