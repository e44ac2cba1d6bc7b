/* Stand-in for a TradPlus SDK internal (not served): the ids of ad sources used. */
package com.tradplus.ads.base.common;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TPDataManager {
    private static final TPDataManager INSTANCE = new TPDataManager();

    private final Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<>());

    public static TPDataManager getInstance() {
        return INSTANCE;
    }

    public void putIds(String id) {
        if (id != null) {
            ids.add(id);
        }
    }

    public boolean hasId(String id) {
        return ids.contains(id);
    }
}
