/* Stand-in for TradPlus CrossPro (not served): the events a house ad's screen reports. */
package com.tradplus.crosspro.manager;

import com.tradplus.crosspro.network.base.CPError;

public final class CPAdMessager {
    private CPAdMessager() {
    }

    public interface OnEventListener {
        void onShow();

        void onClick();

        void onClose();

        void onReward();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoShowFailed(CPError error);
    }
}
