/* Stand-in for IAB Open Measurement (not served): kinds of creative. */
package com.iab.omid.library.tradplus.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO,
    AUDIO
}
