/* Stand-in for IAB Open Measurement (not served): where a video plays. */
package com.iab.omid.library.tradplus.adsession.media;

public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
