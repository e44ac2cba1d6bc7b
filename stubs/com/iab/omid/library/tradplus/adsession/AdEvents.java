/* Stand-in for IAB Open Measurement (not served): a session's ad events; the stand-in counts them. */
package com.iab.omid.library.tradplus.adsession;

import com.iab.omid.library.tradplus.adsession.media.VastProperties;

/**
 * Only keeps a loaded flag and an impression count; loaded's properties are ignored.
 */
public class AdEvents {
    private final AdSession session;
    private boolean loaded;
    private int impressions;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    public void loaded() {
        loaded = true;
    }

    public void loaded(VastProperties properties) {
        loaded = true;
    }

    public void impressionOccurred() {
        impressions++;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getImpressions() {
        return impressions;
    }

    public AdSession getSession() {
        return session;
    }
}
