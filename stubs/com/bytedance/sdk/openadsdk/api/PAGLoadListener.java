/* Stand-in for the Pangle SDK (not served): the result of an ad load. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<Ad> {
    void onAdLoaded(Ad ad);

    void onError(int code, String message);
}
