package g5;

import androidx.room.RoomDatabase;

/**
 * Room's database calls under the minifier's short names, for the Java DAO code Room generated (Java
 * cannot see the Kotlin typealias z_2 and its extensions): b assertNotSuspendingTransaction, c
 * beginTransaction, p setTransactionSuccessful, f endTransaction, on the DAO's RoomDatabase.
 */
public final class RoomCalls {
    public final RoomDatabase database;

    public RoomCalls(Object database) {
        this.database = (RoomDatabase) database;
    }

    public void b() {
        database.assertNotSuspendingTransaction();
    }

    public void c() {
        database.beginTransaction();
    }

    public void p() {
        database.setTransactionSuccessful();
    }

    public void f() {
        database.endTransaction();
    }
}
