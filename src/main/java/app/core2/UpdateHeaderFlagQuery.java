package app.core2;

public final class UpdateHeaderFlagQuery extends k.d_2 {
    public final int variant;

    public UpdateHeaderFlagQuery(g5.z_2 roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String f() {
        // Variant 0 flags only rows matching the bound a, and any other value flags every row.
        return switch (this.variant) {
            case 0 -> "update h set `h` = 1 where a = ?";
            default -> "update h set `h` = 1";
        };
    }
}
