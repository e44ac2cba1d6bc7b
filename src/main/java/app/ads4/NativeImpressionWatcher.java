/*
 * Runs once, after the container's first global layout, to start impression handling for a native
 * ad. If the manager's check a on n holds, it instead pings every non-empty VAST error tracker
 * with code 900. Otherwise it starts the impression path only once, guarded by v. With the default
 * impression setting it fires the impression at once, using the same steps as ImpressionCheckTask;
 * otherwise it schedules that task to poll after one second.
 */
package app.ads4;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import app.callback.TaskRunnable;
import app.insert.VastCache;

import java.util.HashSet;
import java.util.Iterator;

public final class NativeImpressionWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final android.view.ViewTreeObserver observer;
    public final android.view.ViewGroup container;
    public final InnerNativeMgr nativeMgr;

    public NativeImpressionWatcher(InnerNativeMgr nativeMgr, android.view.ViewTreeObserver observer, android.view.ViewGroup viewGroup) {
        this.nativeMgr = nativeMgr;
        this.observer = observer;
        this.container = viewGroup;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Unregisters itself so later layouts don't repeat the work. The alive check avoids the
        // exception that a dead observer throws.
        if (this.observer.isAlive()) {
            this.observer.removeOnGlobalLayoutListener(this);
        }
        InnerNativeMgr nativeMgr = this.nativeMgr;
        if (nativeMgr.a(nativeMgr.n)) {
            InnerNativeMgr nativeMgr6 = this.nativeMgr;
            TPInnerNativeAd nativeAd = nativeMgr6.o;
            if (nativeAd != null && nativeAd.getVastVideoConfig() != null) {
                // A set drops duplicate tracker URLs, so each distinct URL is pinged once.
                HashSet errorUrls = new HashSet();
                Iterator it = nativeMgr6.o.getVastVideoConfig().getErrorTrackers().iterator();
                while (it.hasNext()) {
                    VastTracker vastTracker = (VastTracker)it.next();
                    if (!TextUtils.isEmpty(vastTracker.getContent())) {
                        errorUrls.add(vastTracker.getContent());
                    }
                }
                TrackingUtils.trackErrors(errorUrls, "900", VastManager.getVastNetworkMediaUrl(nativeMgr6.o.getVastVideoConfig()));
            }
        } else if (!this.nativeMgr.v) {
            // Set before any work, so a second layout pass or another watcher on the same manager
            // can't start the impression path again.
            this.nativeMgr.v = true;
            if (InnerImpressionUtils.isDefaultImpressionSetting(this.nativeMgr.l)) {
                InnerNativeMgr nativeMgr7 = this.nativeMgr;
                android.view.ViewGroup parent = this.container;
                // These steps match the firing block in ImpressionCheckTask; keep the two in step.
                nativeMgr7.w = parent;
                InnerTaskManager.getInstance().runOnMainThread(new TaskRunnable(nativeMgr7, 9));
                if (nativeMgr7.m != null) {
                    nativeMgr7.m.sendShowEndAd(1);
                }
                VastCache.getInstance().handleImpression(nativeMgr7.o.getVastVideoConfig());
                TrackingUtils.trackImpression(nativeMgr7.n, nativeMgr7.m, VastManager.getVastNetworkMediaUrl(nativeMgr7.o.getVastVideoConfig()));
                if (nativeMgr7.e != null) {
                    nativeMgr7.e.onAdImpression();
                }
            } else if (!this.nativeMgr.h) {
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(new ImpressionCheckTask(this.nativeMgr, this.container), 1000L);
            }
        }
    }
}
