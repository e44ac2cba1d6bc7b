/*
 * Acknowledgement callback that, for action type 0, tags the AppsFlyer session with the builder's
 * customer id. For every action type it then initialises AppsFlyerReporter with the held context
 * and callbacks.
 */
package app.analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import adid.AcknowledgeCallback;
import app.media.AcknowledgeParamsBuilder;

public final class ActionRunner implements AcknowledgeCallback {
    public final int actionType;
    public final Context context;
    public final CallbackHolder callbacks;

    public ActionRunner(int actionType, Context context, CallbackHolder callbacks) {
        this.actionType = actionType;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void run(AcknowledgeParamsBuilder builder) {
        // Only action type 0 has a branch; any other value goes straight to the reporter
        // initialisation.
        switch (this.actionType) {
            case 0:
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(builder.customerId, this.context);
                break;
        }
        AppsFlyerReporter.init(this.context, this.callbacks);
    }
}
