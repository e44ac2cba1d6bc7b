/*
 * Polls once a second whether a native ad's container qualifies for an impression, and fires it
 * after enough passing checks. Each run picks an image asset whose size feeds the cover test, runs
 * the InnerImpressionUtils visibility and cover checks with field l, and bumps counter x on a
 * pass. At the required count it stores the container in w, posts TaskRunnable kind 9 to the main
 * thread, calls sendShowEndAd(1) when m is set, reports to VastCache and the impression URLs, and
 * calls onAdImpression. Otherwise it reposts itself unless h is set.
 */
package app.ads4;

import android.view.ViewGroup;

import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;

import app.callback.TaskRunnable;
import app.insert.VastCache;

import java.util.ArrayList;

public final class ImpressionCheckTask implements Runnable {
    public final android.view.ViewGroup container;
    public final InnerNativeMgr nativeMgr;

    public ImpressionCheckTask(InnerNativeMgr nativeMgr, android.view.ViewGroup viewGroup) {
        this.nativeMgr = nativeMgr;
        this.container = viewGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InnerNativeMgr nativeMgr = this.nativeMgr;
        TPNativeInfo tPNativeInfo = nativeMgr.p;
        TPNativeInfo.Asset.Img img = null;
        if (tPNativeInfo != null) {
            ArrayList<TPNativeInfo.Asset> assets = tPNativeInfo.getAssets();
            // prefer the image asset with id 201, fall back to id 203
            for (TPNativeInfo.Asset asset : assets) {
                if (201 == asset.getId() && asset.getImg() != null) {
                    img = asset.getImg();
                    break;
                }
            }
            if (img == null) {
                for (TPNativeInfo.Asset asset : assets) {
                    if (203 == asset.getId() && asset.getImg() != null) {
                        img = asset.getImg();
                        break;
                    }
                }
            }
        }
        boolean needViewVisible2 = InnerImpressionUtils.needViewVisible(nativeMgr.l);
        android.view.ViewGroup viewGroup2 = this.container;
        // Passes when visibility is not required or the check a succeeds, and the container is not
        // covered. With no image asset, both size arguments are 0.
        if (!(needViewVisible2 && !InnerNativeMgr.a(nativeMgr, viewGroup2)) && !InnerImpressionUtils.isCover(viewGroup2, nativeMgr.l, img != null ? img.getW() : 0, img != null ? img.getH() : 0)) {
            // This task never resets x, so the passes need not be consecutive. With a valid count
            // of 3, the third pass fires, at least about three seconds after the first post.
            int i2 = nativeMgr.x + 1;
            nativeMgr.x = i2;
            if (i2 >= InnerImpressionUtils.getValidCount(nativeMgr.l)) {
                nativeMgr.w = viewGroup2;
                InnerTaskManager.getInstance().runOnMainThread(new TaskRunnable(nativeMgr, 9));
                if (nativeMgr.m != null) {
                    nativeMgr.m.sendShowEndAd(1);
                }
                VastCache.getInstance().handleImpression(nativeMgr.o.getVastVideoConfig());
                TrackingUtils.trackImpression(nativeMgr.n, nativeMgr.m, VastManager.getVastNetworkMediaUrl(nativeMgr.o.getVastVideoConfig()));
                if (nativeMgr.e != null) {
                    nativeMgr.e.onAdImpression();
                    return;
                }
                return;
            }
        }
        if (!nativeMgr.h) {
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new ImpressionCheckTask(nativeMgr, viewGroup2), 1000L);
        }
    }
}
