/*
 * Supplies Room an SQL string that sets column h to 1 in table h, where variant 0 limits it to
 * rows matching a.
 */
package app.core2;

public final class UpdateHeaderFlagQuery extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public UpdateHeaderFlagQuery(androidx.room.RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        return switch (this.variant) {
            case 0 -> "update h set `h` = 1 where a = ?";
            // Any other variant updates every row.
            default -> "update h set `h` = 1";
        };
    }
}
