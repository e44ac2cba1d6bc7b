/* Stand-in for a TradPlus SDK internal (not served): what an inner splash view reports to its host. */
package com.tp.adx.sdk.ui;

public interface b_2 {
    void onShown();

    void onHidden();

    void onDismissed();

    void handleAdClick(String url);
}
