/* Stand-in for the Pangle SDK (not served): start-up settings. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;
    private final int appIcon;

    private PAGConfig(Builder builder) {
        this.appId = builder.appId;
        this.appIcon = builder.appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public static class Builder {
        private String appId;
        private int appIcon;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        /**
         * The flag is ignored here; the Pangle SDK keeps this setting in its config.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        /**
         * This flag is also ignored, unlike in the Pangle SDK.
         */
        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
