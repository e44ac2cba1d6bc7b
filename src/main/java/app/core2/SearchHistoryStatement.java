/*
 * Gives Room the shared SQL for searchhistory, chosen by mode: mode 0 deletes every row of one
 * uin, and any other mode sets uploaded back to 0 for that uin.
 */
package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchHistoryStatement extends SharedSQLiteStatement {
    public final int mode;

    public SearchHistoryStatement(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public String createQuery() {
        switch (mode) {
            case 0:
                return "delete from searchhistory where uin=?";
            default:
                // Only rows still marked uploaded = 1 change; the one slot takes the uin.
                return "update searchhistory set uploaded = 0 where uin=? and uploaded = 1";
        }
    }
}
