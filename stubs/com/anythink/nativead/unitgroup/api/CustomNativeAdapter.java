/* Stand-in for the AnyThink/TopOn SDK (not served): base of a custom native adapter; its ads come with the bid, so it is ready once it has bid. */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
    public boolean isAdReady() {
        return false;
    }
}
