/*
 * Stand-in for a TradPlus SDK internal (not served): an inner native ad's manager. The app's
 * impression and measurement steps read and set its state under the SDK's field names.
 */
package com.tp.adx.sdk;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public class InnerNativeMgr {
    /** The app's listener. */
    public TPInnerAdListener e;
    /** Destroyed: no more impression checks. */
    public boolean h;
    public AdSession i;
    public AdEvents j;
    public MediaEvents k;
    /** The impression settings (null: the default rule). */
    public Object l;
    public InnerSendEventMessage m;
    public TPPayloadInfo.SeatBid.Bid n;
    public TPInnerNativeAd o;
    public TPNativeInfo p;
    public TPInnerMediaView r;
    /** The impression was handled. */
    public boolean v;
    /** The view the impression was counted on. */
    public ViewGroup w;
    /** Visible checks so far. */
    public int x;

    /** Whether the bid cannot be shown (there is none). */
    public boolean a(TPPayloadInfo.SeatBid.Bid bid) {
        return bid == null;
    }

    /** Whether the view is on screen. */
    public static boolean a(InnerNativeMgr mgr, ViewGroup view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
