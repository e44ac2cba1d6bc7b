/* Stand-in for a TradPlus SDK internal (not served): an inner native ad's media view; it keeps the measurement session it is given. */
package com.tp.adx.open;

import android.content.Context;
import android.widget.FrameLayout;

import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;

public class TPInnerMediaView extends FrameLayout {
    private AdSession adSession;
    private MediaEvents mediaEvents;

    public TPInnerMediaView(Context context) {
        super(context);
    }

    public void setMediaEvent(AdSession session, MediaEvents events) {
        this.adSession = session;
        this.mediaEvents = events;
    }

    public AdSession getAdSession() {
        return adSession;
    }

    public MediaEvents getMediaEvents() {
        return mediaEvents;
    }
}
