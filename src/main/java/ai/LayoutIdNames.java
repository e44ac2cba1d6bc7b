package ai;

import android.util.SparseArray;

/**
 * Names of the BR ids, for DataBinderMapperImpl.convertBrIdToString (the generated mapper's
 * InnerBrLookup).
 */
public final class LayoutIdNames {
    public static final SparseArray<String> names = new SparseArray<>(2);

    static {
        names.put(0, "_all");
        names.put(1, "item");
    }

    private LayoutIdNames() {
    }
}
