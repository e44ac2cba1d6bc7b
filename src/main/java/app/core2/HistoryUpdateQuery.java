/*
 * Gives Room's shared statement one SQL string for the history table, chosen by the variant fixed
 * at construction.
 */
package app.core2;

public final class HistoryUpdateQuery extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public HistoryUpdateQuery(androidx.room.RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        return switch (this.variant) {
            case 0 -> "update history set deleteType = (?) where id= (?) and uin= (?)";
            case 1 -> "update history set localIcon = (?) where url = (?) and uin= (?)";
            case 2 -> "delete from history where uin= (?)";
            // Every variant other than 0, 1 or 2, such as 3 or -1, gets this deleteType update
            // across one whole uin.
            default -> "update history set deleteType = (?) where uin= (?)";
        };
    }
}
