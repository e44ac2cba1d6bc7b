package app.core2;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The statement a Room SharedSQLiteStatement hands out (acquire), for the Java DAO code Room
 * generated (app.core2.DownloadTaskDao, DownloadDao, MediaFileDao), with the short bind and run
 * calls (y bindNull, g bindString, i bindLong, F executeUpdateDelete); release gives it back to
 * the shared statement it came from.
 */
public final class AcquiredStatement {
    public final SupportSQLiteStatement statement;

    public AcquiredStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** SharedSQLiteStatement.acquire of the given shared statement. */
    public static AcquiredStatement acquire(Object sharedStatement) {
        return new AcquiredStatement(((SharedSQLiteStatement) sharedStatement).acquire());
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
