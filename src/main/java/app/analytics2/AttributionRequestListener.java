/*
 * AppsFlyer request listener that initialises AppsFlyerReporter once a request succeeds; errors
 * are ignored, so a failed request does not reach the reporter from here.
 */
package app.analytics2;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class AttributionRequestListener implements AppsFlyerRequestListener {
    public final Context context;
    public final CallbackHolder callbacks;

    public AttributionRequestListener(Context context, CallbackHolder callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onSuccess() {
        AppsFlyerReporter.init(this.context, this.callbacks);
    }
}
