/*
 * No-argument action whose kind picks what runs with a shared object holder. Kind 0 calls the
 * holder's content as a function, kind 1 launches WifiOnlyCoroutine and reports an analytics
 * event, and any other kind launches PageLoadJob. invoke forwards every kind to perform and
 * returns Unit.
 */
package app.download2;

import xl.CoroutineLauncher;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.analytics2.AnalyticsReporter;
import app.billing2.AppUtils;

public final class DeferredRunnable extends Lambda implements Function0 {
    public final int kind;
    public final ObjectRef state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                perform();
                return Unit.INSTANCE;
            case 1:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        int kind = this.kind;
        ObjectRef state = this.state;
        switch (kind) {
            case 0:
                ((Function0) state.element).invoke();
                return;
            case 1:
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, new WifiOnlyCoroutine(state, null), 3);
                AnalyticsReporter reporter = AnalyticsReporter.instance;
                // Reported only for kind 1, after the launch call returns.
                AnalyticsReporter.reportOnce("HB_Wifi_popup_continue", null);
                return;
            default:
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, new PageLoadJob(state), 3);
                return;
        }
    }

    public DeferredRunnable(int kind, ObjectRef state) {
        super(0);
        this.kind = kind;
        this.state = state;
    }
}
