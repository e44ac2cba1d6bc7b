/* Stand-in for a TradPlus SDK internal (not served): an inner splash view; k is its click listener, tied to its manager. */
package com.tp.adx.sdk.ui;

import com.tp.adx.sdk.InnerSplashMgr;

public class k_2 {
    public InnerSplashMgr.Listener k;
}
