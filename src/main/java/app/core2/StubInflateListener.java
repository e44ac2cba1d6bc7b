package app.core2;

import android.view.View;
import android.view.ViewStub;

/**
 * The inflate listener of a view stub proxy (app.core2.DownloadDao built from a ViewStub, data
 * binding's ViewStubProxy role): when the stub inflates, the proxy keeps the inflated view as its
 * root (rpc) and lets go of the stub (database), as ViewStubProxy does.
 */
public final class StubInflateListener implements ViewStub.OnInflateListener {
    private final DownloadDao proxy;

    public StubInflateListener(DownloadDao proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        proxy.rpc = inflated;
        proxy.database = null;
    }
}
