/*
 * Holds a name, two ints and a raw list exactly as passed; the list itself is stored, not copied.
 */
package settings;

import java.util.List;

public final class VendorGroup {

    public final String name;

    public final int count;

    public final int limit;

    public final List items;

    public VendorGroup(String name, int count, int limit, List items) {
        this.name = name;
        this.count = count;
        this.limit = limit;
        this.items = items;
    }
}
