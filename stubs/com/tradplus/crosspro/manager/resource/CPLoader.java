/* Stand-in for TradPlus CrossPro (not served): loads a house ad's resources and reports once; the app's timeout step reads its state. */
package com.tradplus.crosspro.manager.resource;

import com.tradplus.crosspro.network.base.CPError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CPLoader {
    public final AtomicBoolean mHasCallback = new AtomicBoolean(false);
    public final List<Object> loadEndRequestList = new ArrayList<>();
    private final CPLoaderListener listener;

    public CPLoader(CPLoaderListener listener) {
        this.listener = listener;
    }

    public void notifyFailed(CPError error) {
        if (mHasCallback.compareAndSet(false, true) && listener != null) {
            listener.onFailed(error);
        }
    }

    public void notifySuccess() {
        if (mHasCallback.compareAndSet(false, true) && listener != null) {
            listener.onSuccess();
        }
    }

    public interface CPLoaderListener {
        void onSuccess();

        void onFailed(CPError error);
    }
}
