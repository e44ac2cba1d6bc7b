/*
 * Zero-argument Kotlin function over a QrScanActivity. Index 0 opens FocusDemoActivity from that
 * activity, and any other index calls its restartCameraIfReady; invoke returns Unit either way.
 */
package focus;

import android.content.Intent;

import com.tools.web.hi.browser.ui.focus.FocusDemoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FocusDemoAction extends Lambda implements Function0 {
    public final int index;
    public final QrScanActivity host;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        switch (index) {
            case 0:
                // The host serves both as the Context of the Intent and as the one that starts it.
                host.startActivity(new Intent(host, FocusDemoActivity.class));
                break;
            default:
                host.restartCameraIfReady();
                break;
        }
    }

    public FocusDemoAction(QrScanActivity qrScanActivity, int index) {
        super(0);
        this.index = index;
        this.host = qrScanActivity;
    }
}
