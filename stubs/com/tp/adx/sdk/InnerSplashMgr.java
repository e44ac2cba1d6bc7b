/* Stand-in for a TradPlus SDK internal (not served): an inner splash ad's manager; the app's click and skip steps read its state under the SDK's field names. */
package com.tp.adx.sdk;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.k_2;
import com.tp.vast.VastVideoConfig;

public class InnerSplashMgr {
    public TPInnerAdListener e;
    public InnerSendEventMessage n;
    /** The splash view. */
    public k_2 l;
    public TPPayloadInfo.SeatBid.Bid o;
    private VastVideoConfig vastVideoConfig;

    public VastVideoConfig d() {
        return vastVideoConfig;
    }

    /** Skip: the splash is closed. */
    public void a(View view) {
        if (n != null) {
            n.sendCloseAd(0f, 0f);
        }
        if (e != null) {
            e.onAdClosed();
        }
    }

    /** A listener bound to its manager (the SDK names the manager this$0). */
    public static class Listener {
        public InnerSplashMgr this$0;
    }
}
