/*
 * Stand-in support for the AnyThink/TopOn SDK (not served): what the stand-in units share. A load
 * reports, on the main thread, the placeholder source's attempt and fill to the source listener and
 * then the unit's load; the unit is then ready until shown.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

import adstub.PlaceholderAd;

public abstract class ATPlaceholderUnit {
    protected final Context context;
    protected String placementId;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private boolean ready;

    protected ATPlaceholderUnit(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        PlaceholderAd.remember(context);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready, ready ? new ATAdInfo(placementId) : null);
    }

    protected void startLoad(final Runnable onLoaded) {
        loading = true;
        PlaceholderAd.post(() -> {
            loading = false;
            ATAdInfo info = new ATAdInfo(placementId);
            ATAdSourceStatusListener listener = sourceListener;
            if (listener != null) {
                listener.onAdSourceAttempt(info);
                listener.onAdSourceLoadFilled(info);
            }
            ready = true;
            onLoaded.run();
        });
    }

    protected void consume() {
        ready = false;
    }
}
