/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's error reasons. */
package com.vungle.ads.internal.protos;

public final class Sdk {
    private Sdk() {
    }

    public static final class SDKError {
        private SDKError() {
        }

        public enum Reason {
            UNKNOWN_ERROR,
            ASSET_DOWNLOAD_ERROR,
            MRAID_DOWNLOAD_JS_ERROR,
            INVALID_CONFIG_RESPONSE
        }
    }
}
