/*
 * Wraps one no-argument callback that is passed along to AppsFlyerReporter.init.
 */
package app.analytics2;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder {
    public final Function0 callback;

    public CallbackHolder(Function0 callback) {
        this.callback = callback;
    }
}
