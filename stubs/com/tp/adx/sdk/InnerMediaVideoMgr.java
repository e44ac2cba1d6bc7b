/* Stand-in for a TradPlus SDK internal (not served): an inner video ad's manager; the app's advertiser popup reads its bid (j), anchor (B) and popup (C). */
package com.tp.adx.sdk;

import android.view.View;
import android.widget.PopupWindow;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class InnerMediaVideoMgr {
    public TPPayloadInfo.SeatBid.Bid j;
    public View B;
    public PopupWindow C;
}
