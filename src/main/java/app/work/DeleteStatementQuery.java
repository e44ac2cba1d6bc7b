/*
 * Supplies the SQL text for a reusable Room statement chosen by kind. Kind 0 deletes the tags of
 * one work spec, kind 1 deletes the bookmarks of one uin, and any other kind resets every nonzero
 * report status to 0.
 */
package app.work;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteStatementQuery extends SharedSQLiteStatement {
    public final int kind;
    public final Object payload;

    public DeleteStatementQuery(Object obj, RoomDatabase database, int i) {
        super(database);
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 1:
                return "delete from bookmark where uin= (?)";
            // Every kind other than 0 and 1 lands here.
            default:
                return "update report set status = 0 where status is not 0";
        }
    }
}
