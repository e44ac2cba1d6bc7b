/* Stand-in for IAB Open Measurement (not served): a session's media events. */
package com.iab.omid.library.tradplus.adsession.media;

import com.iab.omid.library.tradplus.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents(session);
    }

    public AdSession getSession() {
        return session;
    }
}
