/*
 * Picks the WorkProgress delete statement by kind. Kind 0 removes rows for the work spec bound to
 * the placeholder, and any other value clears the whole table.
 */
package app.work;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressQuery extends SharedSQLiteStatement {
    public final int kind;

    public DeleteWorkProgressQuery(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
