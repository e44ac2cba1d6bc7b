/*
 * Fills a static int table once, when the class loads, indexed by NetworkType ordinal with case
 * numbers 1 to 8.
 */
package app.ads;

/** Ordinal lookup table for switches over {@link NetworkType}. */
public abstract class ConnectionTypeMap {
    public static final int[] $SwitchMap$ads$NetworkType;

    static {
        // Sized to the enum so any ordinal can index it; entries never written stay 0, which
        // matches no case.
        int[] map = new int[NetworkType.values().length];
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            // Each write sits in its own try, so a NoSuchFieldError from one constant still leaves
            // the other entries filled.
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[4] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[2] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            NetworkType type = NetworkType.NT_ETHERNET;
            map[8] = 8;
        } catch (NoSuchFieldError e) {
        }
        // The table is published only after every entry has been written.
        $SwitchMap$ads$NetworkType = map;
    }
}
