/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): an ad's payload; without the SDK none is ever received. */
package com.vungle.ads.internal.model;

public abstract class AdPayload {
    public abstract String eventId();
}
