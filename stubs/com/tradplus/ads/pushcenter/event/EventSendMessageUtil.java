/* Stand-in for a TradPlus SDK internal (not served): the SDK's event reports; the stand-in queues them in TPPushCenter instead of sending them. */
package com.tradplus.ads.pushcenter.event;

import android.content.Context;

import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.pushcenter.event.utils.EventPushMessageUtils;

public final class EventSendMessageUtil {
    private static final EventSendMessageUtil INSTANCE = new EventSendMessageUtil();

    public static EventSendMessageUtil getInstance() {
        return INSTANCE;
    }

    public void sendOpenAPIStart(Context context, String requestId, String adSourceId, String campaignId) {
        TPPushCenter.getInstance().saveCrossEvent(new EventBaseRequest(context, "open_api_start"));
    }

    public void sendLoadAdNetworkStart(Context context, String campaignId, String adSourceId) {
        TPPushCenter.getInstance().saveCrossEvent(new EventBaseRequest(context, EventPushMessageUtils.EventPushStats.EV_LOAD_AD_START.getValue()));
    }
}
