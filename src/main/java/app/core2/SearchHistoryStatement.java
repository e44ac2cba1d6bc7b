package app.core2;

import g5.z_2;
import k.d_2;

public final class SearchHistoryStatement extends d_2 {
    public final int mode;

    public SearchHistoryStatement(z_2 database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public String f() {
        // Mode 0 deletes a uin's history. Any other mode resets that uin's uploaded rows from 1 to
        // 0.
        switch (mode) {
            case 0:
                return "delete from searchhistory where uin=?";
            default:
                return "update searchhistory set uploaded = 0 where uin=? and uploaded = 1";
        }
    }
}
