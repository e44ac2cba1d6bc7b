/* Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): what every Pangle ad offers. The placeholder ad's extra info has a price of 0.0. */
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public interface PangleAd {
    Map<String, Object> getMediaExtraInfo();
}
