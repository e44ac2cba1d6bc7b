/*
 * Bridges Pangle's init result to an InitCallback. success calls onInitSuccess, and fail passes
 * only the message to onInitFailed, dropping the numeric code.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PagInitCallback implements PAGSdk.PAGInitCallback {
    public final InitCallback callback;

    public PagInitCallback(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void fail(int code, String str) {
        callback.onInitFailed(str);
    }

    @Override
    public final void success() {
        callback.onInitSuccess();
    }
}
