package pangle

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd

/**
 * A Pangle native ad bound to its views by the provider [ad] (NativeAdLoader) for unit
 * [placementId]: [target] is set once its views are registered, [pending] until its first show was
 * reported (the interaction callbacks come back through AdCallbackAdapter kind 12).
 */
class ScanRequester(
    @JvmField val nativeAd: PAGNativeAd,
    @JvmField val ad: Any?,
    @JvmField val placementId: String
) {
    @JvmField
    var target = false

    @JvmField
    var pending = true
}
