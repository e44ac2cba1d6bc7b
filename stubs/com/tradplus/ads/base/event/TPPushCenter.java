/* Stand-in for a TradPlus SDK internal (not served): the SDK's event queue; the stand-in keeps the events instead of sending them. */
package com.tradplus.ads.base.event;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TPPushCenter {
    private static final TPPushCenter INSTANCE = new TPPushCenter();

    private final List<EventBaseRequest> events = Collections.synchronizedList(new ArrayList<>());

    public static TPPushCenter getInstance() {
        return INSTANCE;
    }

    public void saveCrossEvent(EventBaseRequest request) {
        if (request != null) {
            events.add(request);
        }
    }

    public List<EventBaseRequest> getEvents() {
        return new ArrayList<>(events);
    }
}
