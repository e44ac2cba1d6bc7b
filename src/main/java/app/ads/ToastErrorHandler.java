package app.ads;

import handles.AdHandle;
import db.DbUtil;
import android.widget.Toast;

/**
 * Handler built with the banner lock and the default loader factory. Every error message is shown
 * straight to the user.
 */
public final class ToastErrorHandler extends AdHandle {

    public ToastErrorHandler() {
        super("IAD_PUB_1004472", DefaultLoaderFactory.INSTANCE, AdSyncLocks.bannerLock);
    }

    /**
     * Shows the message as a toast.
     */
    @Override
    public final void onError(String errorMessage) {
        // Display the error to the user
        DbUtil.showMessage(context, errorMessage, Toast.LENGTH_LONG);
    }
}
