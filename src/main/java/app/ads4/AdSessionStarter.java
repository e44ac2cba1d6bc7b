/*
 * Builds and starts a measurement ad session for a native ad when run on a background task. It
 * picks the verification tracker from the event trackers of p, creates the session with a video or
 * display creative type, stores the session and its event objects in the manager's fields i, j and
 * k, then signals that the ad is loaded. Any failure, including a malformed tracker URL, is
 * swallowed by the catch, and fields after the failing step stay unset.
 */
package app.ads4;

import android.text.TextUtils;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.CreativeType;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.iab.omid.library.tradplus.adsession.media.Position;
import com.iab.omid.library.tradplus.adsession.media.VastProperties;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.GlobalInner;

import java.net.URL;
import java.util.Iterator;

public final class AdSessionStarter implements Runnable {
    public final InnerNativeMgr nativeMgr;

    public AdSessionStarter(InnerNativeMgr nativeMgr) {
        this.nativeMgr = nativeMgr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            URL url = null;
            String verificationParameters = null;
            String vendorKey = null;
            if (this.nativeMgr.p.getEventTrackers() != null) {
                Iterator<TPNativeInfo.EventTracker> it = this.nativeMgr.p.getEventTrackers().iterator();
                while (it.hasNext()) {
                    TPNativeInfo.EventTracker tracker = it.next();
                    // Only trackers matching both codes and having a URL count. The loop keeps
                    // going, so the last match wins, and a later match without ext keeps the
                    // earlier parameters.
                    if (tracker.getEvent() == 555 && tracker.getMethod() == 2 && !TextUtils.isEmpty(tracker.getUrl())) {
                        url = new URL(tracker.getUrl());
                        TPNativeInfo.EventTracker.Ext ext = tracker.getExt();
                        if (ext != null) {
                            verificationParameters = ext.getVerification_parameters();
                            vendorKey = ext.getVendorkey();
                        }
                    }
                }
            }
            // A non-null VAST video config selects the video path: the VIDEO creative type, media
            // events, and loaded with VAST properties.
            boolean b2 = this.nativeMgr.o.getVastVideoConfig() != null;
            this.nativeMgr.i = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), url, verificationParameters, vendorKey, null, b2 ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
            AdSession adSession = this.nativeMgr.i;
            if (adSession != null) {
                this.nativeMgr.j = AdEvents.createAdEvents(adSession);
                if (b2) {
                    InnerNativeMgr nativeMgr = this.nativeMgr;
                    nativeMgr.k = MediaEvents.createMediaEvents(nativeMgr.i);
                    TPInnerMediaView mediaView = this.nativeMgr.r;
                    if (mediaView != null) {
                        mediaView.setMediaEvent(this.nativeMgr.i, this.nativeMgr.k);
                    }
                }
                // The event objects are created before start, and loaded is sent only after start;
                // keep this order when adding steps.
                this.nativeMgr.i.start();
                AdEvents adEvents2 = this.nativeMgr.j;
                if (adEvents2 != null) {
                    if (b2) {
                        // Reports the video as autoplaying, non-skippable and standalone.
                        VastProperties properties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                        this.nativeMgr.j.loaded(properties);
                    } else {
                        adEvents2.loaded();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
