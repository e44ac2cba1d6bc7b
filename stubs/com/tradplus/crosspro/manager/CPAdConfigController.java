/* Stand-in for TradPlus CrossPro (not served): where a house ad's configuration request reports. */
package com.tradplus.crosspro.manager;

public final class CPAdConfigController {
    private CPAdConfigController() {
    }

    public interface OnConfigListener {
        void onSuccess(String content);

        void onError(int errorCode, String errorMessage);
    }
}
