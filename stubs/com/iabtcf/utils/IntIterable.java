/*
 * Stand-in for com.iabtcf.utils.IntIterable (IAB TCF decoder library com.iabtcf:iabtcf-decoder, not
 * on the build): the set of ids (purposes or vendors) a TC string grants.
 */
package com.iabtcf.utils;

import java.util.BitSet;

public final class IntIterable {
    private final BitSet ids;

    public IntIterable(BitSet ids) {
        this.ids = ids;
    }

    /** Whether id (1-based, as the TCF numbers purposes and vendors) is in the set. */
    public boolean contains(int id) {
        return id > 0 && ids.get(id);
    }
}
