/* Stand-in for the Pangle SDK (not served): an ad request. */
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
