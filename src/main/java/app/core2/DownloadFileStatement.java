package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The download DAO's shared statements on the downloadfile table, by kind: 0 writes a download's
 * progress (downloadSize, progress, state, averageSpeed) to the row of the given url and file name
 * (DownloadTaskDao.updateTaskDetails, called with the task's url and name), 1 removes every row
 * (clearTasks), 2 removes the rows of one file path (updateByFilePath, called when files are deleted).
 */
public final class DownloadFileStatement extends SharedSQLiteStatement {
    public final int kind;

    public DownloadFileStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "update downloadfile set downloadSize = ?, progress = ?, state = ?, averageSpeed = ? where url = ? and fileName = ?";
            case 1:
                return "delete from downloadfile";
            default:
                return "delete from downloadfile where filePath = ?";
        }
    }
}
