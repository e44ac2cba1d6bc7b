/*
 * Receives AppsFlyer conversion results. On success it initialises AppsFlyerReporter and, when a
 * consent object is present, forwards the conversion map to DispatchHandler; the failure and
 * app-open callbacks do nothing.
 */
package app.analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import app.dispatch.DispatchHandler;

public final class AttributionListener implements AppsFlyerConversionListener {

    public final Context context;
    public final CallbackHolder callbacks;

    public AttributionListener(Context context, CallbackHolder callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void onConversionDataSuccess(Map data) {
        AppsFlyerReporter.init(context, callbacks);
        // Any throwable from the consent check or the forwarding is swallowed, so nothing escapes
        // back into the SDK callback.
        try {
            if (AppsFlyerReporter.consent != null) {
                AppsFlyerReporter.consent.getClass();
                DispatchHandler.reportAttribution(data);
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public final void onConversionDataFail(String s) {

    }

    @Override
    public final void onAppOpenAttribution(Map map) {
    }

    @Override
    public final void onAttributionFailure(String s) {
    }
}
