package k5;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's SupportSQLiteStatement under the minifier's short name, for the Java DAO code Room
 * generated (app.core2.DownloadTaskDao, DownloadDao): the statement a SharedSQLiteStatement hands
 * out (acquire) with the short bind and run calls (y bindNull, g bindString, i bindLong, F
 * executeUpdateDelete); release gives it back to the shared statement it came from.
 */
public final class i_2 {
    public final SupportSQLiteStatement statement;

    public i_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** SharedSQLiteStatement.acquire of the given shared statement. */
    public static i_2 acquire(Object sharedStatement) {
        return new i_2(((SharedSQLiteStatement) sharedStatement).acquire());
    }

    /** SharedSQLiteStatement.release: hands this statement back to the shared statement. */
    public void release(Object sharedStatement) {
        ((SharedSQLiteStatement) sharedStatement).release(statement);
    }

    public void y(int index) {
        statement.bindNull(index);
    }

    public void g(int index, String value) {
        statement.bindString(index, value);
    }

    public void i(int index, long value) {
        statement.bindLong(index, value);
    }

    public int F() {
        return statement.executeUpdateDelete();
    }
}
